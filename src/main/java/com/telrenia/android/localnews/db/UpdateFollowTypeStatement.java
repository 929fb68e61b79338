/*
 * Holds a reusable update that sets type to 'follow' and news_type to argument 1 on news rows
 * whose news_id equals argument 2.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFollowTypeStatement extends SharedSQLiteStatement {
    public UpdateFollowTypeStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "UPDATE news SET type = 'follow', news_type = ?  WHERE news_id = ?";
        return _query;
    }
}
