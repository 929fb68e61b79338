/*
 * Reusable Room statement that sets is_read to 1 on the news row whose news_id the caller binds at
 * index 1.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class MarkNewsReadQuery extends SharedSQLiteStatement {
    public MarkNewsReadQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET is_read = 1 WHERE news_id = ?";
    }
}
