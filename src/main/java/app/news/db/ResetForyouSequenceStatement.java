/*
 * Holds a reusable statement that sets the foryou_news counter in sqlite_sequence to 0; it takes
 * no parameters and leaves the table's rows untouched.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetForyouSequenceStatement extends SharedSQLiteStatement {
    public ResetForyouSequenceStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='foryou_news'";
        return query;
    }
}
