/*
 * Reusable Room statement that resets push_shown to 0 on the news row whose news_id the caller
 * binds at index 1.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class ClearPushShownQuery extends SharedSQLiteStatement {
    public ClearPushShownQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET push_shown = 0 WHERE news_id =?";
    }
}
