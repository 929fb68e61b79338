/*
 * Upgrades the schema from version 22 to 23 by adding an integer res_id column to news. Existing
 * rows get 0, and the column never holds NULL.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsResIdMigration extends Migration {
    public NewsResIdMigration() {
        super(22, 23);
    }

    @Override
    public final void migrate(@NonNull final SupportSQLiteDatabase supportSQLiteDatabase) {
        ((SupportSQLiteDatabase)supportSQLiteDatabase).execSQL("ALTER TABLE `news` ADD COLUMN `res_id` INTEGER NOT NULL DEFAULT 0");
    }
}
