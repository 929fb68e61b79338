/*
 * Upgrades a version 19 database to version 20; Room chooses it by that version pair.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration19To20 extends Migration {
    // Adds the commentator_list column to the news table.
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // SQLite needs a non-null default to add a NOT NULL column, so every existing row gets an
        // empty string.
        database.execSQL("ALTER TABLE `news` ADD COLUMN `commentator_list` TEXT NOT NULL DEFAULT ''");
    }

    public Migration19To20() {
        super(19, 20);
    }
}
