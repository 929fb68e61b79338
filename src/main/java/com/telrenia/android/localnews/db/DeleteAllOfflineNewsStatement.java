/*
 * Holds Room's reusable compiled statement that removes every row of the offline_news table; it
 * takes no arguments.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllOfflineNewsStatement extends SharedSQLiteStatement {
    public DeleteAllOfflineNewsStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "DELETE FROM offline_news";
        return _query;
    }
}
