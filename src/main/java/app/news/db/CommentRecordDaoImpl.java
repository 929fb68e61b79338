/*
 * Reads and writes comment_record rows through Room for one news item. Each of the three read
 * methods acquires a pooled query, binds its ids and hands a Callable to CoroutinesRoom.execute,
 * which runs it away from the caller and resumes the continuation with the resulting list. Each
 * Callable maps cursor rows to CommentRecord objects, then closes the cursor and releases the
 * query. The reads narrow step by step: by news id alone, by news and recommend id, or by all
 * three ids. Inserts go through the CommentRecordInsertAdapter built in the constructor, inside an
 * explicit transaction.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;


import com.telrenia.android.localnews.model.CommentRecord;

import androidx.room.util.CursorUtil;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;

public final class CommentRecordDaoImpl implements CommentRecordDao {
    /**
     * Shared by every query here and by the insertion adapter, which the constructor builds on
     * this same instance.
     */
    public final RoomDatabase db;
    /**
     * Holds the INSERT OR REPLACE statement. It is created once per DAO, so every insertComment
     * call reuses it.
     */
    public final CommentRecordInsertAdapter insertionAdapter;

    public CommentRecordDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapter = new CommentRecordInsertAdapter(roomDatabase);
    }

    @Override
    public final Object getComments(long newsId, Continuation<? super List<CommentRecord>> continuation) {
        // The second argument is the number of ? placeholders. acquire returns a pooled query
        // object that has to be released, and the finally block in call() does that.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM comment_record WHERE news_id =?", 1);
        // binds the last argument and creates the cancellation signal
        query.bindLong(1, newsId);
        // The same signal goes to both execute and DBUtil.query, so cancelling the calling
        // coroutine can abort the running SQLite query.
        final CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // false means no transaction wraps this read. The list returned by the Callable becomes
        // the result of the suspending call.
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<List<CommentRecord>>() {
            @Override
            public List<CommentRecord> call() throws Exception {
                // maybeCopy is false, so the cursor is read directly and not copied into memory
                // first.
                Cursor cursor = DBUtil.query(CommentRecordDaoImpl.this.db, query, false, cancellationSignal);
                try {
                    // Indexes are looked up by name once, before the loop. With SELECT * this
                    // still works if the columns are reordered, and getColumnIndexOrThrow throws
                    // IllegalArgumentException if a column is absent.
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int recommendIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_id");
                    int replyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reply_id");
                    int showIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show");
                    int likeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like");
                    // Sized to the row count. A news id with no rows yields an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long recordNewsId = cursor.getLong(newsIdIndex);
                        long recordRecommendId = cursor.getLong(recommendIdIndex);
                        long recordReplyId = cursor.getLong(replyIdIndex);
                        int show = cursor.getInt(showIndex);
                        // Arguments are positional (news, recommend, reply, show, like), the same
                        // order CommentRecordInsertAdapter binds. show and like are read as int,
                        // with no null check.
                        arrayList.add(new CommentRecord(recordNewsId, recordRecommendId, recordReplyId, show, cursor.getInt(likeIndex)));
                    }
                    return arrayList;
                } finally {
                    // Closes the cursor before the query goes back to the pool. This runs on
                    // normal return, on an exception, and on cancellation.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getCommentPage(final long newsId, final long recommendId, final long replyId, Continuation<? super List<CommentRecord>> continuation) {
        // A row must match all three ids. Placeholders 1 to 3 take newsId, recommendId and replyId
        // in that order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM comment_record WHERE news_id =? and recommend_id=? and reply_id=?", 3);
        query.bindLong(1, newsId);
        query.bindLong(2, recommendId);
        query.bindLong(3, replyId);
        final CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // Same read path as getComments. Only the WHERE clause and the bound values differ.
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<List<CommentRecord>>() {
            @Override
            public List<CommentRecord> call() throws Exception {
                Cursor cursor = DBUtil.query(CommentRecordDaoImpl.this.db, query, false, cancellationSignal);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int recommendIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_id");
                    int replyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reply_id");
                    int showIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show");
                    int likeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long recordNewsId = cursor.getLong(newsIdIndex);
                        long recordRecommendId = cursor.getLong(recommendIdIndex);
                        long recordReplyId = cursor.getLong(replyIdIndex);
                        int show = cursor.getInt(showIndex);
                        arrayList.add(new CommentRecord(recordNewsId, recordRecommendId, recordReplyId, show, cursor.getInt(likeIndex)));
                    }
                    return arrayList;
                } finally {
                    // Same cleanup order as the other reads: the cursor is closed first, then the
                    // query is released.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getReplies(final long newsId, final long recommendId, Continuation<? super List<CommentRecord>> continuation) {
        // reply_id is left unfiltered. For news 7 and recommend 3, every row under that pair is
        // returned, whatever its reply id. That includes any rows getCommentPage(7, 3, r) would
        // return for a given r.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM comment_record WHERE news_id =? and recommend_id=?", 2);
        query.bindLong(1, newsId);
        query.bindLong(2, recommendId);
        final CancellationSignal cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<List<CommentRecord>>() {
            @Override
            public List<CommentRecord> call() throws Exception {
                Cursor cursor = DBUtil.query(CommentRecordDaoImpl.this.db, query, false, cancellationSignal);
                try {
                    int newsIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
                    int recommendIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_id");
                    int replyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reply_id");
                    int showIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show");
                    int likeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long recordNewsId = cursor.getLong(newsIdIndex);
                        long recordRecommendId = cursor.getLong(recommendIdIndex);
                        long recordReplyId = cursor.getLong(replyIdIndex);
                        int show = cursor.getInt(showIndex);
                        arrayList.add(new CommentRecord(recordNewsId, recordRecommendId, recordReplyId, show, cursor.getInt(likeIndex)));
                    }
                    return arrayList;
                } finally {
                    // Runs even when a column lookup throws, so the pooled query is never left
                    // unreleased.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertComment(final CommentRecord commentRecord, Continuation<? super Unit> continuation) {
        // true has Room run the Callable on its transaction path. Unlike the reads, no
        // cancellation signal is passed here.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction makes the insert atomic: a failed insert leaves the
                // table unchanged.
                CommentRecordDaoImpl.this.db.beginTransaction();
                try {
                    // db.setTransactionSuccessful() is reached only if this call returns normally.
                    // db.endTransaction() in the finally block runs on every path, including a
                    // throwing insert. Keep the insert between beginTransaction() and
                    // setTransactionSuccessful().
                    CommentRecordDaoImpl.this.insertionAdapter.insert(commentRecord);
                    CommentRecordDaoImpl.this.db.setTransactionSuccessful();
                    // Kotlin's Unit value, which the suspending caller receives as its no-value
                    // result.
                    return Unit.INSTANCE;
                } finally {
                    // If setTransactionSuccessful was not reached, this call rolls the insert
                    // back.
                    CommentRecordDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }
}
