package app.news.db;

import app.task2.RoomDatabase;
import app.task2.SharedSQLiteStatement;

public final class TopicNewsDeleteAll extends SharedSQLiteStatement
{
    public TopicNewsDeleteAll(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every row goes. The id counter is left unchanged.
        return "DELETE FROM topic_news";
    }
}
