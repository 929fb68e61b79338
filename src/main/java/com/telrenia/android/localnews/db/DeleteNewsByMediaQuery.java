/*
 * Reusable Room statement that deletes every news row whose media_id equals the value the caller
 * binds at index 1.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteNewsByMediaQuery extends SharedSQLiteStatement {
    public DeleteNewsByMediaQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news WHERE media_id =?";
    }
}
