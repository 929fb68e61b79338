/*
 * Reusable Room statement that deletes news rows with is_read 0 whose publish_time is strictly
 * below the value bound at index 1, so equal times are kept.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteOldUnreadNewsQuery extends SharedSQLiteStatement {
    public DeleteOldUnreadNewsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news WHERE publish_time < ? and is_read = 0";
    }
}
