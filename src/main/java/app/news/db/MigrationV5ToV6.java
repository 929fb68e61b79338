/*
 * Upgrades version 5 to 6 in two steps. First it creates headlines_news keyed on news_id. Then it
 * rebuilds news: it creates _new_news with the target columns, copies every row from news, drops
 * news and renames the copy. The order matters, because the copy needs both tables, and dropping
 * before the copy would lose the rows.
 */
package app.news.db;

import androidx.annotation.NonNull;
import app.util.MigrationUtil;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class MigrationV5ToV6 extends Migration {

    public MigrationV5ToV6() {
        super(5, 6);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase db) {
        // The INSERT lists id among the copied columns, so each old row keeps its id, and the
        // SELECT fails if the old news table is missing any listed column.
        SupportSQLiteDatabase frameworkDatabase = (SupportSQLiteDatabase) db;
        // Rebuilds the news table with an autoincrement id, copying the existing rows over
        MigrationUtil.execAll(frameworkDatabase, "CREATE TABLE IF NOT EXISTS `headlines_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))",
                "CREATE TABLE IF NOT EXISTS `_new_news` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'local', `news_type` TEXT NOT NULL DEFAULT 'image', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `is_shown` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                "INSERT INTO `_new_news` (`news_id`,`title`,`org_img_url`,`img_url`,`content`,`link_url`,`author`,`type`,`news_type`,`like_count`,`publish_time`,`video_id`,`media_id`,`media_name`,`media_icon_url`,`followed`,`comment_count`,`is_read`,`is_shown`,`media_home_url`,`content_total_length`,`full_content`,`id`) SELECT `news_id`,`title`,`org_img_url`,`img_url`,`content`,`link_url`,`author`,`type`,`news_type`,`like_count`,`publish_time`,`video_id`,`media_id`,`media_name`,`media_icon_url`,`followed`,`comment_count`,`is_read`,`is_shown`,`media_home_url`,`content_total_length`,`full_content`,`id` FROM `news`",
                "DROP TABLE `news`");
        // This must run after the DROP of news, because SQLite will not rename a table to a name
        // that is already taken.
        frameworkDatabase.execSQL("ALTER TABLE `_new_news` RENAME TO `news`");
    }
}
