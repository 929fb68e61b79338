/*
 * Holds a reusable Room delete on the news table that removes a row only when its type is
 * 'offline' and its news_id equals argument 1.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOfflineNewsByIdStatement extends SharedSQLiteStatement {
    public DeleteOfflineNewsByIdStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "DELETE FROM news where type='offline' AND news_id = ?";
        return _query;
    }
}
