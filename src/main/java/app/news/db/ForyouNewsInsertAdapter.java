/*
 * Binds one ForyouNews into a replacing insert, filling news_id, group and id in the same order as
 * the column list.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.ForyouNews;

public final class ForyouNewsInsertAdapter extends EntityInsertionAdapter<ForyouNews> {
    public ForyouNewsInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ForyouNews value) {
        statement.bindLong(1, value.getNewsId());
        statement.bindLong(2, value.getGroup());
        statement.bindLong(3, value.getId());
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh id. An id of 5 instead
        // replaces the existing row 5.
        return "INSERT OR REPLACE INTO `foryou_news` (`news_id`,`group`,`id`) VALUES (?,?,nullif(?, 0))";
    }
}
