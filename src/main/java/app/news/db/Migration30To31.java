package app.news.db;

import androidx.annotation.NonNull;

import f2.a_2;

import k2.b_2;

import l2.c_2;

public final class Migration30To31 extends a_2 {
   @Override
   public final void a(@NonNull b_2 database) {
      c_2 frameworkDatabase = (c_2)database;
      // SQLite refuses to add a NOT NULL column without a default. Existing rows get 0 or an empty
      // string.
      frameworkDatabase.D("ALTER TABLE `news` ADD COLUMN `day_time` INTEGER NOT NULL DEFAULT 0");
      frameworkDatabase.D("ALTER TABLE `news` ADD COLUMN `ai_rewrite_flag` INTEGER NOT NULL DEFAULT 0");
      frameworkDatabase.D("ALTER TABLE `news` ADD COLUMN `news_source_title` TEXT NOT NULL DEFAULT ''");
   }

   public Migration30To31() {
      super(30, 31);
   }
}
