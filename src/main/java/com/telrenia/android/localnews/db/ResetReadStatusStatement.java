/*
 * Holds a reusable statement that marks every news row unread by setting is_read to 0; it has no
 * WHERE clause and no arguments.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetReadStatusStatement extends SharedSQLiteStatement {
    public ResetReadStatusStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "UPDATE news SET is_read = 0";
        return _query;
    }
}
