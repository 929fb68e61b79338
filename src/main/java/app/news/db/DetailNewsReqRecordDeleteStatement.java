/*
 * Holds the reusable delete for rows matching a detail id, bound as parameter 1, and a type, bound
 * as parameter 2.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DetailNewsReqRecordDeleteStatement extends SharedSQLiteStatement
{
    public DetailNewsReqRecordDeleteStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM detail_news_req_record WHERE detail_news_id = ? AND type = ?";
    }
}
