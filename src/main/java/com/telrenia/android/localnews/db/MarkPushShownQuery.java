/*
 * Reusable Room statement that sets push_shown to 1 on the news row whose news_id is bound at
 * index 1.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class MarkPushShownQuery extends SharedSQLiteStatement {
    public MarkPushShownQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET push_shown = 1 WHERE news_id =?";
    }
}
