/*
 * Holds the reusable statement that removes every topic_news row in one pass; the sequence counter
 * is left as is.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopicNewsDeleteAll extends SharedSQLiteStatement
{
    public TopicNewsDeleteAll(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM topic_news";
    }
}
