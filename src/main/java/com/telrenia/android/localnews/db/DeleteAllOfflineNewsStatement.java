package com.telrenia.android.localnews.db;

import app.task2.RoomDatabase;
import app.task2.SharedSQLiteStatement;

/**
 * Empties offline_news but leaves its sqlite_sequence counter unchanged.
 */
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
