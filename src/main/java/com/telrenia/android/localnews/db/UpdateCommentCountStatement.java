/*
 * Holds a reusable update that sets comment_count to argument 1 on news rows whose news_id equals
 * argument 2.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCommentCountStatement extends SharedSQLiteStatement {
    public UpdateCommentCountStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "UPDATE news SET comment_count = ? WHERE news_id = ?";
        return _query;
    }
}
