/*
 * Runs a prepared Room query on the database of a NewsMediaDaoImpl and turns each returned row
 * into a NewsMedia, collecting them in a list in cursor order. Nothing touches the database until
 * call() runs, on whichever thread calls it. Column positions are resolved by name once, and then
 * each row is read field by field and passed to the NewsMedia constructor. When call() ends, on
 * success or failure, the cursor is closed and the query released, so each instance runs its query
 * once.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.model.NewsMedia;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Raw Callable, so call() is typed as Object; the value it returns is a java.util.List of
 * NewsMedia, and callers must cast it.
 */
public final class MediaQuery implements Callable {
    /**
     * Only its __db field is read, to reach the database the query runs against.
     */
    public final NewsMediaDaoImpl database;
    /**
     * Prepared query with its arguments already bound; call() releases it at the end, so it serves
     * a single run.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only keeps references; no query is issued while constructing.
     */
    public MediaQuery(NewsMediaDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Converts the whole result set eagerly, so every row becomes a NewsMedia before this returns.
     */
    @Override
    public final Object call() throws Exception {
        // The false tells Room not to copy the cursor into memory first, and the null passes no
        // cancellation signal, so nothing here can cancel the read midway.
        Cursor _cursor = DBUtil.query(this.database.__db, this.query, false, null);
        try {
            // Indexes are looked up by name once, before the row loop, so the SELECT's column
            // order does not matter. A missing column makes getColumnIndexOrThrow throw, and the
            // finally block still closes the cursor.
            int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
            int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
            int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
            int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
            int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
            int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
            int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
            int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
            int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
            int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
            int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
            int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
            int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
            int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
            int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            // Capacity is set from the row count so the list does not grow while filling; a query
            // with no rows yields an empty list, never null.
            java.util.List<NewsMedia> _result = new java.util.ArrayList<NewsMedia>(_cursor.getCount());
            // moveToNext starts before the first row and returns false past the last, so each row
            // is visited once, in the cursor's order.
            while (_cursor.moveToNext()) {
                final int _item_mediaId;
                // Integer columns go straight through getInt with no isNull check, unlike the text
                // columns below.
                _item_mediaId = _cursor.getInt(_cursorIndexOfMediaId);
                final java.lang.String _item_name;
                // Text columns are tested with isNull first, so a stored NULL reaches NewsMedia as
                // null rather than depending on how getString treats NULL.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _item_name = null;
                } else {
                    _item_name = _cursor.getString(_cursorIndexOfName);
                }
                final int _item_categoryTopId;
                _item_categoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
                final int _item_categoryId;
                _item_categoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final java.lang.String _item_iconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _item_iconUrl = null;
                } else {
                    _item_iconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final java.lang.String _item_homeUrl;
                if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
                    _item_homeUrl = null;
                } else {
                    _item_homeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
                }
                final java.lang.String _item_about;
                if (_cursor.isNull(_cursorIndexOfAbout)) {
                    _item_about = null;
                } else {
                    _item_about = _cursor.getString(_cursorIndexOfAbout);
                }
                final java.lang.String _item_contact;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _item_contact = null;
                } else {
                    _item_contact = _cursor.getString(_cursorIndexOfContact);
                }
                final int _item_orderNum;
                _item_orderNum = _cursor.getInt(_cursorIndexOfOrderNum);
                final int _item_recommend;
                _item_recommend = _cursor.getInt(_cursorIndexOfRecommend);
                final int _item_recommendOrderNum;
                _item_recommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
                final int _item_showFlag;
                _item_showFlag = _cursor.getInt(_cursorIndexOfShowFlag);
                final int _item_follow;
                _item_follow = _cursor.getInt(_cursorIndexOfFollow);
                final java.lang.String _item_locale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                    _item_locale = null;
                } else {
                    _item_locale = _cursor.getString(_cursorIndexOfLocale);
                }
                final java.lang.String _item_insertTime;
                if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                    _item_insertTime = null;
                } else {
                    _item_insertTime = _cursor.getString(_cursorIndexOfInsertTime);
                }
                final java.lang.String _item_area1;
                if (_cursor.isNull(_cursorIndexOfArea1)) {
                    _item_area1 = null;
                } else {
                    _item_area1 = _cursor.getString(_cursorIndexOfArea1);
                }
                final java.lang.String _item_area2;
                if (_cursor.isNull(_cursorIndexOfArea2)) {
                    _item_area2 = null;
                } else {
                    _item_area2 = _cursor.getString(_cursorIndexOfArea2);
                }
                final java.lang.String _item_area3;
                if (_cursor.isNull(_cursorIndexOfArea3)) {
                    _item_area3 = null;
                } else {
                    _item_area3 = _cursor.getString(_cursorIndexOfArea3);
                }
                final int _item_categoryRecommend;
                _item_categoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
                final int _item_status;
                _item_status = _cursor.getInt(_cursorIndexOfStatus);
                final int _item_sequence;
                _item_sequence = _cursor.getInt(_cursorIndexOfSequence);
                final java.lang.String _item_language;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _item_language = null;
                } else {
                    _item_language = _cursor.getString(_cursorIndexOfLanguage);
                }
                final NewsMedia _item;
                // Arguments are positional and must follow the NewsMedia constructor's parameter
                // order; swapping two String or two int fields would still compile.
                _item = new NewsMedia(_item_mediaId,_item_name,_item_categoryTopId,_item_categoryId,_item_iconUrl,_item_homeUrl,_item_about,_item_contact,_item_orderNum,_item_recommend,_item_recommendOrderNum,_item_showFlag,_item_follow,_item_locale,_item_insertTime,_item_area1,_item_area2,_item_area3,_item_categoryRecommend,_item_status,_item_sequence,_item_language);
                final NewsMedia _item_1;
                _item_1 = _item;
                _result.add(_item_1);
            }
            // The list holds one NewsMedia per row, in cursor order.
            return _result;
        } finally {
            // Runs on every path, including a throw during mapping, so the cursor is closed before
            // query.release() runs.
            _cursor.close();
            // release hands the query back to Room's shared pool, so it must not be used again
            // after this point.
            query.release();
        }
    }
}
