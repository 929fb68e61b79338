/*
 * Holds a reusable update that sets like_count to argument 1 on news rows whose news_id equals
 * argument 2.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateLikeCountStatement extends SharedSQLiteStatement {
    public UpdateLikeCountStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "UPDATE news SET like_count = ? WHERE news_id = ?";
        return _query;
    }
}
