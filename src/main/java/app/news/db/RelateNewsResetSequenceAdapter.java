/*
 * Holds a statement with no parameters that sets the AUTOINCREMENT counter for relate_news in
 * sqlite_sequence to 0, so ids start again at 1 once the table is empty.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RelateNewsResetSequenceAdapter extends SharedSQLiteStatement {
    public RelateNewsResetSequenceAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='relate_news'";
        return _query;
    }
}
