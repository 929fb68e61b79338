package app.news.db;

import androidx.annotation.NonNull;

import f2.a_2;
import k2.b_2;
import l2.c_2;

// Schema migration 32 -> 33: adds the day_time and news_list columns to fcm_push.
public final class AddFcmPushColumns extends a_2 {
    public AddFcmPushColumns() {
        // Moves the schema from version 32 to 33.
        super(32, 33);
    }

    @Override
    public final void a(@NonNull b_2 database) {
        c_2 _db = (c_2) database;
        // SQLite needs a default to add a NOT NULL column; existing rows get 0 and ''.
        _db.D("ALTER TABLE `fcm_push` ADD COLUMN `day_time` INTEGER NOT NULL DEFAULT 0");
        _db.D("ALTER TABLE `fcm_push` ADD COLUMN `news_list` TEXT NOT NULL DEFAULT ''");
    }
}
