/*
 * Maps a CityNews onto an insert-or-replace statement, binding news id, city name and id in column
 * order.
 */
package app.news.db;

import com.telrenia.android.localnews.model.CityNews;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CityNewsInsertAdapter extends EntityInsertionAdapter<CityNews> {
  public CityNewsInsertAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    // nullif turns an id of 0 into NULL so SQLite assigns a fresh id. A nonzero id such as 7
    // replaces any row already holding id 7.
    return "INSERT OR REPLACE INTO `city_news` (`news_id`,`city_name`,`id`) VALUES (?,?,nullif(?, 0))";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final CityNews item) {
    final CityNews entity = (CityNews) item;
    statement.bindLong(1, entity.getNewsId());
    if (entity.getCityName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getCityName());
    }
    statement.bindLong(3, entity.getId());
  }
}
