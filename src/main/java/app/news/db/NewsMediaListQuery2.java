/*
 * Runs one prepared Room query and maps each result row to a NewsMedia, returning the rows as a
 * list in cursor order. The DAO passed in supplies the connection through its __db field. call
 * resolves 22 column positions by name once, reads each row with null guards on the text columns
 * and direct getInt on the numeric ones, and passes all 22 values to the NewsMedia constructor.
 * The statement is released at the end of call, so an instance serves one call.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.model.NewsMedia;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * As a Callable the query only runs when the caller invokes call; construction does no database
 * work.
 */
public final class NewsMediaListQuery2 implements Callable<List<NewsMedia>> {
    /**
     * The prepared query with its arguments already bound; it is released during cleanup in call
     * and must not be used again after that.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores both references without checks; a null DAO fails only when call reads its __db field.
     */
    public NewsMediaListQuery2(NewsMediaDaoImpl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    /**
     * Holds the DAO, not the database; the query runs on the DAO's __db field.
     */
    public final NewsMediaDaoImpl database;

    /**
     * Yields an empty list, never null, when nothing matches; a failing lookup or read propagates
     * after the finally block with no partial list.
     */
    @Override
    public final List<NewsMedia> call() throws Exception {
        // runs the query against the database
        Cursor _cursor = DBUtil.query(database.__db, statement, false, null);
        // A throw from the line above happens before the try and skips the close and
        // statement.release().
        try {
            // column indexes by name
            int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
            // Every lookup completes before the first row. A name absent from the result makes
            // getColumnIndexOrThrow throw IllegalArgumentException, so a statement that omits any
            // of these columns fails here before any NewsMedia is built.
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
            // language is required like every other name, so a result set that has no language
            // column fails at this lookup.
            int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            // getCount only sets capacity; with zero rows the loop never runs and the list stays
            // empty.
            List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
            // Each moveToNext advances one row from before the first; four rows give four passes
            // and four items in order.
            while(_cursor.moveToNext()) {
                final NewsMedia _item;
                final int _tmpMediaId;
                // media_id is read straight into an int with no isNull test, as are every int
                // column below, since a primitive cannot hold null.
                _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                final String _tmpName;
                // Text columns go through isNull first so an SQL NULL reaches NewsMedia as a Java
                // null rather than through getString.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmpCategoryTopId;
                _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
                final int _tmpCategoryId;
                _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                final String _tmpIconUrl;
                if (_cursor.isNull(_cursorIndexOfIconUrl)) {
                    _tmpIconUrl = null;
                } else {
                    _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
                }
                final String _tmpHomeUrl;
                if (_cursor.isNull(_cursorIndexOfHomeUrl)) {
                    _tmpHomeUrl = null;
                } else {
                    _tmpHomeUrl = _cursor.getString(_cursorIndexOfHomeUrl);
                }
                final String _tmpAbout;
                if (_cursor.isNull(_cursorIndexOfAbout)) {
                    _tmpAbout = null;
                } else {
                    _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
                }
                final String _tmpContact;
                if (_cursor.isNull(_cursorIndexOfContact)) {
                    _tmpContact = null;
                } else {
                    _tmpContact = _cursor.getString(_cursorIndexOfContact);
                }
                final int _tmpOrderNum;
                _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
                final int _tmpRecommend;
                _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
                final int _tmpRecommendOrderNum;
                _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
                final int _tmpShowFlag;
                _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
                final int _tmpFollow;
                _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                    _tmpLocale = null;
                } else {
                    _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                // insert_time is read as text, not as a number, and passed on unchanged.
                final String _tmpInsertTime;
                if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                    _tmpInsertTime = null;
                } else {
                    _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                }
                // area1, area2 and area3 are three separate nullable text columns, each with its
                // own null guard.
                final String _tmpArea1;
                if (_cursor.isNull(_cursorIndexOfArea1)) {
                    _tmpArea1 = null;
                } else {
                    _tmpArea1 = _cursor.getString(_cursorIndexOfArea1);
                }
                final String _tmpArea2;
                if (_cursor.isNull(_cursorIndexOfArea2)) {
                    _tmpArea2 = null;
                } else {
                    _tmpArea2 = _cursor.getString(_cursorIndexOfArea2);
                }
                final String _tmpArea3;
                if (_cursor.isNull(_cursorIndexOfArea3)) {
                    _tmpArea3 = null;
                } else {
                    _tmpArea3 = _cursor.getString(_cursorIndexOfArea3);
                }
                final int _tmpCategoryRecommend;
                _tmpCategoryRecommend = _cursor.getInt(_cursorIndexOfCategoryRecommend);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpSequence;
                _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                // The 22 arguments are positional and must match the constructor's parameter
                // order; neighbours of the same type, such as icon_url, home_url, about and
                // contact, would compile if swapped yet land in the wrong fields.
                _item = new NewsMedia(_tmpMediaId,_tmpName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                _result.add(_item);
            }
            // The list holds only NewsMedia objects, so it stays usable after the cursor is closed
            // and the statement released.
            return _result;
        } finally {
            // The cursor is closed before statement.release(), once per call that obtained a cursor.
            _cursor.close();
            // releases the query
            statement.release();
        }
    }
}
