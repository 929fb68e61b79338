/*
 * Room migration from schema 24 to 25 that rebuilds five news tables one after another in the same
 * four steps: create a `_new_` table, copy rows into it, drop the old table, and rename the new
 * one into its place. Each rebuilt table ends with an AUTOINCREMENT `id` primary key. Only
 * foryou_news copies its old id values. The other four copy no id, so their rows receive new ids
 * during the insert.
 */
package app.news.db;

import androidx.annotation.NonNull;

import app.util.MigrationUtil;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration24To25 extends Migration {
   public Migration24To25() {
      super(24, 25);
   }

   // Recreates each news table with the new schema and copies its rows over.
   @Override
   public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
      // MigrationUtil.c is handed a SupportSQLiteDatabase, so any other SupportSQLiteDatabase
      // implementation fails here with a ClassCastException.
      SupportSQLiteDatabase frameworkSQLiteDatabase = (SupportSQLiteDatabase)supportSQLiteDatabase;
      // Drop has to come before rename, because the target name is still taken until the old table
      // is gone. An old row with NULL in news_id or category_id fails the NOT NULL insert and
      // aborts the migration. A NULL category_name fails as well, since an explicit NULL is not
      // replaced by the '' default.
      MigrationUtil.execAll(
         frameworkSQLiteDatabase,
         "CREATE TABLE IF NOT EXISTS `_new_preference_news` (`news_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
         "INSERT INTO `_new_preference_news` (`news_id`,`category_id`,`category_name`) SELECT `news_id`,`category_id`,`category_name` FROM `preference_news`",
         "DROP TABLE `preference_news`",
         "ALTER TABLE `_new_preference_news` RENAME TO `preference_news`"
      );
      // follow_news carries over only news_id and media_id, so every copied row gets a freshly
      // generated id.
      MigrationUtil.execAll(
         frameworkSQLiteDatabase,
         "CREATE TABLE IF NOT EXISTS `_new_follow_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
         "INSERT INTO `_new_follow_news` (`news_id`,`media_id`) SELECT `news_id`,`media_id` FROM `follow_news`",
         "DROP TABLE `follow_news`",
         "ALTER TABLE `_new_follow_news` RENAME TO `follow_news`"
      );
      // foryou_news is the one table whose id column is copied, so existing ids survive the
      // rebuild. news_id and group gain DEFAULT 0, but an explicit NULL from the old table still
      // breaks NOT NULL.
      MigrationUtil.execAll(
         frameworkSQLiteDatabase,
         "CREATE TABLE IF NOT EXISTS `_new_foryou_news` (`news_id` INTEGER NOT NULL DEFAULT 0, `group` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
         "INSERT INTO `_new_foryou_news` (`news_id`,`group`,`id`) SELECT `news_id`,`group`,`id` FROM `foryou_news`",
         "DROP TABLE `foryou_news`",
         "ALTER TABLE `_new_foryou_news` RENAME TO `foryou_news`"
      );
      // Only news_id is copied into headlines_news, so its ids are regenerated in insertion order.
      MigrationUtil.execAll(
         frameworkSQLiteDatabase,
         "CREATE TABLE IF NOT EXISTS `_new_headlines_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
         "INSERT INTO `_new_headlines_news` (`news_id`) SELECT `news_id` FROM `headlines_news`",
         "DROP TABLE `headlines_news`",
         "ALTER TABLE `_new_headlines_news` RENAME TO `headlines_news`"
      );
      // topic_news is rebuilt exactly like headlines_news, with news_id copied and id regenerated.
      MigrationUtil.execAll(
         frameworkSQLiteDatabase,
         "CREATE TABLE IF NOT EXISTS `_new_topic_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0)",
         "INSERT INTO `_new_topic_news` (`news_id`) SELECT `news_id` FROM `topic_news`",
         "DROP TABLE `topic_news`",
         "ALTER TABLE `_new_topic_news` RENAME TO `topic_news`"
      );
   }
}
