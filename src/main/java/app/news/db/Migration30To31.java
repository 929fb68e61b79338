/*
 * Room migration from schema version 30 to 31 that adds three NOT NULL columns to the news table,
 * each with a default value.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration30To31 extends Migration {
   @Override
   public final void migrate(@NonNull SupportSQLiteDatabase database) {
      SupportSQLiteDatabase frameworkDatabase = (SupportSQLiteDatabase)database;
      // SQLite accepts NOT NULL on an added column only when a non-null default is given; existing
      // rows get 0 here and an empty string for news_source_title.
      frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `day_time` INTEGER NOT NULL DEFAULT 0");
      frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `ai_rewrite_flag` INTEGER NOT NULL DEFAULT 0");
      frameworkDatabase.execSQL("ALTER TABLE `news` ADD COLUMN `news_source_title` TEXT NOT NULL DEFAULT ''");
   }

   public Migration30To31() {
      super(30, 31);
   }
}
