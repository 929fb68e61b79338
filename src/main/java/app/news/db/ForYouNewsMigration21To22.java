/*
 * Upgrades the schema from version 21 to 22 by adding an integer group column to foryou_news.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ForYouNewsMigration21To22 extends Migration {
    public ForYouNewsMigration21To22() {
        super(21, 22);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase frameworkSQLiteDatabase) {
        // SQLite requires a default when a NOT NULL column is added, so existing rows get 0. group
        // is backticked because it is a keyword.
        frameworkSQLiteDatabase.execSQL("ALTER TABLE `foryou_news` ADD COLUMN `group` INTEGER NOT NULL DEFAULT 0");
    }
}
