/*
 * Stores, lists and deletes push records in the fcm_push table, running each operation through
 * CoroutinesRoom.execute so callers get the result through a Kotlin continuation. Writes go
 * through an insertion adapter and two shared delete statements, built once in the constructor
 * against the same RoomDatabase and reused on every call. Each write wraps its statement in
 * beginTransaction, setTransactionSuccessful and endTransaction. The read binds a screen status,
 * maps every matching row into an FcmPush and returns them newest first. Cursors and pooled
 * statements are handed back in finally blocks, so a failing query or write still releases them.
 */
package app.news.db;

import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.FcmPush;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FcmPushDaoImpl implements FcmPushDao {
    /**
     * Shared by every method: each passes it to CoroutinesRoom.execute and uses it for its own
     * transaction calls or cursor query.
     */
    public final androidx.room.RoomDatabase database;

    /**
     * Turns one FcmPush into an INSERT OR REPLACE row and is reused across insertPush calls.
     */
    public final FcmPushInsertionAdapter insertionAdapter;

    /**
     * Shared statement behind deletePush; every acquire() in that method is matched by a release()
     * in its finally block.
     */
    public final DeleteByPushIdQuery deleteByPushIdAdapter;

    /**
     * Shared statement used by markPushRead, which deletes the rows whose notice_type matches its
     * argument.
     */
    public final DeleteByNoticeTypeQuery deleteByNoticeTypeAdapter;

    /**
     * Builds the statement holders up front against the given database, so the methods below never
     * construct one per call.
     */
    public FcmPushDaoImpl(androidx.room.RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new FcmPushInsertionAdapter(__db);
        new DeleteByNewsIdQuery(__db);
        this.deleteByPushIdAdapter = new DeleteByPushIdQuery(__db);
        this.deleteByNoticeTypeAdapter = new DeleteByNoticeTypeQuery(__db);
    }

    @Override
    public Object insertPush(FcmPush push, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                // beginTransaction() comes before the write and endTransaction() sits in finally,
                // so endTransaction() runs whether or not insert(push) throws.
                // setTransactionSuccessful() is only reached when insert(push) returns normally.
                database.beginTransaction();
                try {
                    // bind() copies all 21 fields into the adapter's statement before it runs, and
                    // a null FcmPush text field becomes SQL NULL.
                    insertionAdapter.insert(push);
                    database.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getPushes(int screenStatus, kotlin.coroutines.Continuation<? super List<FcmPush>> continuation) {
        // The second argument, 1, is the number of ? placeholders; the pooled query object goes
        // back to Room through release() in the finally block below.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire("SELECT * from fcm_push  where screen_status = ?  ORDER BY timestamp DESC", 1);
        _statement.bindLong(1, screenStatus);
        // Lets coroutine cancellation abort the running query instead of waiting for the cursor to
        // finish.
        CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // false marks this as a read, so Room does not open a transaction for it.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(FcmPushDaoImpl.this.database, _statement, false, _cancellationSignal);

                ArrayList<FcmPush> _result;
                try {
                    // Column positions are resolved once by name before the loop.
                    // getColumnIndexOrThrow throws if a column is absent, and the suspended call
                    // then fails only after the finally block has closed the cursor.
                    int _cursorIndexOfNoticeType = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_type");
                    int _cursorIndexOfJumpPape = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_pape");
                    int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "news_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "img_url");
                    int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
                    int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "news_type");
                    int _cursorIndexOfObjType = CursorUtil.getColumnIndexOrThrow(_cursor, "obj_type");
                    int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "push_group");
                    int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_id");
                    int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "push_conf");
                    int _cursorIndexOfCommentatorList = CursorUtil.getColumnIndexOrThrow(_cursor, "commentator_list");
                    int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(_cursor, "hot_comment");
                    int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "res_id");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    int _cursorIndexOfDayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "day_time");
                    int _cursorIndexOfNewsList = CursorUtil.getColumnIndexOrThrow(_cursor, "news_list");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfScreenStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_status");
                    int _cursorIndexOfShowExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "show_expire");
                    // Pre-sized to the row count so the loop does not have to grow the list.
                    _result = new ArrayList<>(_cursor.getCount());

                    // Builds one FcmPush per row. Each text column is checked with isNull, so a
                    // SQL NULL becomes a null String.
                    while (_cursor.moveToNext()) {
                        String _tmpNoticeType;
                        if (_cursor.isNull(_cursorIndexOfNoticeType)) {
                            _tmpNoticeType = null;
                        } else {
                            _tmpNoticeType = _cursor.getString(_cursorIndexOfNoticeType);
                        }

                        String _tmpJumpPape;
                        if (_cursor.isNull(_cursorIndexOfJumpPape)) {
                            _tmpJumpPape = null;
                        } else {
                            _tmpJumpPape = _cursor.getString(_cursorIndexOfJumpPape);
                        }

                        String _tmpNewsId;
                        if (_cursor.isNull(_cursorIndexOfNewsId)) {
                            _tmpNewsId = null;
                        } else {
                            _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
                        }

                        String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }

                        String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }

                        String _tmpImgUrl;
                        if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                            _tmpImgUrl = null;
                        } else {
                            _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                        }

                        // comment_count and news_type map to primitive ints, so they are read
                        // without a null check.
                        int _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                        int _tmpNewsType = _cursor.getInt(_cursorIndexOfNewsType);
                        String _tmpObjType;
                        if (_cursor.isNull(_cursorIndexOfObjType)) {
                            _tmpObjType = null;
                        } else {
                            _tmpObjType = _cursor.getString(_cursorIndexOfObjType);
                        }

                        String _tmpGroup;
                        if (_cursor.isNull(_cursorIndexOfGroup)) {
                            _tmpGroup = null;
                        } else {
                            _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                        }

                        String _tmpPushId;
                        if (_cursor.isNull(_cursorIndexOfPushId)) {
                            _tmpPushId = null;
                        } else {
                            _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
                        }

                        String _tmpConfig;
                        if (_cursor.isNull(_cursorIndexOfConfig)) {
                            _tmpConfig = null;
                        } else {
                            _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
                        }

                        String _tmpCommentatorList;
                        if (_cursor.isNull(_cursorIndexOfCommentatorList)) {
                            _tmpCommentatorList = null;
                        } else {
                            _tmpCommentatorList = _cursor.getString(_cursorIndexOfCommentatorList);
                        }

                        String _tmpHotComment;
                        if (_cursor.isNull(_cursorIndexOfHotComment)) {
                            _tmpHotComment = null;
                        } else {
                            _tmpHotComment = _cursor.getString(_cursorIndexOfHotComment);
                        }

                        String _tmpResId;
                        if (_cursor.isNull(_cursorIndexOfResId)) {
                            _tmpResId = null;
                        } else {
                            _tmpResId = _cursor.getString(_cursorIndexOfResId);
                        }

                        // timestamp and day_time are read straight into longs in the same way.
                        long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        long _tmpDayTime = _cursor.getLong(_cursorIndexOfDayTime);
                        String _tmpNewsList;
                        if (_cursor.isNull(_cursorIndexOfNewsList)) {
                            _tmpNewsList = null;
                        } else {
                            _tmpNewsList = _cursor.getString(_cursorIndexOfNewsList);
                        }

                        // Arguments follow the FcmPush constructor's order, not the column order
                        // of the SELECT. Swapping two String arguments would still compile but
                        // would put values in the wrong fields.
                        FcmPush _item = new FcmPush(_tmpNoticeType, _tmpJumpPape, _tmpNewsId, _tmpTitle, _tmpContent, _tmpImgUrl, _tmpCommentCount, _tmpNewsType, _tmpObjType, _tmpGroup, _tmpPushId, _tmpConfig, _tmpCommentatorList, _tmpHotComment, _tmpResId, _tmpTimestamp, _tmpDayTime, _tmpNewsList);
                        // id, screen_status and show_expire are not constructor parameters, so
                        // they are applied through setters after the object exists.
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setScreenStatus(_cursor.getInt(_cursorIndexOfScreenStatus));
                        _item.setShowExpire(_cursor.getInt(_cursorIndexOfShowExpire));
                        _result.add(_item);
                    }
                } finally {
                    // Runs both on success and when the mapping above throws, so the cursor is
                    // closed and the pooled query returns to Room either way.
                    _cursor.close();
                    _statement.release();
                }

                // Reached only when the try block finished, so _result is fully built here.
                return _result;
            }
        }, continuation);
    }

    @Override
    public Object deletePush(final String pushId, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                // The statement is borrowed from the adapter and handed back by release(_stmt) in
                // finally, after endTransaction(), even if executeUpdateDelete() throws.
                androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByPushIdAdapter.acquire();
                if (pushId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, pushId);
                }

                // The transaction starts only after binding, so a binding failure happens before
                // any transaction is open.
                database.beginTransaction();

                kotlin.Unit _result;
                try {
                    // The number of deleted rows is discarded; the method reports only Unit.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    _result = kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByPushIdAdapter.release(_stmt);
                }

                return _result;
            }
        }, continuation);
    }

    @Override
    public Object markPushRead(final String noticeType, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByNoticeTypeAdapter.acquire();
                if (noticeType == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, noticeType);
                }

                // Same order as deletePush: bind first and then open the transaction, so
                // endTransaction always pairs with a begin that succeeded.
                database.beginTransaction();

                kotlin.Unit _result;
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    _result = kotlin.Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Hands the statement back to the shared holder after the transaction closes,
                    // whether the delete succeeded or threw.
                    deleteByNoticeTypeAdapter.release(_stmt);
                }

                return _result;
            }
        }, continuation);
    }
}
