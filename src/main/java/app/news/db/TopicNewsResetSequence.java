/*
 * Sets the AUTOINCREMENT counter for topic_news to 0 without touching its rows; once the table is
 * empty, new ids start again at 1.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopicNewsResetSequence extends SharedSQLiteStatement
{
    public TopicNewsResetSequence(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE sqlite_sequence SET seq = 0 WHERE name='topic_news'";
    }
}
