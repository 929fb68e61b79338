/*
 * Reusable Room statement, with no bound arguments, that deletes every news row whose type column
 * is exactly 'follow'.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteFollowNewsQuery extends SharedSQLiteStatement {
    public DeleteFollowNewsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news WHERE type = 'follow' ";
    }
}
