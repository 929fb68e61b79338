/*
 * Room migration that takes the database from schema version 26 to 27 by adding two integer
 * columns to the news table.
 */
package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class NewsMigration26To27 extends Migration {
    public NewsMigration26To27() {
        super(26, 27);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSqLiteDatabase) {
        // NOT NULL needs the DEFAULT, so existing rows get 0.
        supportSqLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `content_type` INTEGER NOT NULL DEFAULT 0");
        supportSqLiteDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `show_fragment` INTEGER NOT NULL DEFAULT 0");
    }
}
