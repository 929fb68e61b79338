/*
 * Upgrades the Room schema from version 27 to 28. It adds an area_list column to news and creates
 * the city_news and push_news_record tables.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration27To28 extends Migration {
    public Migration27To28() {
        super(27, 28);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) database;
        // SQLite accepts a NOT NULL column in ALTER TABLE ADD COLUMN only when it has a non-null
        // default, so existing rows get the empty string.
        db.execSQL("ALTER TABLE `news` ADD COLUMN `area_list` TEXT NOT NULL DEFAULT ''");

        // IF NOT EXISTS lets the step succeed when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `city_news` (`news_id` INTEGER NOT NULL, `city_name` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `push_news_record` (`news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'local', `push_show_time` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }
}
