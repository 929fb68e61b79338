/*
 * Maps a HeadlinesNews onto one INSERT OR REPLACE into headlines_news; EntityInsertionAdapter
 * compiles createQuery once and calls bind for each entity it inserts.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.HeadlinesNews;

public final class HeadlinesNewsInsertAdapter extends EntityInsertionAdapter<HeadlinesNews> {
    @Override
    public final String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id was never set does not
        // take key 0. For example, id 0 inserts a new row, while id 7 replaces the row keyed 7.
        // Bind order must follow the column list: news_id first, then id.
        return "INSERT OR REPLACE INTO `headlines_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    public HeadlinesNewsInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, HeadlinesNews headlinesNews) {
        statement.bindLong(1, headlinesNews.getNewsId());
        statement.bindLong(2, headlinesNews.getId());
    }
}
