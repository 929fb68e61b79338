/*
 * Holds the reusable statement that sets is_read to 1 on the single notice whose id the caller
 * binds as parameter 1.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkReadStatement extends SharedSQLiteStatement {
    public MarkReadStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String query = "UPDATE notice SET is_read = 1 WHERE id = ?";
        return query;
    }
}
