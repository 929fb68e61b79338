/*
 * Lists, batch-inserts and clears topic_news rows, and resets the table's counter in
 * sqlite_sequence. The read takes a fresh pooled query per call. Each write reuses a statement
 * holder created in the constructor and runs inside an explicit transaction, so a failure rolls
 * back. deleteAll runs only the counter reset and leaves the rows, while clearAll removes every
 * row and leaves the counter. Running both on an AUTOINCREMENT key gives an empty table whose next
 * id starts again at 1.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.telrenia.android.localnews.model.TopicNews;

import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for topic_news. Each method hands its work to CoroutinesRoom and delivers its
 * result through the continuation.
 */
public final class TopicNewsDaoImpl implements TopicNewsDao
{
    /**
     * Shared by the three statement holders below and by the read query.
     */
    public final RoomDatabase database;
    public final TopicNewsInsertionAdapter insertionAdapter;
    public final TopicNewsDeleteAll deleteAllStatement;
    /**
     * Each holder keeps one compiled statement, which is reused across calls whenever it is not in
     * use.
     */
    public final TopicNewsResetSequence resetSequenceStatement;

    public TopicNewsDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new TopicNewsInsertionAdapter(database);
        this.deleteAllStatement = new TopicNewsDeleteAll(database);
        this.resetSequenceStatement = new TopicNewsResetSequence(database);
    }

    @Override
    public Object getAllTopics(final Continuation<? super List<TopicNews>> continuation) {
        // The query has no placeholders, hence the 0; a new pooled query is taken on each call.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.Companion.acquire("SELECT * FROM topic_news", 0);
        // Handed to both execute and the query, so cancelling the calling coroutine can stop the
        // read.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<TopicNews>>() {
            @Override
            public List<TopicNews> call() throws Exception {
                final Cursor cursor = DBUtil.query(TopicNewsDaoImpl.this.database, sqlQuery, false, cancellationSignal);
                try {
                    // Only news_id and id are read from SELECT *; a missing column throws here.
                    final int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Sized to the row count; an empty table yields an empty list.
                    final ArrayList list = new ArrayList<TopicNews>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The constructor takes only news_id, so id is applied through the setter.
                        final TopicNews topicNews = new TopicNews(cursor.getLong(newsIdIndex));
                        topicNews.setId(cursor.getLong(idIndex));
                        list.add(topicNews);
                    }
                    return list;
                }
                finally {
                    // The finally block returns the pooled query even when reading fails.
                    cursor.close();
                    sqlQuery.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<TopicNews> insertEntityList, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                TopicNewsDaoImpl.this.database.beginTransaction();
                try {
                    // Each TopicNews becomes one INSERT OR REPLACE. If any insert throws,
                    // setTransactionSuccessful is skipped and the whole batch rolls back.
                    TopicNewsDaoImpl.this.insertionAdapter.insert(insertEntityList);
                    TopicNewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    TopicNewsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // This method acquires the sequence-reset statement, so rows stay in place and
                // only the topic_news counter goes to 0.
                final SupportSQLiteStatement statement = TopicNewsDaoImpl.this.resetSequenceStatement.acquire();
                TopicNewsDaoImpl.this.database.beginTransaction();
                try {
                    // Touches at most the single sqlite_sequence row named topic_news; if that row
                    // doesn't exist, nothing changes.
                    statement.executeUpdateDelete();
                    TopicNewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    TopicNewsDaoImpl.this.database.endTransaction();
                    // Released after the transaction ends, so the shared statement is free for the
                    // next caller.
                    TopicNewsDaoImpl.this.resetSequenceStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object clearAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The row delete empties topic_news but leaves the counter, so with AUTOINCREMENT
                // new ids continue past the highest one used.
                final SupportSQLiteStatement statement = TopicNewsDaoImpl.this.deleteAllStatement.acquire();
                TopicNewsDaoImpl.this.database.beginTransaction();
                try {
                    // On an empty table this removes nothing and still commits.
                    statement.executeUpdateDelete();
                    TopicNewsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    TopicNewsDaoImpl.this.database.endTransaction();
                    TopicNewsDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }
}
