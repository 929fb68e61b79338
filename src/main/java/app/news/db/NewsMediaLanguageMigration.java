/*
 * Adds a non-null text column named language to the news_media table, giving existing rows the
 * column default.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 新增媒体语种
 */
public final class NewsMediaLanguageMigration extends Migration {
    public NewsMediaLanguageMigration() {
        super(23, 24);
    }

    // upgrades the schema from version 23 to 24
    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        String column = "`language`";
        // SQLite only accepts adding a NOT NULL column when it has a non-null default, so the
        // DEFAULT clause is what lets existing rows take the column.
        database.execSQL("ALTER TABLE `news_media`" +
                " ADD COLUMN " + column + " " +
                "TEXT NOT NULL DEFAULT ''");
    }
}
