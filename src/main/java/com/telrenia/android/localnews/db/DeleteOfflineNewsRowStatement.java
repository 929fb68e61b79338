/*
 * Holds a reusable Room delete that removes offline_news rows whose news_id equals the one bound
 * argument; OfflineNewsDaoImpl.deleteById acquires, binds and releases it.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOfflineNewsRowStatement extends SharedSQLiteStatement {
    public DeleteOfflineNewsRowStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "DELETE FROM offline_news where news_id=?";
        return _query;
    }
}
