/*
 * Binds a TopNews into an insert-or-replace on top_news, with news id first and id second.
 */
package app.news.db;

import com.telrenia.android.localnews.model.TopNews;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TopNewsInsertAdapter extends EntityInsertionAdapter<TopNews> {
  public TopNewsInsertAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    // nullif maps an id of 0 to NULL so SQLite assigns a new id. A nonzero id replaces the row
    // holding that id.
    return "INSERT OR REPLACE INTO `top_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final TopNews item) {
    final TopNews entity = (TopNews) item;
    statement.bindLong(1, entity.getNewsId());
    statement.bindLong(2, entity.getId());
  }
}
