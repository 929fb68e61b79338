/*
 * Holds the reusable statement that deletes every row of foryou_news; ForyouNewsDaoImpl acquires
 * it, runs it in a transaction and releases it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllForyouNewsStatement extends SharedSQLiteStatement {
    public DeleteAllForyouNewsStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM foryou_news";
        return query;
    }
}
