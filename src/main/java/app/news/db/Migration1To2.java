/*
 * Upgrades a version 1 database to version 2; Room chooses it by that version pair.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration1To2 extends Migration {
    // Adds the show_flag column to the news_media table.
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        // The default is what lets a NOT NULL column be added, and every existing news_media row
        // gets show_flag 1.
        database.execSQL("ALTER TABLE `news_media` ADD COLUMN `show_flag` INTEGER NOT NULL DEFAULT 1");
    }

    public Migration1To2() {
        super(1, 2);
    }
}
