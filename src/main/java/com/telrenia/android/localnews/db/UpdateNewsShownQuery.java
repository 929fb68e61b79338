/*
 * Reusable Room statement that writes the is_shown value bound at index 1 to the row whose news_id
 * is bound at 2.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateNewsShownQuery extends SharedSQLiteStatement {
    public UpdateNewsShownQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET is_shown = ? WHERE news_id = ?";
    }
}
