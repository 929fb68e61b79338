/*
 * Maps an OfflineNews onto an INSERT OR REPLACE into offline_news, binding news_id and then id.
 */
package com.telrenia.android.localnews.db;

import com.telrenia.android.localnews.model.OfflineNews;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class OfflineNewsInsertionAdapter extends EntityInsertionAdapter<OfflineNews> {
    public OfflineNewsInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, e.g. id 0 inserts NULL while id 7 inserts 7; OR
        // REPLACE removes any row that conflicts on a unique key before inserting.
        String _query = "INSERT OR REPLACE INTO `offline_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
        return _query;
    }

    @Override
    public final void bind(final SupportSQLiteStatement stmt, final OfflineNews value) {
        stmt.bindLong(1, value.getNewsId());
        stmt.bindLong(2, value.getId());
    }
}
