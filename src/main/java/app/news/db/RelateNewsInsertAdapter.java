/*
 * Turns RelateNews objects into an insert-or-replace on relate_news, binding news_id first and
 * then id.
 */
package app.news.db;

import com.telrenia.android.localnews.model.RelateNews;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RelateNewsInsertAdapter extends EntityInsertionAdapter {
    public RelateNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // An id of 0 is stored as NULL so that the autoincrement assigns a new one
        return "INSERT OR REPLACE INTO `relate_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        RelateNews value = (RelateNews) entity;
        statement.bindLong(1, value.getNewsId());
        // For example, an entity with id 0 gets the next autoincrement value, while one with id 7
        // replaces any existing row whose id is 7.
        statement.bindLong(2, value.getId());
    }
}
