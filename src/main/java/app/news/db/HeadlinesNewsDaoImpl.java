/*
 * Reads and writes the headlines_news table, one news_id and one id per row, as suspend functions
 * built on Room's coroutine support. Each read takes a pooled RoomSQLiteQuery and runs it through
 * CoroutinesRoom.execute with a cancellation signal. It then maps every cursor row to a
 * HeadlinesNews and closes the cursor and releases the query in a finally block. Each write runs
 * either the insertion adapter or one shared statement inside an explicit database transaction, so
 * a failure rolls the change back. The three adapters are built once in the constructor and reused
 * by every call, which is why each acquired statement is released when the call ends.
 */
package app.news.db;

import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.HeadlinesNews;

import androidx.room.util.CursorUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HeadlinesNewsDaoImpl implements HeadlinesNewsDao {
    /**
     * The database every query and transaction runs against; the three adapters below are built on
     * this same instance, so their statements and this DAO's transactions target one database.
     */
    public final RoomDatabase database;
    public final HeadlinesNewsDeleteAdapter deleteAdapter;
    public final HeadlinesNewsInsertAdapter insertAdapter;
    public final HeadlinesNewsResetSequenceAdapter resetSequenceAdapter;

    public HeadlinesNewsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new HeadlinesNewsInsertAdapter(roomDatabase);
        this.deleteAdapter = new HeadlinesNewsDeleteAdapter(roomDatabase);
        this.resetSequenceAdapter = new HeadlinesNewsResetSequenceAdapter(roomDatabase);
    }

    @Override
    public Object getAllHeadlines(Continuation<? super List<HeadlinesNews>> continuation) {
        // The second argument is the number of ? placeholders, none here. The pooled query is
        // released in the finally block of call, after the cursor is closed, so it goes back to
        // the pool even when reading fails.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM headlines_news", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // false means the read is not wrapped in a transaction. The same signal is passed to the
        // query below, so cancelling the calling coroutine can abort a query that is still
        // running.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<HeadlinesNews>>() {
            @Override
            public List<HeadlinesNews> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(HeadlinesNewsDaoImpl.this.database, statement, false, cancellationSignal);
                try {
                    // Indexes are resolved by column name once per call instead of being assumed
                    // by position; if a column is missing, this throws rather than reading the
                    // wrong one.
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Presized to the row count; with no rows the loop never runs and an empty
                    // list, not null, is returned.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        HeadlinesNews headlinesNews = new HeadlinesNews(cursor.getLong(newsIdIndex));
                        // id is not a constructor parameter of HeadlinesNews, so it is copied from
                        // the row after construction.
                        headlinesNews.setId(cursor.getLong(idIndex));
                        arrayList.add(headlinesNews);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getHeadlinesPage(int limit, Continuation<? super List<HeadlinesNews>> continuation) {
        // The page size is bound as an integer, and SQLite treats a negative LIMIT as no limit.
        // With no ORDER BY, SQLite decides which rows fill the page: limit 20 over 35 rows returns
        // 20 of them, and limit 0 returns an empty list.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM headlines_news LIMIT ?", 1);
        statement.bindLong(1, limit);
        final CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<HeadlinesNews>>() {
            @Override
            public List<HeadlinesNews> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(HeadlinesNewsDaoImpl.this.database, statement, false, cancellationSignal);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        HeadlinesNews headlinesNews = new HeadlinesNews(cursor.getLong(newsIdIndex));
                        headlinesNews.setId(cursor.getLong(idIndex));
                        arrayList.add(headlinesNews);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<HeadlinesNews> list, Continuation<? super Unit> continuation) {
        // true marks this block as a write so Room runs it in a transaction context. The explicit
        // begin and end below make every row of the list commit together or not at all.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                HeadlinesNewsDaoImpl.this.database.beginTransaction();
                try {
                    // The adapter issues INSERT OR REPLACE, so an entry whose id matches an
                    // existing row overwrites it and an entry with id 0 gets a new key. An empty
                    // list inserts nothing and still commits.
                    HeadlinesNewsDaoImpl.this.insertAdapter.insert(list);
                    HeadlinesNewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If insert throws before setTransactionSuccessful, ending the transaction
                    // rolls back every row inserted so far in this call.
                    HeadlinesNewsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Runs only the sequence-reset statement: the headlines_news counter in
                // sqlite_sequence is set to 0 and no rows are removed; clearAll is what deletes
                // rows. Once the table is empty, SQLite gives the next AUTOINCREMENT key as 1
                // instead of continuing from the old highest value. If sqlite_sequence has no row
                // for the table, nothing changes.
                SupportSQLiteStatement statement = HeadlinesNewsDaoImpl.this.resetSequenceAdapter.acquire();
                HeadlinesNewsDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    HeadlinesNewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HeadlinesNewsDaoImpl.this.database.endTransaction();
                    // Released after the transaction ends, on success or failure, so the adapter
                    // can hand the same compiled statement to the next caller.
                    HeadlinesNewsDaoImpl.this.resetSequenceAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Deletes every row of headlines_news in one statement but leaves its
                // AUTOINCREMENT counter as it was, so new keys keep rising until deleteAll resets
                // it.
                SupportSQLiteStatement statement = HeadlinesNewsDaoImpl.this.deleteAdapter.acquire();
                HeadlinesNewsDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    HeadlinesNewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HeadlinesNewsDaoImpl.this.database.endTransaction();
                    HeadlinesNewsDaoImpl.this.deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
