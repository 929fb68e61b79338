/*
 * Room migration from schema 28 to 29. It adds four NOT NULL columns to `news` and then creates
 * the `election_news` table if that table does not exist yet. It runs on the database handle that
 * Room passes in.
 */
package app.news.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.util.MigrationUtil;

// Schema migration from version 28 to 29.
public final class ElectionContentMigration extends androidx.room.migration.Migration {
    public ElectionContentMigration() {
        super(28, 29);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        SupportSQLiteDatabase sqliteDatabase = (SupportSQLiteDatabase) database;
        // Each NOT NULL column carries a default, which SQLite requires for ADD COLUMN, so
        // existing rows read '' or 0.
        MigrationUtil.execAll(sqliteDatabase, "ALTER TABLE `news` ADD COLUMN `summary` TEXT NOT NULL DEFAULT ''", "ALTER TABLE `news` ADD COLUMN `obj_type` INTEGER NOT NULL DEFAULT 0", "ALTER TABLE `news` ADD COLUMN `user_content` TEXT NOT NULL DEFAULT ''", "ALTER TABLE `news` ADD COLUMN `election_content` TEXT NOT NULL DEFAULT ''");
        sqliteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `election_news` (`news_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }
}
