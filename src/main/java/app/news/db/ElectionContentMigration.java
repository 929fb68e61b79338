package app.news.db;

import androidx.annotation.NonNull;

import migration.MigrationUtil;

// Schema migration from version 28 to 29.
public final class ElectionContentMigration extends f2.a_2 {
    public ElectionContentMigration() {
        super(28, 29);
    }

    @Override
    public final void a(@NonNull k2.b_2 database) {
        l2.c_2 sqliteDatabase = (l2.c_2) database;
        // SQLite accepts ADD COLUMN with NOT NULL only when a default is given, and existing rows
        // receive '' or 0. Each ALTER fails if its column already exists.
        MigrationUtil.execSql(sqliteDatabase, "ALTER TABLE `news` ADD COLUMN `summary` TEXT NOT NULL DEFAULT ''", "ALTER TABLE `news` ADD COLUMN `obj_type` INTEGER NOT NULL DEFAULT 0", "ALTER TABLE `news` ADD COLUMN `user_content` TEXT NOT NULL DEFAULT ''", "ALTER TABLE `news` ADD COLUMN `election_content` TEXT NOT NULL DEFAULT ''");
        sqliteDatabase.D("CREATE TABLE IF NOT EXISTS `election_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }
}
