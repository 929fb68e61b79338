/*
 * Holds a reusable update writing six news columns, full_content through link_url, from arguments
 * 1 to 6 in the listed order on rows whose news_id is argument 7.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateNewsSourceStatement extends SharedSQLiteStatement {
    public UpdateNewsSourceStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "UPDATE news SET full_content = ?, media_home_url =?, media_name =?, media_icon_url=?, news_source_title =?, link_url =? WHERE news_id = ?";
        return _query;
    }
}
