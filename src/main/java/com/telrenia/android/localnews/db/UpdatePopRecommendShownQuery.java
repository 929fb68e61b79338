/*
 * Reusable Room statement that writes is_shown from index 1, changing a row only when its news_id
 * matches index 2 and its type is 'pop_recommend'.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdatePopRecommendShownQuery extends SharedSQLiteStatement {
    public UpdatePopRecommendShownQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news SET is_shown = ? WHERE news_id = ? and type='pop_recommend'";
    }
}
