/*
 * Maps each TopicNews to one INSERT OR REPLACE into topic_news, which the base adapter runs once
 * per entity.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.telrenia.android.localnews.model.TopicNews;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TopicNewsInsertionAdapter extends EntityInsertionAdapter<TopicNews>
{
    public TopicNewsInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite picks a new key; a nonzero id that already
        // exists replaces that row.
        return "INSERT OR REPLACE INTO `topic_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public final void bind(final SupportSQLiteStatement supportSQLiteStatement, final TopicNews topicNews) {
        supportSQLiteStatement.bindLong(1, topicNews.getNewsId());
        supportSQLiteStatement.bindLong(2, topicNews.getId());
    }
}
