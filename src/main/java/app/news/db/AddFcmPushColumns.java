/*
 * A Room migration that extends the existing fcm_push table in place with two ALTER TABLE
 * statements, so rows already stored survive the upgrade.
 */
package app.news.db;

import androidx.annotation.NonNull;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

// Schema migration 32 -> 33: adds the day_time and news_list columns to fcm_push.
public final class AddFcmPushColumns extends Migration {
    public AddFcmPushColumns() {
        super(32, 33);
    }

    @Override
    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        SupportSQLiteDatabase _db = (SupportSQLiteDatabase) database;
        // SQLite accepts ADD COLUMN for a NOT NULL column only when a default is given, so
        // existing rows receive 0 here and an empty string from the next statement.
        _db.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `day_time` INTEGER NOT NULL DEFAULT 0");
        _db.execSQL("ALTER TABLE `fcm_push` ADD COLUMN `news_list` TEXT NOT NULL DEFAULT ''");
    }
}
