/*
 * Holds a reusable statement that sets the AUTOINCREMENT counter SQLite keeps for offline_news in
 * sqlite_sequence back to 0; it deletes no table rows.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetOfflineNewsSequenceStatement extends SharedSQLiteStatement {
    public ResetOfflineNewsSequenceStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='offline_news'";
        return _query;
    }
}
