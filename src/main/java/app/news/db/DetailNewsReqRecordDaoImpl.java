/*
 * Looks up, batch-inserts and deletes detail_news_req_record rows for a coroutine caller. Each
 * method wraps its SQL work in a Callable. CoroutinesRoom.execute runs that Callable and returns
 * its result through the continuation. Writes reuse the two statement holders built in the
 * constructor, and both holders share this class's RoomDatabase. The lookup takes a fresh pooled
 * query on each call and returns it to the pool when it is done.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.telrenia.android.localnews.model.DetailNewsReqRecord;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class DetailNewsReqRecordDaoImpl implements DetailNewsReqRecordDao
{
    /**
     * The single database that the lookup, the insert adapter and the delete statement all run
     * against.
     */
    public final RoomDatabase database;
    public final DetailNewsReqRecordInsertionAdapter insertionAdapter;
    public final DetailNewsReqRecordDeleteStatement deleteStatement;

    public DetailNewsReqRecordDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        // The helpers are built once per DAO, so each keeps its compiled statement for reuse
        // across calls.
        this.insertionAdapter = new DetailNewsReqRecordInsertionAdapter(database);
        this.deleteStatement = new DetailNewsReqRecordDeleteStatement(database);
    }

    // Looks up the id of an existing matching record; resolves to null when there is none.
    @Override
    public Object insertRecord(final long newsId, final long detailNewsId, final String type, final Continuation<? super Long> continuation) {
        // The 3 is the number of placeholders and must match the three binds below; acquire takes
        // the query object from Room's pool.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.Companion.acquire("SELECT id FROM detail_news_req_record WHERE news_id = ? AND detail_news_id = ? AND type = ? Limit 1", 3);
        sqlQuery.bindLong(1, newsId);
        sqlQuery.bindLong(2, detailNewsId);
        // A null type binds SQL NULL, and type = NULL never matches in SQL, so a null type always
        // resolves to null.
        if (type == null) {
            sqlQuery.bindNull(3);
        }
        else {
            sqlQuery.bindString(3, type);
        }
        // The same signal goes to execute and to the query, so cancelling the calling coroutine
        // can stop a running read.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor cursor = DBUtil.query(DetailNewsReqRecordDaoImpl.this.database, sqlQuery, false, cancellationSignal);
                try {
                    Long value;
                    // LIMIT 1 leaves at most one row. For example, news 5 and detail 9 with no
                    // matching row give no first row, so the result is null; a NULL id also gives
                    // null.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        value = cursor.getLong(0);
                    }
                    else {
                        value = null;
                    }
                    return value;
                }
                finally {
                    // The finally block returns the pooled query even if reading throws; sqlQuery
                    // must not be touched after release.
                    cursor.close();
                    sqlQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<DetailNewsReqRecord> insertEntityList, final Continuation<? super Unit> continuation) {
        // The explicit begin and end below make the batch atomic. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back the whole list.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                DetailNewsReqRecordDaoImpl.this.database.beginTransaction();
                try {
                    // Each record replaces any row it clashes with, because the adapter uses
                    // INSERT OR REPLACE; an empty list writes nothing but still commits.
                    DetailNewsReqRecordDaoImpl.this.insertionAdapter.insert(insertEntityList);
                    DetailNewsReqRecordDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    DetailNewsReqRecordDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteRecord(final long detailNewsId, final String type, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement, which must be released after
                // use; the finally block does that.
                final SupportSQLiteStatement statement = DetailNewsReqRecordDaoImpl.this.deleteStatement.acquire();
                statement.bindLong(1, detailNewsId);
                final String typeValue = type;
                // As in the lookup, a NULL type matches no row, so nothing is deleted.
                if (typeValue == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, typeValue);
                }
                DetailNewsReqRecordDaoImpl.this.database.beginTransaction();
                try {
                    // Removes every row with this detail id and type, whatever its news_id.
                    statement.executeUpdateDelete();
                    DetailNewsReqRecordDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    DetailNewsReqRecordDaoImpl.this.database.endTransaction();
                    // Released only after the transaction ends, so another caller can't get the
                    // statement while it is still in use.
                    DetailNewsReqRecordDaoImpl.this.deleteStatement.release(statement);
                }
            }
        }, continuation);
    }
}
