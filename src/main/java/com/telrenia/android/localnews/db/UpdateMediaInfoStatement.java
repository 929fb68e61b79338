/*
 * Holds a reusable update writing full_content, media_home_url, media_name and media_icon_url from
 * arguments 1 to 4 on news rows whose news_id is argument 5.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateMediaInfoStatement extends SharedSQLiteStatement {
    public UpdateMediaInfoStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=? WHERE news_id = ?";
        return _query;
    }
}
