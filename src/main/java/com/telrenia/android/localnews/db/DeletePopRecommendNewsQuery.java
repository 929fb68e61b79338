/*
 * Reusable Room statement, with no bound arguments, that deletes every news row whose type is
 * exactly 'pop_recommend', whatever its read or shown state.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeletePopRecommendNewsQuery extends SharedSQLiteStatement {
    public DeletePopRecommendNewsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news WHERE type = 'pop_recommend'";
    }
}
