/*
 * Reusable Room statement that sets duplicate_show to 1 on the row whose news_id is bound at index
 * 1; an unmatched id changes nothing.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class MarkDuplicateShownQuery extends SharedSQLiteStatement {
    public MarkDuplicateShownQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET duplicate_show = 1 WHERE news_id = ?";
    }
}
