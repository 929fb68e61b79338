/*
 * Reusable Room statement that replaces full_content with the value bound at index 1 on the row
 * whose news_id is bound at 2.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateFullContentQuery extends SharedSQLiteStatement {
    public UpdateFullContentQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET full_content =? WHERE news_id = ?";
    }
}
