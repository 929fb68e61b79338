/*
 * Gives suspending access to the city_news table, built on one RoomDatabase that all its statement
 * helpers share. Reads bind a pooled RoomSQLiteQuery, then map the cursor inside
 * CoroutinesRoom.execute. Writes pass the transaction flag and wrap one statement or batch in
 * begin, setTransactionSuccessful and end, so a thrown exception leaves the table unchanged. Every
 * query or statement is handed back in a finally block, so it is free for the next call even after
 * a failure.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.CityNews;

import androidx.room.util.CursorUtil;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CityNewsDaoImpl implements CityNewsDao {
  public final RoomDatabase __db;

  public final CityNewsInsertAdapter __insertAdapterOfCityNews;

  /**
   * Shared statements are compiled once and lent out by acquire. The matching release in each
   * method's finally block lets the next call reuse the compiled form.
   */
  public final CityNewsDeleteByCityQuery __deleteByCityQuery;

  public final CityNewsResetSequenceQuery __resetSequenceQuery;

  public CityNewsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCityNews = new CityNewsInsertAdapter(__db);
    this.__deleteByCityQuery = new CityNewsDeleteByCityQuery(__db);
    this.__resetSequenceQuery = new CityNewsResetSequenceQuery(__db);
  }

  @Override
  public Object insertCity(final long newsId, final String cityName,
      final Continuation<? super Long> $completion) {
    // Performs a lookup and writes nothing. It resolves to the id of the first row matching both
    // newsId and cityName, or null when no row matches. Example: with rows (id 5, news 10,
    // 'North') and (id 6, news 10, 'South'), a call with 10 and 'South' yields 6, and a call with
    // 11 and 'South' yields null.
    final String _sql = "SELECT id FROM city_news WHERE news_id = ? AND city_name =? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, newsId);
    _argIndex = 2;
    // A null cityName binds SQL NULL. Since "city_name = NULL" is never true in SQL, the lookup
    // then yields null.
    if (cityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityName);
    }
    // The signal lets Room abort the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final Long _result;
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
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object queryCities(final String cityName, final int size,
      final Continuation<? super List<CityNews>> $completion) {
    // Resolves to at most size rows for one city, in whatever order SQLite returns them, since
    // there is no ORDER BY. A size of 0 gives an empty list, and SQLite treats a negative LIMIT as
    // no limit. A null cityName matches no row.
    final String _sql = "SELECT * FROM city_news WHERE city_name =? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CityNews>>() {
      @Override
      public List<CityNews> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Columns are found by name, so their order in the table does not matter, and a missing
          // one throws before any row is read.
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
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
            // id is not a constructor argument, so it is set afterwards from the id column.
            _item = new CityNews(_tmpNewsId,_tmpCityName);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<CityNews> cityNews,
      final Continuation<? super Unit> $completion) {
    // The whole list goes in one transaction: every row is written, or none if an insert throws.
    // Rows that conflict are replaced, as the adapter's INSERT OR REPLACE does.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfCityNews.insert(cityNews);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Runs only the sequence reset, so city_news rows stay in place and just its
        // sqlite_sequence entry is set to 0.
        final SupportSQLiteStatement _stmt = __resetSequenceQuery.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __resetSequenceQuery.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByName(final String name, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes every row whose city_name equals name. A null name binds NULL, which matches no
        // row, so nothing is deleted. The name is bound before the transaction opens.
        final SupportSQLiteStatement _stmt = __deleteByCityQuery.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __deleteByCityQuery.release(_stmt);
        }
      }
    }, $completion);
  }
}
