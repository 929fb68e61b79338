/*
 * Turns MediaNews objects into a two-column insert on media_news; insertAll passes it the whole
 * list inside one transaction.
 */
package app.news.db;

import com.telrenia.android.localnews.model.MediaNews;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MediaNewsInsertAdapter extends EntityInsertionAdapter {
    public MediaNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // Because of OR REPLACE, a row that clashes on a unique or primary key replaces the old
        // row instead of failing the insert.
        return "INSERT OR REPLACE INTO `media_news` (`news_id`,`media_id`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        MediaNews value = (MediaNews) entity;
        // The bind order must match the column order in the query: news_id goes to parameter 1 and
        // media_id to parameter 2.
        statement.bindLong(1, value.getNewsId());
        statement.bindLong(2, value.getMediaId());
    }
}
