/*
 * Reusable Room statement, with no bound arguments, that deletes every news row whose is_read
 * column is 0.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteReadNewsQuery extends SharedSQLiteStatement {
    public DeleteReadNewsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news WHERE is_read = 0";
    }
}
