/*
 * Reusable Room statement that writes the followed value bound at index 1 to every news row whose
 * media_id matches index 2.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateFollowedByMediaQuery extends SharedSQLiteStatement {
    public UpdateFollowedByMediaQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET followed = ? WHERE media_id = ?";
    }
}
