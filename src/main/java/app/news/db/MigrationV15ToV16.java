/*
 * Upgrades schema version 15 to 16 by adding three integer columns to news_media and creating the
 * top_news table.
 */
package app.news.db;

import androidx.annotation.NonNull;
import app.util.MigrationUtil;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class MigrationV15ToV16 extends Migration {

    public MigrationV15ToV16() {
        super(15, 16);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // Existing news_media rows take the defaults category_recommend 0, status 1 and sequence
        // 0, since SQLite needs a non-null default to add a NOT NULL column; IF NOT EXISTS stops
        // the CREATE from failing if top_news already exists.
        MigrationUtil.execAll((SupportSQLiteDatabase) db, "ALTER TABLE `news_media` ADD COLUMN `category_recommend` INTEGER NOT NULL DEFAULT 0",
                "ALTER TABLE `news_media` ADD COLUMN `status` INTEGER NOT NULL DEFAULT 1",
                "ALTER TABLE `news_media` ADD COLUMN `sequence` INTEGER NOT NULL DEFAULT 0",
                "CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }
}
