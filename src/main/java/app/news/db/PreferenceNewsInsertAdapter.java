/*
 * Maps a PreferenceNews onto one INSERT OR REPLACE into preference_news; EntityInsertionAdapter
 * compiles createQuery once and calls bind for each entity, filling the four placeholders in
 * column order.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.PreferenceNews;

public final class PreferenceNewsInsertAdapter extends EntityInsertionAdapter<PreferenceNews> {
    @Override
    public final String createQuery() {
        // nullif turns a bound id of 0 into NULL so an unsaved entity gets a new key. For example,
        // id 0 adds a row, while id 12 replaces the row keyed 12.
        return "INSERT OR REPLACE INTO `preference_news` (`news_id`,`category_id`,`category_name`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    public PreferenceNewsInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, PreferenceNews preferenceNews) {
        statement.bindLong(1, preferenceNews.getNewsId());
        statement.bindLong(2, (long) preferenceNews.getCategoryId());
        // A null name is bound explicitly as NULL, because bindString does not accept a null
        // value.
        if (preferenceNews.getCategoryName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, preferenceNews.getCategoryName());
        }
        statement.bindLong(4, preferenceNews.getId());
    }
}
