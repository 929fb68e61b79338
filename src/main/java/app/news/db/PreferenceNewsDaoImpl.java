/*
 * Reads and writes the preference_news table, where each row links a news_id to a category id and
 * an optional category name, as suspend functions built on Room's coroutine support. The two reads
 * bind their arguments into a pooled RoomSQLiteQuery and run it through CoroutinesRoom.execute
 * with a cancellation signal. They map each row to a PreferenceNews and close the cursor and
 * release the query in a finally block. The three writes each run inside an explicit transaction:
 * batch insert through the adapter, delete by category, and reset of the AUTOINCREMENT counter.
 * All of them reuse adapters created once in the constructor.
 */
package app.news.db;

import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrenia.android.localnews.model.PreferenceNews;

import androidx.room.util.CursorUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PreferenceNewsDaoImpl implements PreferenceNewsDao {
    /**
     * The database every statement runs against; the adapters below are built on the same
     * instance, so their statements and this DAO's transactions target one database.
     */
    public final RoomDatabase database;
    public final PreferenceNewsDeleteAdapter deleteAdapter;
    public final PreferenceNewsInsertAdapter insertAdapter;
    public final PreferenceNewsResetSequenceAdapter resetSequenceAdapter;

    public PreferenceNewsDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new PreferenceNewsInsertAdapter(roomDatabase);
        this.deleteAdapter = new PreferenceNewsDeleteAdapter(roomDatabase);
        this.resetSequenceAdapter = new PreferenceNewsResetSequenceAdapter(roomDatabase);
    }

    @Override
    public Object getPreferencesByCategory(int categoryId, int limit, Continuation<? super List<PreferenceNews>> continuation) {
        // Two placeholders, bound in order: category_id first, then the LIMIT.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM preference_news WHERE category_id =? LIMIT ?", 2);
        statement.bindLong(1, (long) categoryId);
        // For example, categoryId 3 with limit 10 returns at most 10 rows whose category_id is 3.
        // SQLite treats a negative limit as no limit, and with no ORDER BY it decides which
        // matching rows come back.
        statement.bindLong(2, limit);
        final CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // false runs the read outside a transaction, and the same signal goes to the query below
        // so cancelling the calling coroutine can abort it while it runs.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<PreferenceNews>>() {
            @Override
            public List<PreferenceNews> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(PreferenceNewsDaoImpl.this.database, statement, false, cancellationSignal);
                try {
                    // Indexes are resolved by name once per call; a missing column throws before
                    // any row is mapped.
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long newsId = cursor.getLong(newsIdIndex);
                        // Read from the row instead of reusing the argument; the WHERE clause
                        // means every returned row carries the requested category.
                        int rowCategoryId = cursor.getInt(categoryIdIndex);
                        // category_name may be NULL in the table, and it stays null here rather
                        // than being read as text.
                        String categoryName = null;
                        if (!cursor.isNull(categoryNameIndex)) {
                            categoryName = cursor.getString(categoryNameIndex);
                        }
                        PreferenceNews preferenceNews = new PreferenceNews(newsId, rowCategoryId, categoryName);
                        // id is not a constructor parameter of PreferenceNews, so it is copied
                        // from the row afterwards.
                        preferenceNews.setId(cursor.getLong(idIndex));
                        arrayList.add(preferenceNews);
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
    public Object getPreferencePage(int limit, Continuation<? super List<PreferenceNews>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.Companion.acquire("SELECT * FROM preference_news LIMIT ?", 1);
        // The same mapping as the category query but with no filter: one page of up to limit rows
        // from any category, with the order left to SQLite.
        statement.bindLong(1, limit);
        final CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<PreferenceNews>>() {
            @Override
            public List<PreferenceNews> call() {
                Cursor cursor = androidx.room.util.DBUtil.query(PreferenceNewsDaoImpl.this.database, statement, false, cancellationSignal);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int categoryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_name");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long newsId = cursor.getLong(newsIdIndex);
                        int categoryId = cursor.getInt(categoryIdIndex);
                        String categoryName = null;
                        if (!cursor.isNull(categoryNameIndex)) {
                            categoryName = cursor.getString(categoryNameIndex);
                        }
                        PreferenceNews preferenceNews = new PreferenceNews(newsId, categoryId, categoryName);
                        preferenceNews.setId(cursor.getLong(idIndex));
                        arrayList.add(preferenceNews);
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
    public Object insertAll(final List<PreferenceNews> list, Continuation<? super Unit> continuation) {
        // true marks this block as a write. The explicit transaction below makes every entity in
        // the list commit together, or none of them if one insert fails.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                PreferenceNewsDaoImpl.this.database.beginTransaction();
                try {
                    // INSERT OR REPLACE means an entry whose id matches an existing row overwrites
                    // it, and an entry with id 0 gets a new key; an empty list commits without
                    // changes.
                    PreferenceNewsDaoImpl.this.insertAdapter.insert(list);
                    PreferenceNewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PreferenceNewsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Runs only the sequence-reset statement: the preference_news counter in
                // sqlite_sequence goes back to 0 and no rows are removed. Once the table is empty,
                // the next AUTOINCREMENT key is 1 again; if sqlite_sequence has no row for the
                // table, nothing changes.
                SupportSQLiteStatement statement = PreferenceNewsDaoImpl.this.resetSequenceAdapter.acquire();
                PreferenceNewsDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PreferenceNewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PreferenceNewsDaoImpl.this.database.endTransaction();
                    // Released after the transaction ends on any path, so the shared statement can
                    // be acquired again.
                    PreferenceNewsDaoImpl.this.resetSequenceAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deletePreference(final int categoryId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = PreferenceNewsDaoImpl.this.deleteAdapter.acquire();
                // The adapter's single placeholder must be bound after acquire and before the
                // statement runs, because the acquired statement is shared between calls.
                statement.bindLong(1, (long) categoryId);
                PreferenceNewsDaoImpl.this.database.beginTransaction();
                try {
                    // Removes every row of the given category; if no row matches, the transaction
                    // still commits with no change.
                    statement.executeUpdateDelete();
                    PreferenceNewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PreferenceNewsDaoImpl.this.database.endTransaction();
                    PreferenceNewsDaoImpl.this.deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
