/*
 * Gives write-only, suspending access to the top_news table through one shared RoomDatabase. Each
 * method runs on Room's transaction path and wraps one statement or one batch in a transaction
 * that commits only if nothing throws. clearAll removes rows while deleteAll resets the table's id
 * counter, and neither does the other's work.
 */
package app.news.db;

import com.telrenia.android.localnews.model.TopNews;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;

import java.util.List;
import java.util.concurrent.Callable;

public final class TopNewsDaoImpl implements TopNewsDao {
  public final RoomDatabase __db;

  public final TopNewsInsertAdapter __insertAdapterOfTopNews;

  public final TopNewsDeleteAllQuery __deleteAllQuery;

  public final TopNewsResetSequenceQuery __resetSequenceQuery;

  public TopNewsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfTopNews = new TopNewsInsertAdapter(__db);
    this.__deleteAllQuery = new TopNewsDeleteAllQuery(__db);
    this.__resetSequenceQuery = new TopNewsResetSequenceQuery(__db);
  }

  @Override
  public Object insertAll(final List<TopNews> topNews,
      final Continuation<? super Unit> $completion) {
    // One transaction covers the whole list: every row is written, or none if an insert throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertAdapterOfTopNews.insert(topNews);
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
        // Runs only the sequence reset; every top_news row stays in place.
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
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Deletes every top_news row but leaves sqlite_sequence unchanged, so new ids carry on
        // from the old counter unless deleteAll also runs.
        final SupportSQLiteStatement _stmt = __deleteAllQuery.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __deleteAllQuery.release(_stmt);
        }
      }
    }, $completion);
  }
}
