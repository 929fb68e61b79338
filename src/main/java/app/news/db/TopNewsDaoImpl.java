package app.news.db;

import com.telrenia.android.localnews.model.TopNews;

import dp.j_2;
import app.task2.g0_2;
import hp.d_2;
import k2.f_2;
import qp.w_2;

import java.util.List;
import java.util.concurrent.Callable;

public final class TopNewsDaoImpl implements TopNewsDao {
  public final g0_2 __db;

  public final TopNewsInsertAdapter __insertAdapterOfTopNews;

  public final TopNewsDeleteAllQuery __deleteAllQuery;

  public final TopNewsResetSequenceQuery __resetSequenceQuery;

  public TopNewsDaoImpl(final g0_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfTopNews = new TopNewsInsertAdapter(__db);
    this.__deleteAllQuery = new TopNewsDeleteAllQuery(__db);
    this.__resetSequenceQuery = new TopNewsResetSequenceQuery(__db);
  }

  /**
   * Stored with INSERT OR REPLACE, so a conflicting entry replaces the existing row rather than
   * aborting the batch.
   */
  @Override
  public Object insertAll(final List<TopNews> topNews,
      final d_2<? super j_2> $completion) {
    return w_2.i(__db, new Callable<j_2>() {
      @Override
      public j_2 call() throws Exception {
        __db.c();
        try {
          __insertAdapterOfTopNews.e(topNews);
          __db.r();
          return j_2.a;
        } finally {
          __db.n();
        }
      }
    }, $completion);
  }

  /**
   * Resets only the top_news id counter; clearAll is the method that removes rows. To restart ids
   * from 1, rows must be cleared first, because AUTOINCREMENT never reuses ids below the current
   * largest row id.
   */
  @Override
  public Object deleteAll(final d_2<? super j_2> $completion) {
    return w_2.i(__db, new Callable<j_2>() {
      @Override
      public j_2 call() throws Exception {
        final f_2 _stmt = __resetSequenceQuery.a();
        __db.c();
        try {
          _stmt.E();
          __db.r();
          return j_2.a;
        } finally {
          __db.n();
          __resetSequenceQuery.c(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes every top_news row but leaves the sqlite_sequence counter as it was.
   */
  @Override
  public Object clearAll(final d_2<? super j_2> $completion) {
    return w_2.i(__db, new Callable<j_2>() {
      @Override
      public j_2 call() throws Exception {
        final f_2 _stmt = __deleteAllQuery.a();
        __db.c();
        try {
          _stmt.E();
          __db.r();
          return j_2.a;
        } finally {
          __db.n();
          __deleteAllQuery.c(_stmt);
        }
      }
    }, $completion);
  }
}
