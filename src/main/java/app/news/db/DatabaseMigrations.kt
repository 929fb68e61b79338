/*
 * Defines Room migrations for the news database, each a Migration subclass held in a @JvmField
 * field of this object. Every migrate sends raw SQL to the given SupportSQLiteDatabase, either
 * directly through execSQL or through MigrationUtil.execAll. Most steps add defaulted columns or
 * drop and recreate list tables such as foryou_news, discarding their rows, while the step from 2
 * to 3 rebuilds news itself.
 */
package app.news.db

import app.util.MigrationUtil
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    @JvmField
    val MIGRATION_2_3 = Migration2To3()

    @JvmField
    val MIGRATION_6_7 = Migration6To7()

    @JvmField
    val MIGRATION_10_11 = Migration10To11()

    @JvmField
    val MIGRATION_12_13 = Migration12To13()

    @JvmField
    val MIGRATION_21_22 = Migration21To22()

    @JvmField
    val MIGRATION_23_24 = Migration23To24()

    @JvmField
    val MIGRATION_24_25 = Migration24To25()

    @JvmField
    val MIGRATION_25_26 = Migration25To26()

    class Migration12To13 : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite only allows adding a NOT NULL column when it has a non-null default, so
            // existing rows receive 0 or an empty string.
            MigrationUtil.execAll(
                db as SupportSQLiteDatabase, "ALTER TABLE news ADD COLUMN `create_time`  INTEGER NOT NULL DEFAULT 0",
                "ALTER TABLE news ADD COLUMN `update_time`  INTEGER NOT NULL DEFAULT 0",
                "ALTER TABLE news ADD COLUMN `tags` TEXT NOT NULL DEFAULT ''",
                "ALTER TABLE news ADD COLUMN `category_id` INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    class Migration2To3 : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Rebuilds news through newsTemp because ALTER TABLE cannot add the new id PRIMARY KEY
            // AUTOINCREMENT column. The order matters: copy while both tables exist, drop news,
            // then rename. Only the 19 listed columns are copied, so content_total_length and
            // full_content take their defaults and each row gets a fresh id. publish_time and
            // media_id have no default, so an old row with null in either makes the INSERT fail.
            MigrationUtil.execAll(
                db as SupportSQLiteDatabase,
                "CREATE TABLE IF NOT EXISTS newsTemp (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'image', `news_type` TEXT NOT NULL DEFAULT 'local', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                "INSERT INTO newsTemp(news_id, title, org_img_url, img_url, content, link_url, author, type, news_type, like_count, publish_time, video_id, media_id, media_name, media_icon_url, followed, comment_count, is_read, media_home_url)                            select  news_id, title, org_img_url, img_url, content, link_url, author, type, news_type, like_count, publish_time, video_id, media_id, media_name, media_icon_url, followed, comment_count, is_read, media_home_url from news",
                "DROP TABLE news", "ALTER TABLE newsTemp RENAME TO news"
            )
        }
    }

    class Migration6To7 : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE news ADD COLUMN `voice_id` TEXT NOT NULL DEFAULT ''"
            )
        }
    }

    class Migration10To11 : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            val frameworkDB = db as SupportSQLiteDatabase
            // DROP TABLE without IF EXISTS makes this migration throw if foryou_news or local_news
            // is missing at version 10, and both tables lose all their rows.
            MigrationUtil.execAll(
                frameworkDB, "ALTER TABLE news ADD COLUMN `hot_word_flag`  INTEGER NOT NULL DEFAULT 0",
                "DROP TABLE foryou_news",
                "CREATE TABLE IF NOT EXISTS foryou_news (`news_id` INTEGER NOT NULL,`group` INTEGER NOT NULL,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
                "DROP TABLE local_news"
            )
            // Must run after the drop, because with the old local_news still present, CREATE TABLE
            // IF NOT EXISTS would keep its old columns.
            frameworkDB.execSQL("CREATE TABLE IF NOT EXISTS local_news (`news_id` INTEGER NOT NULL,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        }
    }

    class Migration21To22 : Migration(21, 22) {
        override fun migrate(db: SupportSQLiteDatabase) {
            val frameworkDB = db as SupportSQLiteDatabase
            // Recreating foryou_news adds DEFAULT 0 to every column and discards its cached rows;
            // `group` is quoted because GROUP is an SQL keyword.
            frameworkDB.execSQL("DROP TABLE foryou_news")
            frameworkDB.execSQL("CREATE TABLE IF NOT EXISTS foryou_news (`news_id` INTEGER NOT NULL DEFAULT 0,`group` INTEGER NOT NULL DEFAULT 0,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        }
    }

    class Migration23To24 : Migration(23, 24) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing news_media rows get an empty language.
            db.execSQL("ALTER TABLE news_media ADD COLUMN `language` TEXT NOT NULL DEFAULT ''")
        }
    }

    class Migration24To25 : Migration(24, 25) {
        override fun migrate(db: SupportSQLiteDatabase) {
            val frameworkDB = db as SupportSQLiteDatabase
            // Every list table dropped in this migration loses its rows, and each DROP fails if
            // its table does not exist at version 24.
            MigrationUtil.execAll(
                frameworkDB, "DROP TABLE preference_news",
                "CREATE TABLE IF NOT EXISTS preference_news (`news_id` INTEGER NOT NULL DEFAULT 0,`category_id` INTEGER NOT NULL DEFAULT 0,`category_name` TEXT NOT NULL DEFAULT '',`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                "DROP TABLE headlines_news",
                "CREATE TABLE IF NOT EXISTS headlines_news (`news_id` INTEGER NOT NULL DEFAULT 0,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)"
            )
            MigrationUtil.execAll(
                frameworkDB, "DROP TABLE follow_news",
                "CREATE TABLE IF NOT EXISTS follow_news (`news_id` INTEGER NOT NULL DEFAULT 0, `media_id` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
                "DROP TABLE topic_news",
                "CREATE TABLE IF NOT EXISTS topic_news (`news_id` INTEGER NOT NULL DEFAULT 0,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)"
            )
            frameworkDB.execSQL("DROP TABLE foryou_news")
            frameworkDB.execSQL("CREATE TABLE IF NOT EXISTS foryou_news (`news_id` INTEGER NOT NULL DEFAULT 0,`group` INTEGER NOT NULL DEFAULT 0,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        }
    }

    class Migration25To26 : Migration(25, 26) {
        override fun migrate(db: SupportSQLiteDatabase) {
            val frameworkDB = db as SupportSQLiteDatabase
            // The recreated definition matches the one from 24 to 25 exactly, so this step only
            // empties foryou_news.
            frameworkDB.execSQL("DROP TABLE foryou_news")
            frameworkDB.execSQL("CREATE TABLE IF NOT EXISTS foryou_news (`news_id` INTEGER NOT NULL DEFAULT 0,`group` INTEGER NOT NULL DEFAULT 0,`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)")
        }
    }
}
