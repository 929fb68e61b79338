package app.news.db;

import com.telrenia.android.localnews.model.CityNews;

import app.task2.g0_2;
import app.task2.l_2;
import k2.f_2;

public final class CityNewsInsertAdapter extends l_2 {
  public CityNewsInsertAdapter(final g0_2 db) {
    super(db);
  }

  @Override
  public final String b() {
    // An id of 0 becomes NULL through nullif, so SQLite assigns a fresh id. Any other id targets
    // that row, and REPLACE overwrites it.
    return "INSERT OR REPLACE INTO `city_news` (`news_id`,`city_name`,`id`) VALUES (?,?,nullif(?, 0))";
  }

  @Override
  public final void d(final f_2 statement, final Object item) {
    final CityNews entity = (CityNews) item;
    statement.d0(1, entity.getNewsId());
    if (entity.getCityName() == null) {
      statement.q0(2);
    } else {
      statement.V(2, entity.getCityName());
    }
    statement.d0(3, entity.getId());
  }
}
