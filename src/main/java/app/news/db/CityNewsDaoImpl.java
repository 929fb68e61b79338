package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.CityNews;

import db.ul_2;
import dp.j_2;
import app.task2.g0_2;
import app.task2.l0_2;
import hp.d_2;
import i2.a_2;
import k2.f_2;
import qp.w_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each statement helper is built once here on the same database and reused by every call below.
 */
public final class CityNewsDaoImpl implements CityNewsDao {
  public final g0_2 __db;

  public final CityNewsInsertAdapter __insertAdapterOfCityNews;

  public final CityNewsDeleteByCityQuery __deleteByCityQuery;

  public final CityNewsResetSequenceQuery __resetSequenceQuery;

  public CityNewsDaoImpl(final g0_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfCityNews = new CityNewsInsertAdapter(__db);
    this.__deleteByCityQuery = new CityNewsDeleteByCityQuery(__db);
    this.__resetSequenceQuery = new CityNewsResetSequenceQuery(__db);
  }

  /**
   * Despite its name this only reads: it returns the id of one row matching both news id and city,
   * or null when no row matches.
   */
  @Override
  public Object insertCity(final long newsId, final String cityName,
      final d_2<? super Long> $completion) {
    final String _sql = "SELECT id FROM city_news WHERE news_id = ? AND city_name =? limit 1";
    final l0_2 _statement = l0_2.A.a(_sql, 2);
    int _argIndex = 1;
    _statement.d0(_argIndex, newsId);
    _argIndex = 2;
    // A null city binds SQL NULL, and "city_name = NULL" is never true in SQL, so a null name
    // always yields null here.
    if (cityName == null) {
      _statement.q0(_argIndex);
    } else {
      _statement.V(_argIndex, cityName);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return w_2.h(__db, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = a_2.b(__db, _statement);
        try {
          final Long _result;
          // LIMIT 1 means at most one row is read; a NULL id in that row also comes back as null.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.e();
        }
      }
    }, $completion);
  }

  /**
   * Returns up to size rows for the city. Size 0 gives an empty list, and in SQLite a negative
   * LIMIT means no limit. A null city matches nothing and also gives an empty list.
   */
  @Override
  public Object queryCities(final String cityName, final int size,
      final d_2<? super List<CityNews>> $completion) {
    final String _sql = "SELECT * FROM city_news WHERE city_name =? LIMIT ?";
    final l0_2 _statement = l0_2.A.a(_sql, 2);
    int _argIndex = 1;
    if (cityName == null) {
      _statement.q0(_argIndex);
    } else {
      _statement.V(_argIndex, cityName);
    }
    _argIndex = 2;
    _statement.d0(_argIndex, size);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return w_2.h(__db, _cancellationSignal, new Callable<List<CityNews>>() {
      @Override
      public List<CityNews> call() throws Exception {
        final Cursor _cursor = a_2.b(__db, _statement);
        try {
          final int _cursorIndexOfNewsId = ul_2.k(_cursor, "news_id");
          final int _cursorIndexOfCityName = ul_2.k(_cursor, "city_name");
          final int _cursorIndexOfId = ul_2.k(_cursor, "id");
          final List<CityNews> _result = new ArrayList<CityNews>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CityNews _item;
            final long _tmpNewsId;
            _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
            final String _tmpCityName;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmpCityName = null;
            } else {
              _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
            }
            _item = new CityNews(_tmpNewsId,_tmpCityName);
            // id is not a constructor argument of CityNews, so it is set after construction.
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.e();
        }
      }
    }, $completion);
  }

  /**
   * Rows go through INSERT OR REPLACE, so an entry that collides on a unique key replaces the
   * stored row instead of failing.
   */
  @Override
  public Object insertAll(final List<CityNews> cityNews,
      final d_2<? super j_2> $completion) {
    return w_2.i(__db, new Callable<j_2>() {
      @Override
      public j_2 call() throws Exception {
        __db.c();
        try {
          __insertAdapterOfCityNews.e(cityNews);
          __db.r();
          return j_2.a;
        } finally {
          __db.n();
        }
      }
    }, $completion);
  }

  /**
   * Runs only the sqlite_sequence reset for city_news; no city_news rows are removed by this
   * statement.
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

  @Override
  public Object deleteByName(final String name, final d_2<? super j_2> $completion) {
    return w_2.i(__db, new Callable<j_2>() {
      @Override
      public j_2 call() throws Exception {
        // The name is bound on every call before execution. Null binds SQL NULL, which matches no
        // row, so nothing is deleted.
        final f_2 _stmt = __deleteByCityQuery.a();
        int _argIndex = 1;
        if (name == null) {
          _stmt.q0(_argIndex);
        } else {
          _stmt.V(_argIndex, name);
        }
        __db.c();
        try {
          _stmt.E();
          __db.r();
          return j_2.a;
        } finally {
          __db.n();
          __deleteByCityQuery.c(_stmt);
        }
      }
    }, $completion);
  }
}
