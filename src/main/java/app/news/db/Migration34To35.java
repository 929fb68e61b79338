/*
 * Upgrades the schema from version 34 to 35 by creating reading_reports with a required news_id
 * and an AUTOINCREMENT id key. IF NOT EXISTS leaves an existing table as it is.
 */
package app.news.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration34To35 extends Migration {
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `reading_reports` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }

    public Migration34To35() {
        super(34, 35);
    }
}
