/*
 * Reusable Room statement that binds media_name, media_icon_url and media_home_url at 1 to 3 and
 * copies them onto every news row whose media_id matches index 4.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateMediaInfoQuery extends SharedSQLiteStatement {
    public UpdateMediaInfoQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET media_name = ? , media_icon_url = ? , media_home_url = ? WHERE media_id = ?";
    }
}
