/*
 * Upgrades the schema from version 33 to 34 by adding one column to news and two to fcm_push and
 * creating the local_push table, all handed to app.util.MigrationUtil.execAll.
 */
package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class Migration33To34 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        // SQLite requires a default when it adds a NOT NULL column, so existing rows receive '' or
        // 0. IF NOT EXISTS keeps the CREATE from failing when local_push already exists.
        app.util.MigrationUtil.execAll((FrameworkSQLiteDatabase) supportSQLiteDatabase,
                "ALTER TABLE `news` ADD COLUMN `description` TEXT NOT NULL DEFAULT ''",
                "ALTER TABLE `fcm_push` ADD COLUMN `screen_status` INTEGER NOT NULL DEFAULT 0",
                "ALTER TABLE `fcm_push` ADD COLUMN `show_expire` INTEGER NOT NULL DEFAULT 0",
                "CREATE TABLE IF NOT EXISTS `local_push` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }

    public Migration33To34() {
        super(33, 34);
    }
}
