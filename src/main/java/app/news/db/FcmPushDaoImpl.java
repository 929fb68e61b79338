package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.FcmPush;
import db.ul_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the fcm_push table. Each operation is handed to qp.w_2 as a Callable together
 * with the continuation, so the SQL runs inside call(), not in the calling method.
 */
public final class FcmPushDaoImpl implements FcmPushDao {
    public final e2.g0_2 database;

    public final FcmPushInsertionAdapter insertionAdapter;

    public final DeleteByPushIdQuery deleteByPushIdAdapter;

    public final DeleteByNoticeTypeQuery deleteByNoticeTypeAdapter;

    /**
     * All statement holders are built once per instance from the same database object and are
     * reused by every call.
     */
    public FcmPushDaoImpl(e2.g0_2 __db) {
        this.database = __db;
        this.insertionAdapter = new FcmPushInsertionAdapter(__db);
        new DeleteByNewsIdQuery(__db);
        this.deleteByPushIdAdapter = new DeleteByPushIdQuery(__db);
        this.deleteByNoticeTypeAdapter = new DeleteByNoticeTypeQuery(__db);
    }

    @Override
    public Object insert(FcmPush push, hp.d_2<? super dp.j_2> continuation) {
        return qp.w_2.i(this.database, new Callable() {
            @Override
            public Object call() throws Exception {
                // c() comes before the write and n() sits in finally, so n() runs whether or not
                // f(push) throws. r() is only reached when f(push) returns normally.
                database.c();
                try {
                    insertionAdapter.f(push);
                    database.r();
                    return dp.j_2.a;
                } finally {
                    database.n();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByScreenStatus(int screenStatus, hp.d_2<? super List<FcmPush>> continuation) {
        final e2.l0_2 _statement = e2.l0_2.A.a("SELECT * from fcm_push  where screen_status = ?  ORDER BY timestamp DESC", 1);
        CancellationSignal _cancellationSignal = c0.a_2.a(_statement, 1, screenStatus);
        return qp.w_2.h(this.database, _cancellationSignal, new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor _cursor = i2.a_2.b(FcmPushDaoImpl.this.database, _statement);

                ArrayList<FcmPush> _result;
                try {
                    // These strings must match the fcm_push column names exactly. push_group and
                    // push_conf feed the fields group and config, so column and field names differ
                    // there.
                    int _cursorIndexOfNoticeType = ul_2.k(_cursor, "notice_type");
                    int _cursorIndexOfJumpPape = ul_2.k(_cursor, "jump_pape");
                    int _cursorIndexOfNewsId = ul_2.k(_cursor, "news_id");
                    int _cursorIndexOfTitle = ul_2.k(_cursor, "title");
                    int _cursorIndexOfContent = ul_2.k(_cursor, "content");
                    int _cursorIndexOfImgUrl = ul_2.k(_cursor, "img_url");
                    int _cursorIndexOfCommentCount = ul_2.k(_cursor, "comment_count");
                    int _cursorIndexOfNewsType = ul_2.k(_cursor, "news_type");
                    int _cursorIndexOfObjType = ul_2.k(_cursor, "obj_type");
                    int _cursorIndexOfGroup = ul_2.k(_cursor, "push_group");
                    int _cursorIndexOfPushId = ul_2.k(_cursor, "push_id");
                    int _cursorIndexOfConfig = ul_2.k(_cursor, "push_conf");
                    int _cursorIndexOfCommentatorList = ul_2.k(_cursor, "commentator_list");
                    int _cursorIndexOfHotComment = ul_2.k(_cursor, "hot_comment");
                    int _cursorIndexOfResId = ul_2.k(_cursor, "res_id");
                    int _cursorIndexOfTimestamp = ul_2.k(_cursor, "timestamp");
                    int _cursorIndexOfDayTime = ul_2.k(_cursor, "day_time");
                    int _cursorIndexOfNewsList = ul_2.k(_cursor, "news_list");
                    int _cursorIndexOfId = ul_2.k(_cursor, "id");
                    int _cursorIndexOfScreenStatus = ul_2.k(_cursor, "screen_status");
                    int _cursorIndexOfShowExpire = ul_2.k(_cursor, "show_expire");
                    // The list is sized from the row count, so it does not grow while rows are
                    // added.
                    _result = new ArrayList<>(_cursor.getCount());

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

                        // comment_count and news_type have no null check, so a NULL in either
                        // reads as 0. The same holds for timestamp and day_time below.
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

                        long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        long _tmpDayTime = _cursor.getLong(_cursorIndexOfDayTime);
                        String _tmpNewsList;
                        if (_cursor.isNull(_cursorIndexOfNewsList)) {
                            _tmpNewsList = null;
                        } else {
                            _tmpNewsList = _cursor.getString(_cursorIndexOfNewsList);
                        }

                        // Argument order must follow the FcmPush constructor. id, screen_status
                        // and show_expire are not constructor arguments and are set afterwards.
                        FcmPush _item = new FcmPush(_tmpNoticeType, _tmpJumpPape, _tmpNewsId, _tmpTitle, _tmpContent, _tmpImgUrl, _tmpCommentCount, _tmpNewsType, _tmpObjType, _tmpGroup, _tmpPushId, _tmpConfig, _tmpCommentatorList, _tmpHotComment, _tmpResId, _tmpTimestamp, _tmpDayTime, _tmpNewsList);
                        _item.setId(_cursor.getLong(_cursorIndexOfId));
                        _item.setScreenStatus(_cursor.getInt(_cursorIndexOfScreenStatus));
                        _item.setShowExpire(_cursor.getInt(_cursorIndexOfShowExpire));
                        _result.add(_item);
                    }
                } finally {
                    // Both lines run on the normal path and when a row read throws, so the cursor
                    // is never left open.
                    _cursor.close();
                    _statement.e();
                }

                return _result;
            }
        }, continuation);
    }

    @Override
    public Object deleteByPushId(final String pushId, hp.d_2<? super dp.j_2> continuation) {
        return qp.w_2.i(this.database, new Callable() {
            @Override
            public Object call() throws Exception {
                // The statement is borrowed from the adapter and handed back by c(_stmt) in
                // finally, after n(), even if E() throws.
                k2.f_2 _stmt = deleteByPushIdAdapter.a();
                if (pushId == null) {
                    _stmt.q0(1);
                } else {
                    _stmt.V(1, pushId);
                }

                database.c();

                dp.j_2 _result;
                try {
                    _stmt.E();
                    database.r();
                    _result = dp.j_2.a;
                } finally {
                    database.n();
                    deleteByPushIdAdapter.c(_stmt);
                }

                return _result;
            }
        }, continuation);
    }

    @Override
    public Object deleteByNoticeType(final String noticeType, hp.d_2<? super dp.j_2> continuation) {
        return qp.w_2.i(this.database, new Callable() {
            @Override
            public Object call() throws Exception {
                k2.f_2 _stmt = deleteByNoticeTypeAdapter.a();
                if (noticeType == null) {
                    _stmt.q0(1);
                } else {
                    _stmt.V(1, noticeType);
                }

                database.c();

                dp.j_2 _result;
                try {
                    _stmt.E();
                    database.r();
                    _result = dp.j_2.a;
                } finally {
                    database.n();
                    deleteByNoticeTypeAdapter.c(_stmt);
                }

                return _result;
            }
        }, continuation);
    }
}
