/*
 * Holds a statement with no parameters that empties the relate_news table, so nothing needs
 * binding before it runs.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RelateNewsDeleteAdapter extends SharedSQLiteStatement {
    public RelateNewsDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        String _query = "DELETE FROM relate_news";
        return _query;
    }
}
