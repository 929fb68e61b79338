/*
 * Holds a reusable update that sets last_read_time to argument 1 on news rows whose news_id equals
 * argument 2.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLastReadTimeStatement extends SharedSQLiteStatement {
    public UpdateLastReadTimeStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "UPDATE news SET last_read_time = ? WHERE news_id = ?";
        return _query;
    }
}
