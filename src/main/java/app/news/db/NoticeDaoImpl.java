/*
 * Stores, reads, updates and deletes rows of the notice table as a suspending data-access object.
 * Writes go through NoticeInsertAdapter or one of four shared statements built once in the
 * constructor. Each write acquires and binds its statement, runs it inside a transaction and
 * releases it in finally after the transaction ends. getNotices binds the notice type into a
 * pooled query, runs it with a cancellation signal and maps every row to a Notice. Its constructor
 * arguments follow the same column order the adapter binds.
 */
package app.news.db;

import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.Notice;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NoticeDaoImpl implements NoticeDao {
    /**
     * The one database that every adapter, statement and query here runs on.
     */
    public final RoomDatabase db;

    /**
     * Writes each Notice with INSERT OR IGNORE, so a conflicting row is skipped rather than
     * replaced.
     */
    public final NoticeInsertAdapter __insertionAdapterOfNotice;

    /**
     * Sets is_read to 1 for one id; used by the single-argument markNoticeRead.
     */
    public final MarkReadStatement markReadStatement;

    /**
     * Writes notice_flag by comment_id alone; used by the two-argument markNoticeRead.
     */
    public final UpdateFlagByCommentStatement updateFlagByCommentStatement;

    /**
     * Writes notice_flag by comment_id and reply_id together; used by the three-argument
     * markNoticeRead.
     */
    public final UpdateFlagByCommentAndReplyStatement updateFlagByCommentAndReplyStatement;

    public final DeleteNoticeStatement deleteNoticeStatement;

    /**
     * Builds all the write helpers once, so their compiled SQL is reused on each call.
     */
    public NoticeDaoImpl(final RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfNotice = new NoticeInsertAdapter(__db);
        this.markReadStatement = new MarkReadStatement(__db);
        this.updateFlagByCommentStatement = new UpdateFlagByCommentStatement(__db);
        this.updateFlagByCommentAndReplyStatement = new UpdateFlagByCommentAndReplyStatement(__db);
        this.deleteNoticeStatement = new DeleteNoticeStatement(__db);
    }

    @Override
    public Object insertNotices(final List<Notice> notices,
            final Continuation<? super Unit> paramContinuation) {
        // The whole list is inserted inside one transaction. If any row throws, nothing from the
        // batch is kept; rows that conflict are skipped silently instead.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    __insertionAdapterOfNotice.insert(notices);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, paramContinuation);
    }

    @Override
    public Object getNotices(final int type, final Continuation<? super List<Notice>> paramContinuation) {
        // Only rows whose notice_type equals the argument are returned, for example type 2 yields
        // only type-2 notices. There is no ORDER BY, so the order is SQLite's scan order.
        final String _sql = "SELECT * from notice WHERE notice_type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, type);
        // Cancelling the calling coroutine cancels this signal, which aborts the running query.
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<Notice>>() {
            @Override
            public List<Notice> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(db, _statement, false, _cancellationSignal);
                try {
                    // The indices are resolved once before the loop; each lookup throws if the
                    // column is absent from SELECT *. The column for the header URL is named
                    // from_user_head_url.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
                    final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
                    final int _cursorIndexOfNewsImg = CursorUtil.getColumnIndexOrThrow(_cursor, "news_img");
                    final int _cursorIndexOfNewsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "news_title");
                    final int _cursorIndexOfFromUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user_name");
                    final int _cursorIndexOfFromUserHeaderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user_head_url");
                    final int _cursorIndexOfFromUserAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_user_account_type");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final int _cursorIndexOfNoticeFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_flag");
                    final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
                    final int _cursorIndexOfNoticeType = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_type");
                    // Sized to the row count; no matching rows gives an empty list, not null.
                    final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Notice _item;
                        final long _tmpId;
                        // The id and the other numeric columns are read as primitives without a
                        // null check.
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpNewsId;
                        _tmpNewsId = _cursor.getLong(_cursorIndexOfNewsId);
                        final long _tmpCommentId;
                        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                        final long _tmpReplyId;
                        _tmpReplyId = _cursor.getLong(_cursorIndexOfReplyId);
                        // String columns are checked with isNull first, so SQL NULL becomes Java
                        // null.
                        final String _tmpNewsImg;
                        if (_cursor.isNull(_cursorIndexOfNewsImg)) {
                            _tmpNewsImg = null;
                        } else {
                            _tmpNewsImg = _cursor.getString(_cursorIndexOfNewsImg);
                        }
                        final String _tmpNewsTitle;
                        if (_cursor.isNull(_cursorIndexOfNewsTitle)) {
                            _tmpNewsTitle = null;
                        } else {
                            _tmpNewsTitle = _cursor.getString(_cursorIndexOfNewsTitle);
                        }
                        final String _tmpFromUserName;
                        if (_cursor.isNull(_cursorIndexOfFromUserName)) {
                            _tmpFromUserName = null;
                        } else {
                            _tmpFromUserName = _cursor.getString(_cursorIndexOfFromUserName);
                        }
                        final String _tmpFromUserHeaderUrl;
                        if (_cursor.isNull(_cursorIndexOfFromUserHeaderUrl)) {
                            _tmpFromUserHeaderUrl = null;
                        } else {
                            _tmpFromUserHeaderUrl = _cursor.getString(_cursorIndexOfFromUserHeaderUrl);
                        }
                        final int _tmpFromUserAccountType;
                        _tmpFromUserAccountType = _cursor.getInt(_cursorIndexOfFromUserAccountType);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpObjType;
                        _tmpObjType = _cursor.getInt(_cursorIndexOfObjType);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final int _tmpNoticeFlag;
                        _tmpNoticeFlag = _cursor.getInt(_cursorIndexOfNoticeFlag);
                        final int _tmpIsRead;
                        _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead);
                        final int _tmpNoticeType;
                        _tmpNoticeType = _cursor.getInt(_cursorIndexOfNoticeType);
                        // The 15 arguments follow the same order in which NoticeInsertAdapter
                        // binds its columns, so a notice read back here lines up with how it was
                        // written.
                        _item = new Notice(_tmpId,_tmpNewsId,_tmpCommentId,_tmpReplyId,_tmpNewsImg,_tmpNewsTitle,_tmpFromUserName,_tmpFromUserHeaderUrl,_tmpFromUserAccountType,_tmpType,_tmpObjType,_tmpCreateTime,_tmpNoticeFlag,_tmpIsRead,_tmpNoticeType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query happen even if mapping a
                    // row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, paramContinuation);
    }

    @Override
    public Object markNoticeRead(final long noticeId,
            final Continuation<? super Unit> paramContinuation) {
        // Marks a single notice as read by its id; an id that matches no row changes nothing and
        // raises no error.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = markReadStatement.acquire();
                int _argIndex = 1;
                // The id is bound before the transaction opens, so the statement is fully prepared
                // when it runs.
                _stmt.bindLong(_argIndex, noticeId);
                db.beginTransaction();
                try {
                    // The affected-row count is discarded, so the caller cannot tell whether a row
                    // existed.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    // The statement is released only after endTransaction, so it is never reused
                    // while still active.
                    markReadStatement.release(_stmt);
                }
            }
        }, paramContinuation);
    }

    /**
     * Overwrites notice_flag on every notice that
     * shares commentId, whatever its reply.
     */
    @Override
    public Object markNoticeRead(final long commentId, final int noticeFlag,
            final Continuation<? super Unit> paramContinuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Parameter 1 is notice_flag and parameter 2 is comment_id, matching the order of
                // the placeholders in the SQL. Swapping them would write the comment id as the
                // flag.
                final SupportSQLiteStatement _stmt = updateFlagByCommentStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, noticeFlag);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, commentId);
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    updateFlagByCommentStatement.release(_stmt);
                }
            }
        }, paramContinuation);
    }

    @Override
    public Object markNoticeRead(final long commentId, final long replyId, final int noticeFlag,
            final Continuation<? super Unit> paramContinuation) {
        // Only notices that match both comment_id and reply_id change. For example, comment 10
        // with reply 3 leaves comment 10 with reply 4 untouched.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = updateFlagByCommentAndReplyStatement.acquire();
                int _argIndex = 1;
                // The bind order is flag, then comment id, then reply id, following the SET clause
                // and then the two WHERE placeholders.
                _stmt.bindLong(_argIndex, noticeFlag);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, commentId);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, replyId);
                db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    updateFlagByCommentAndReplyStatement.release(_stmt);
                }
            }
        }, paramContinuation);
    }

    @Override
    public Object deleteNotice(final long noticeId,
            final Continuation<? super Unit> paramContinuation) {
        // Deletes one notice by id; an unknown id deletes nothing and is not reported.
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteNoticeStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, noticeId);
                db.beginTransaction();
                try {
                    // Runs inside the transaction, so the delete commits only once
                    // setTransactionSuccessful has been called.
                    _stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteNoticeStatement.release(_stmt);
                }
            }
        }, paramContinuation);
    }
}
