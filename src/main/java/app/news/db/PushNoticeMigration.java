/*
 * Upgrades the schema by adding a badge_shown flag to push_news_record and creating a notice table
 * keyed by id.
 */
package app.news.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Passes 29 and 30 to androidx.room.migration.Migration, and migrate() runs its two statements in
 * order.
 */
public final class PushNoticeMigration extends androidx.room.migration.Migration {
   @Override
   public final void migrate(@NonNull SupportSQLiteDatabase database) {
      SupportSQLiteDatabase frameworkDatabase = (SupportSQLiteDatabase) database;
      // SQLite only allows adding a NOT NULL column when it has a non-null default, so every
      // existing row gets badge_shown 0.
      frameworkDatabase.execSQL("ALTER TABLE `push_news_record` ADD COLUMN `badge_shown` INTEGER NOT NULL DEFAULT 0");
      // IF NOT EXISTS lets this step pass when a notice table is already present, instead of
      // failing the upgrade.
      frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `notice` (`id` INTEGER NOT NULL, `news_id` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `news_img` TEXT DEFAULT '', `news_title` TEXT NOT NULL DEFAULT '', `from_user_name` TEXT NOT NULL DEFAULT '', `from_user_head_url` TEXT NOT NULL DEFAULT '', `from_user_account_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `obj_type` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `notice_flag` INTEGER NOT NULL, `is_read` INTEGER NOT NULL DEFAULT 0, `notice_type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
   }

   public PushNoticeMigration() {
      super(29, 30);
   }
}
