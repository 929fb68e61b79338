/*
 * Stores and reads the foryou_news table as a suspending data-access object. Each public method
 * hands a Callable to CoroutinesRoom.execute: writes run in a transaction, and reads get a
 * cancellation signal. Inserts go through ForyouNewsInsertAdapter. deleteAll and clearAll run the
 * two shared statements built once in the constructor. Each statement is acquired, executed and
 * then released in a finally block. deleteAll empties the table, while clearAll only resets the
 * table's autoincrement counter. getForyouPage and countForyou each bind one parameter into a
 * pooled RoomSQLiteQuery and always release it after reading the cursor.
 */
package app.news.db;

import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.ForyouNews;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ForyouNewsDaoImpl implements ForyouNewsDao {
    /**
     * The one database that every statement, adapter and query in this object is built on and run
     * against.
     */
    public final RoomDatabase db;

    /**
     * Writes each ForyouNews with INSERT OR REPLACE, so a row that has a stored id overwrites the
     * row with the same id.
     */
    public final ForyouNewsInsertAdapter __insertionAdapterOfForyouNews;

    public final DeleteAllForyouNewsStatement deleteAllForyouNewsStatement;

    /**
     * Rewrites the sqlite_sequence counter for foryou_news; only clearAll uses it.
     */
    public final ResetForyouSequenceStatement resetForyouSequenceStatement;



    /**
     * Builds the adapter and both statements once, so their compiled SQL can be reused across
     * calls instead of being prepared again each time.
     */
    public ForyouNewsDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfForyouNews = new ForyouNewsInsertAdapter(__db);
        this.deleteAllForyouNewsStatement = new DeleteAllForyouNewsStatement(__db);
        this.resetForyouSequenceStatement = new ResetForyouSequenceStatement(__db);
    }



    @Override
    public Object insertAll(final List<ForyouNews> newsList,
            final Continuation<? super Unit> paramContinuation) {
        // Passing true runs the Callable in a transaction, and beginTransaction below wraps the
        // whole list in a single transaction. If one row fails, setTransactionSuccessful is never
        // reached and none of the rows are kept.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    __insertionAdapterOfForyouNews.insert(newsList);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only when setTransactionSuccessful ran first; after
                    // an exception it rolls back.
                    db.endTransaction();
                }
            }
        }, paramContinuation);
    }

    @Override
    public Object clearAll(final Continuation<? super Unit> paramContinuation) {
        // Only resets the autoincrement counter and leaves the rows in place. With the table
        // empty, the next insert with id 0 gets id 1. If rows remain, SQLite still picks an id
        // past the largest existing one.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction opens and released only after
                // endTransaction, so it is never handed back while it is still in use.
                final SupportSQLiteStatement _stmt = resetForyouSequenceStatement.acquire();
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    resetForyouSequenceStatement.release(_stmt);
                }
            }
        }, paramContinuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> paramContinuation) {
        // Removes every foryou_news row but does not reset the counter, so new ids continue from
        // where the sequence left off.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllForyouNewsStatement.acquire();
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteAllForyouNewsStatement.release(_stmt);
                }
            }
        }, paramContinuation);
    }

    @Override
    public Object getForyouPage(final int limit,
            final Continuation<? super List<ForyouNews>> paramContinuation) {
        // There is no ORDER BY, so rows come back in SQLite's scan order. For example, a limit of
        // 20 yields at most 20 items, and SQLite treats a negative LIMIT as no limit.
        final String _sql = "SELECT * FROM foryou_news LIMIT ?";
        // The query comes from a shared pool; the finally block in call() returns it, so it must
        // not be used after the Callable finishes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, limit);
        // If the calling coroutine is cancelled, execute cancels this signal and aborts the
        // running query.
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<ForyouNews>>() {
            @Override
            public List<ForyouNews> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    // Column positions are looked up once before the loop; a missing column throws
                    // before any row is read.
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The list is sized to the cursor's row count; an empty result gives an empty
                    // list, never null.
                    final List<ForyouNews> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ForyouNews _item;
                        final long _tmpNewsId;
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        final int _tmpGroup;
                        _tmpGroup = _cursor.getInt(_cursorIndexOfGroup);
                        // The constructor takes only news_id and group, so the row id has to be
                        // applied afterwards with setId.
                        _item = new ForyouNews(_tmpNewsId,_tmpGroup);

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
        }, paramContinuation);
    }

    @Override
    public Object countForyou(final long newsId,
            final Continuation<? super Long> paramContinuation) {
        // Returns the id of a row whose news_id matches, not a number of rows. For example, news
        // 42 stored under id 7 yields 7, and an unknown news id yields null.
        final String _sql = "SELECT id FROM foryou_news WHERE news_id = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, newsId);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    final Long _result;
                    // If there is no first row, the result is null; the isNull check also turns a
                    // NULL id into null instead of 0.
                    if (_cursor.moveToFirst()) {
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
        }, paramContinuation);
    }
}
