/*
 * Holds the single reusable statement that deletes every row of headlines_news;
 * HeadlinesNewsDaoImpl.clearAll acquires it, runs it in a transaction and releases it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HeadlinesNewsDeleteAdapter extends SharedSQLiteStatement {
    public HeadlinesNewsDeleteAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM headlines_news";
    }
}
