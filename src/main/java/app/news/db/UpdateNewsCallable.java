package app.news.db;

import com.telrenia.android.localnews.db.NewsDaoImpl;

import dp.j_2;
import k2.f_2;

import java.util.concurrent.Callable;

// Runs the news DAO's shared update statement with a fixed value of 1 for the given news id.
public final class UpdateNewsCallable implements Callable<j_2> {
  public final NewsDaoImpl newsDao;
  public final int flag;
  public final long newsId;

  public UpdateNewsCallable(final NewsDaoImpl newsDao, final long newsId) {
    this.newsDao = newsDao;
    // Always 1; only newsId varies between calls.
    this.flag = 1;
    this.newsId = newsId;
  }

  @Override
  public j_2 call() throws Exception {
    final f_2 _stmt = newsDao.hHelper.a();
    // Binding is positional: flag goes to the first placeholder and newsId to the second, so both
    // must follow the statement's placeholder order.
    _stmt.d0(1, flag);
    _stmt.d0(2, newsId);
    newsDao.__db.c();
    try {
      _stmt.E();
      newsDao.__db.r();
      return j_2.a;
    } finally {
      newsDao.__db.n();
      newsDao.hHelper.c(_stmt);
    }
  }
}
