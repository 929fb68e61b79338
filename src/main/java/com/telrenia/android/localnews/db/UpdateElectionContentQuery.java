/*
 * Reusable Room statement that binds election_content at 1, is_liked at 2 and the target news_id
 * at 3, updating both columns together.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateElectionContentQuery extends SharedSQLiteStatement {
    public UpdateElectionContentQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET election_content = ?,is_liked=?  WHERE news_id = ?";
    }
}
