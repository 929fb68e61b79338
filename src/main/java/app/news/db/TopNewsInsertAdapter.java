package app.news.db;

import com.telrenia.android.localnews.model.TopNews;

import app.task2.g0_2;
import app.task2.l_2;
import k2.f_2;

public final class TopNewsInsertAdapter extends l_2 {
  public TopNewsInsertAdapter(final g0_2 db) {
    super(db);
  }

  @Override
  public final String b() {
    // An id of 0 is turned into NULL, so SQLite generates a new id. A nonzero id replaces the row
    // with that id.
    return "INSERT OR REPLACE INTO `top_news` (`news_id`,`id`) VALUES (?,nullif(?, 0))";
  }

  @Override
  public final void d(final f_2 statement, final Object item) {
    final TopNews entity = (TopNews) item;
    statement.d0(1, entity.getNewsId());
    statement.d0(2, entity.getId());
  }
}
