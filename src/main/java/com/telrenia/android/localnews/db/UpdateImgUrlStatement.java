/*
 * Holds a reusable update writing img_url from argument 1 and org_img_url from argument 2 on news
 * rows whose news_id matches argument 3.
 */
package com.telrenia.android.localnews.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateImgUrlStatement extends SharedSQLiteStatement {
    public UpdateImgUrlStatement(final RoomDatabase myDatabase) {
        super(myDatabase);
    }

    @Override
    public final String createQuery() {
        String _query = "UPDATE news SET img_url = ? , org_img_url = ? WHERE news_id = ?";
        return _query;
    }
}
