/*
 * Reusable Room statement that binds like_count, is_liked, share_count and read_count at 1 to 4
 * and news_id at 5, overwriting all four columns at once.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateNewsCountsQuery extends SharedSQLiteStatement {
    public UpdateNewsCountsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET like_count = ?, is_liked=?, share_count = ?, read_count = ? WHERE news_id = ?";
    }
}
