/*
 * Executes one parameterised update inside a transaction, borrowing the compiled statement from
 * the DAO's hHelper and handing it back afterwards.
 */
package app.news.db;

import com.telrenia.android.localnews.db.NewsDaoImpl;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

// Runs the news DAO's shared update statement with a fixed value of 1 for the given news id.
public final class UpdateNewsCallable implements Callable<Unit> {
  public final NewsDaoImpl newsDao;
  /**
   * Always 1, because the constructor offers no way to set it.
   */
  public final int flag;
  public final long newsId;

  public UpdateNewsCallable(final NewsDaoImpl newsDao, final long newsId) {
    this.newsDao = newsDao;
    this.flag = 1;
    this.newsId = newsId;
  }

  @Override
  public Unit call() throws Exception {
    // flag binds to placeholder 1 and newsId to placeholder 2, so the statement must take them in
    // that order.
    final SupportSQLiteStatement _stmt = newsDao.hHelper.acquire();
    _stmt.bindLong(1, flag);
    _stmt.bindLong(2, newsId);
    newsDao.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      newsDao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      // release runs even if the update throws, so the statement is always handed back.
      newsDao.database.endTransaction();
      newsDao.hHelper.release(_stmt);
    }
  }
}
