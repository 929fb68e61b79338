/*
 * Implements the offline-news DAO over a Room database: insert, several deletes, a lookup by
 * news_id, and upserts. Each write wraps one compiled statement in a transaction and runs it
 * through CoroutinesRoom.execute, which suspends the caller until the database work finishes on
 * Room's executor. The shared statements are built once in the constructor and are acquired and
 * released around each call. The read goes through a pooled RoomSQLiteQuery and a cursor, both
 * closed inside the callable.
 */
package com.telrenia.android.localnews.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.OfflineNews;

import androidx.room.util.CursorUtil;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

import androidx.room.CoroutinesRoom;


public final class OfflineNewsDaoImpl implements OfflineNewsDao {
    /**
     * Database that every statement and transaction below runs against; all helper statements are
     * built from this same instance.
     */
    public final RoomDatabase database;

    /**
     * Binds an OfflineNews into an INSERT OR REPLACE on offline_news; used by insert.
     */
    public final OfflineNewsInsertionAdapter offlineNewsInsertionAdapter;

    /**
     * Shared DELETE FROM offline_news statement; deleteExpired runs it.
     */
    public final DeleteAllOfflineNewsStatement deleteAllStatement;

    /**
     * Shared statement deleting offline_news rows by news_id; used by deleteById.
     */
    public final DeleteOfflineNewsRowStatement deleteByIdStatement;

    /**
     * Shared statement setting the offline_news sequence counter to 0; used by deleteAll.
     */
    public final ResetOfflineNewsSequenceStatement resetSequenceStatement;

    /**
     * Building the helpers only wraps the database; each SQL string is compiled lazily on its
     * first acquire.
     */
    public OfflineNewsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.offlineNewsInsertionAdapter = new OfflineNewsInsertionAdapter(database);
        this.deleteAllStatement = new DeleteAllOfflineNewsStatement(database);
        this.deleteByIdStatement = new DeleteOfflineNewsRowStatement(database);
        this.resetSequenceStatement = new ResetOfflineNewsSequenceStatement(database);
    }

    @Override
    public final Object insert(final OfflineNews news, final Continuation<? super Unit> $completion) {
        // Passing true makes Room run the callable as a transaction on its executor; the explicit
        // begin and end below keep the insert in one transaction whose success flag is set only if
        // insert returns normally.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
               database.beginTransaction();
               try {
                  offlineNewsInsertionAdapter.insert(news);
                  database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  // endTransaction commits when setTransactionSuccessful was reached and rolls
                  // back otherwise, e.g. when insert throws.
                  database.endTransaction();
               }
            }
        }, $completion);
    }

    @Override
    public final Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
               // Acquired before the transaction so the finally block can hand it back; release
               // comes after endTransaction so the statement is returned on success and failure
               // alike.
               final SupportSQLiteStatement _stmt = resetSequenceStatement.acquire();
               database.beginTransaction();
               try {
                  // The row count returned by executeUpdateDelete is ignored.
                  _stmt.executeUpdateDelete();
                  database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  database.endTransaction();
                  resetSequenceStatement.release(_stmt);
               }
            }
        }, $completion);
    }

    @Override
    public final Object deleteExpired(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
               final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
               database.beginTransaction();
               try {
                  // Runs DELETE FROM offline_news; the affected-row count is discarded.
                  _stmt.executeUpdateDelete();
                  database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  database.endTransaction();
                  deleteAllStatement.release(_stmt);
               }
            }
        }, $completion);
    }

    @Override
    public final Object deleteById(final long newsId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
               final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
               // For example newsId 42 deletes rows with news_id 42; when no row matches, the
               // delete simply affects zero rows and no error is raised.
               _stmt.bindLong(1, newsId);
               database.beginTransaction();
               try {
                  _stmt.executeUpdateDelete();
                  database.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  database.endTransaction();
                  deleteByIdStatement.release(_stmt);
               }
            }
        }, $completion);
    }

    @Override
    public final Object getById(final long newsId, final Continuation<? super OfflineNews> $completion) {
        final String _sql = "SELECT * FROM offline_news where news_id=?";
        // Takes a pooled query sized for one argument; release in the finally returns it to the
        // pool only after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, 1);
        // Binds newsId to argument 1 and creates the signal for cancelling the query
        _statement.bindLong(1, newsId);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // false means no transaction; cancelling the calling coroutine fires the signal, which
        // aborts a query still running.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<OfflineNews>() {
            @Override
            public OfflineNews call() throws Exception {
               // false tells DBUtil not to copy the cursor into memory, so it must be read and
               // closed within this callable.
               final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
               try {
                  // Both column indexes are resolved before any row is read; a missing column
                  // throws instead of returning a bad index.
                  final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                  final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  final OfflineNews _result;
                  // Only the first row is read, so extra rows sharing the news_id are ignored, and
                  // an empty result yields null.
                  if (_cursor.moveToFirst()) {
                     final long _tmpNewsId;
                     _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                     // The constructor takes news_id and the id is set afterwards, e.g. a row with
                     // news_id 42 and id 3 becomes OfflineNews(42) with id 3.
                     _result = new OfflineNews(_tmpNewsId);
                     _result.setId(_cursor.getLong(_cursorIndexOfId));
                  } else {
                     _result = null;
                  }
                  return _result;
               } finally {
                  // The cursor closes before the query returns to the pool, and both happen even
                  // when reading throws.
                  _cursor.close();
                  _statement.release();
               }
            }
        }, $completion);
    }

    @Override
    public final Object update(final OfflineNews news, final Continuation<? super Unit> $completion) {
        // Delegates to the interface's default insertOrUpdate, passing this DAO so that default
        // runs against this instance.
        return OfflineNewsDao.DefaultImpls.insertOrUpdate(this, news, $completion);
    }

    @Override
    public final Object insertOrUpdate(final OfflineNews news, final Continuation<? super Unit> $completion) {
        // Same delegation as update, so the two methods behave identically.
        return OfflineNewsDao.DefaultImpls.insertOrUpdate(this, news, $completion);
    }
}
