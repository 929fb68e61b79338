/*
 * Upgrades version 7 to 8 by adding the push_shown and thumbnail_url columns to news.
 */
package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class MigrationV7ToV8 extends Migration {

    public MigrationV7ToV8() {
        super(7, 8);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        SupportSQLiteDatabase frameworkDatabase = (SupportSQLiteDatabase) db;
        // Existing rows get push_shown 0 and an empty thumbnail_url, the defaults SQLite needs to
        // add these NOT NULL columns.
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `push_shown` INTEGER NOT NULL DEFAULT 0");
        frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `thumbnail_url` TEXT NOT NULL DEFAULT ''");
    }
}
