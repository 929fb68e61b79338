/*
 * Holds a reusable Room delete that clears every news row whose type is 'offline', leaving rows of
 * other types alone; it takes no arguments.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOfflineNewsStatement extends SharedSQLiteStatement {
    public DeleteOfflineNewsStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "DELETE FROM news where type='offline'";
        return _query;
    }
}
