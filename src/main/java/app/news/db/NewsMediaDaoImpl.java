/*
 * Implements NewsMediaDao over the news_media table. Reads bind fixed strings or passed values
 * into SQL, run it on a cursor and map each row, column by column, into NewsMedia. Writes change
 * rows inside a transaction through shared statements, entity adapters or a freshly compiled
 * statement. Most methods that take a continuation hand a Callable to CoroutinesRoom.execute and
 * return its Object result; observeMedia returns a Flow that re-runs after news_media changes, and
 * getMediaIdList queries on the calling thread. All of them share __db and the objects built once
 * in the constructor. Query statements are released after one run, except the Flow's.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.NewsMedia;

import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every query that yields NewsMedia looks up the same 22 column names and passes the values by
 * position to one constructor. Renaming a column breaks getColumnIndexOrThrow at run time. Adding
 * a field to NewsMedia means extending every mapping here, and the bind() of both adapters, at the
 * same position.
 */
public final class NewsMediaDaoImpl implements NewsMediaDao {
    /**
     * The one database that every cursor, statement and transaction here goes through. The
     * adapters and shared statements are created against it in the constructor and only work with
     * that same database.
     */
    public final androidx.room.RoomDatabase __db;

    /**
     * Writes whole NewsMedia rows with INSERT OR REPLACE. insertMedia is its only user in this
     * class, and insertOrUpdate reaches it when followed is true.
     */
    public final NewsMediaInsertAdapter __insertAdapterOfNewsMedia;

    /**
     * Rewrites rows matched by media_id with UPDATE OR REPLACE. Only updateMediaItems uses it, and
     * insertOrUpdate calls that method when followed is false.
     */
    public final NewsMediaUpdateAdapter __updateAdapterOfNewsMedia;

    /**
     * Shared DELETE by media_id. deleteMedia acquires it, binds the id and releases it after each
     * run, so one compiled statement is reused across calls when free.
     */
    public final DeleteMediaByIdStatement __deleteMediaByIdStatement;

    /**
     * Shared UPDATE with no placeholders that sets follow = 0 on every row; clearMedia is its only
     * user.
     */
    public final ResetFollowStatement __resetFollowStatement;

    /**
     * Shared UPDATE of follow and insert_time for one media_id; updateMediaInfo binds follow, time
     * and id in that order.
     */
    public final UpdateFollowStatement __updateFollowStatement;

    /**
     * Builds each adapter and shared statement once against __db. SharedSQLiteStatement compiles
     * its SQL lazily on the first acquire() and then reuses the compiled statement whenever it is
     * free, so construction here runs no SQL.
     */
    public NewsMediaDaoImpl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfNewsMedia = new NewsMediaInsertAdapter(__db);
        new NewsMediaDeleteAdapter(__db);
        this.__updateAdapterOfNewsMedia = new NewsMediaUpdateAdapter(__db);
        this.__deleteMediaByIdStatement = new DeleteMediaByIdStatement(__db);
        new DeleteAllMediaStatement(__db);
        new DeleteInactiveMediaStatement(__db);
        this.__resetFollowStatement = new ResetFollowStatement(__db);
        this.__updateFollowStatement = new UpdateFollowStatement(__db);
    }

    /**
     * Returns media_id of every row with follow = 1. There is no ORDER BY, so the SQL defines no
     * order. The List is returned directly rather than through CoroutinesRoom.execute, so the query
     * runs on the calling thread.
     */
    @Override
    public List<Integer> getMediaIdList() {
        // The comparison is with the literal 1, so a follow of 2 or NULL leaves a row out. In this
        // class clearMedia writes 0, setFollowed writes 1, and updateMediaInfo writes whatever int
        // it is given.
        final String _sql = "SELECT media_id FROM news_media WHERE follow = 1";
        // acquire(_sql, 0) takes a pooled RoomSQLiteQuery sized for zero arguments. After
        // release() in the finally, the object goes back to Room's pool and must not be used
        // again.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        // Throws IllegalStateException when the current thread is inside a suspending Room
        // transaction, where a blocking query such as this one is not allowed.
        __db.assertNotSuspendingTransaction();
        // maybeCopy false reads the live cursor without copying it into memory. The null signal
        // means this query cannot be cancelled once it has started.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // getCount() only presizes the list. No rows gives an empty list, never null.
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Integer _item;
                // Column 0 is the only selected column, media_id. A NULL there is added as a null
                // element instead of being skipped, so the list length always equals the row
                // count.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the status = 1 rows with language pt_br whose area2 equals province and whose area3
     * equals city or is empty, highest recommend_order_num first; show_flag is not checked.
     * Example: for city X and province Y, rows (area2 Y, area3 X) and (area2 Y, area3 '') match,
     * while (area2 Y, area3 Z) and (area2 W, area3 X) do not. searchMedia runs the same area match
     * without the language condition.
     */
    @Override
    public Object findMedia(String city, String province, kotlin.coroutines.Continuation continuation) {
        // area3 = '' lets a row without a city match every city in its province, while a NULL
        // area3 is not equal to '' and never matches. Rows with equal recommend_order_num come out
        // in no defined order, so ties may swap between calls.
        final String _sql = "SELECT * FROM news_media WHERE language=? and (area3= ? or area3 = '') and area2 =? and status = 1 order by recommend_order_num desc";
        // The 3 is the placeholder count. All three are bound below before the query runs, in the
        // order they appear in the SQL: language, area3, area2.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The language value is a fixed string, so every caller gets the same language filter.
        // Changing it means editing each method in this class that binds it.
        _statement.bindString(_argIndex, "pt_br");
        _argIndex = 2;
        // A null city binds SQL NULL. Because area3 = NULL is never true, only rows with area3 =
        // '' can still match.
        if (city == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, city);
        }
        _argIndex = 3;
        // A null province binds NULL. Because area2 = NULL is never true, the result is an empty
        // list whatever city is given.
        if (province == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, province);
        }
        // CoroutinesRoom cancels this signal when the calling coroutine is cancelled, which aborts
        // the running query instead of letting it read to the end.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false runs the Callable outside a transaction on Room's query executor. Its return value
        // resumes the caller; the Object returned here is what a suspend function hands back to
        // its continuation, either the list or a suspension marker.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
            @Override
            public List<NewsMedia> call() throws Exception {
                // release() runs in this call()'s finally, so the statement serves a single run and
                // each findMedia call builds its own.
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Indexes are found by name once per run, before any row is read.
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is renamed
                    // or dropped, even when no row matches.
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    // The column is name while the local says MediaName. Lookups follow the column
                    // names in the table, not the Java names.
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    // category_top_id is the column that getUnfollowedMedia, getMediaCount,
                    // hideMedia, getMedia and getCategoryMedia filter on, and that loadMediaIds
                    // and getMediaIds group by. category_id, on the next line, is never a
                    // condition in this class.
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    // recommend_order_num orders this query and six others. order_num orders the
                    // category queries, observeMedia and getFollowedMediaList instead.
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    // area1, area2 and area3 go to the same constructor positions that the
                    // adapters read back through getCountry(), getProvince() and getCity().
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    // language is compared with the fixed pt_br string in this query, so a row
                    // stored with a NULL language never matches it.
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    // Presized from getCount(); zero matching rows give an empty list, never null.
                    final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsMedia _item;
                        final int _tmpMediaId;
                        // Integer columns are read with getInt and no isNull check, so a NULL is
                        // not passed on as null. What getInt returns for it is up to the Cursor
                        // implementation.
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        // String columns are checked with isNull first, so a NULL stays null in
                        // NewsMedia instead of becoming text.
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        // follow is returned as stored, because this query has no follow
                        // condition; the list can mix followed and unfollowed rows.
                        _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
                        final String _tmpLocale;
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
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
                        // status is always 1 here because of the WHERE clause. Of the queries in
                        // this class, only getMediaIdList, getAllMedia, getFollowedMediaList and
                        // getMediaOrNull can return rows with another status.
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpSequence;
                        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        // Arguments are positional and follow the column order above. Swapping two
                        // int or two String arguments still compiles but stores values in the
                        // wrong fields, so the order must match the NewsMedia constructor exactly.
                        _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                        _result.add(_item);
                    }
                    // The list is complete before the finally closes the cursor, so it stays
                    // usable after the call returns.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Unfollowed rows (follow = 0) with category_recommend = 1 and status = 1, highest order_num
     * first. Unlike the other queries, the result is a kotlinx.coroutines.flow.Flow stream rather than a one-shot value.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<List<NewsMedia>> observeMedia() {
        // Here follow = 0, so setFollowed, updateMediaInfo with follow 1, or insertMedia of an
        // object with follow 1 removes a row from the next emission. clearMedia brings back every
        // row that also has category_recommend = 1 and status = 1. Example: a row with order_num
        // 7, category_recommend 1 and status 1 appears after clearMedia and disappears after
        // setFollowed on its id.
        final String _sql = "SELECT * FROM news_media WHERE follow = 0 and category_recommend = 1 and status = 1 order by order_num desc";
        // Acquired once and reused by every run of the Flow, so call() below never releases it.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        // The table array tells Room's invalidation tracker to re-run call() and emit a new list
        // after each committed change to news_media, including the changes made by the write
        // methods in this class. false means each run is outside a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"news_media"}, new Callable<List<NewsMedia>>() {
            @Override
            public List<NewsMedia> call() throws Exception {
                // No CancellationSignal is passed, so a run that has started reads to the end even
                // if the collector is cancelled.
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
                try {
                    // Lookups repeat on every emission because each run opens a new cursor. A
                    // renamed column makes that emission throw IllegalArgumentException.
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    // order_num sets the order of each emitted list, highest first. Example:
                    // values 4, 10 and 7 are emitted as 10, 7, 4.
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    // Each emission builds a new list and new NewsMedia objects. Earlier emitted
                    // lists are not changed afterwards.
                    final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsMedia _item;
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        // follow is always 0 in this result because of the WHERE clause.
                        _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
                        final String _tmpLocale;
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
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
                        // category_recommend is always 1 here. No other query in this class
                        // filters on it.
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
                        // Uses the same positional constructor as the other mappings; when
                        // NewsMedia changes, every mapping in this class must change with it.
                        _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run. Releasing the shared statement here would
                    // hand a pooled object back while later emissions still use it.
                    _cursor.close();
                }
            }

            // finalize() runs when the garbage collector reclaims this Callable after the Flow is
            // no longer referenced. The pooled statement therefore goes back at an unpredictable
            // time, not when collection stops.
            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns each distinct category_top_id among rows with show_flag = 1 and status = 1, with no
     * language or area filter. Example: matching rows with category ids 3, 3 and 5 give the two
     * values 3 and 5, in an order the SQL does not fix. getMediaIds runs the same grouping limited
     * to area1 BR.
     */
    @Override
    public Object loadMediaIds(kotlin.coroutines.Continuation<? super List<Integer>> continuation) {
        // GROUP BY on the only selected column works like DISTINCT. All rows whose category_top_id
        // is NULL fall into a single NULL group.
        final String _sql = "SELECT category_top_id from news_media where show_flag = 1 and status = 1 group by category_top_id";
        // Zero arguments, so nothing is bound; acquire still takes a pooled query, which the
        // finally gives back.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                // The signal created above is passed so the query stops when the calling coroutine
                // is cancelled.
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Integer _item;
                        // A NULL group is kept as a null element, so the list may contain null
                        // even though category_top_id is read as an int in the row mappings.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getInt(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Following inserts the media; unfollowing updates the stored row.
    @Override
    public Object insertOrUpdate(final NewsMedia newsMedia, final boolean followed,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // true goes to insertMedia, whose INSERT OR REPLACE writes the whole object and replaces a
        // row that conflicts on a unique column. false goes to updateMediaItems, which rewrites
        // only an existing row with the same media_id and changes nothing if there is none.
        if (followed) {
          Object _result = this.insertMedia(newsMedia, continuation);
          // A callee that suspends returns COROUTINE_SUSPENDED. Passing that marker back tells the
          // coroutine machinery that the result will arrive later through continuation, so Unit
          // must not be returned in that case.
          if (_result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return _result;
          }
        } else  {
          // The single object is wrapped in a one-element array because updateMediaItems takes an
          // array.
          Object _result_1 = this.updateMediaItems(new NewsMedia[]{newsMedia}, continuation);
          if (_result_1 == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return _result_1;
          }
        }
        // Reached only when the chosen write finished without suspending. Its own result is
        // dropped and Unit is returned.
        return kotlin.Unit.INSTANCE;
    }

    // Takes the new server fields but keeps the stored follow state, locale and insert time.
    @Override
    public NewsMedia mergeMedia(NewsMedia media, NewsMedia newMedia) {
        // Eight of the String fields are read from newMedia and turned from null into "" below.
        // language is passed through unchanged and may stay null.
        String mediaName = newMedia.getMediaName();
        String iconUrl = newMedia.getIconUrl();
        String homeUrl = newMedia.getHomeUrl();
        String about = newMedia.getAbout();
        String contact = newMedia.getContact();
        // getCountry, getProvince and getCity are what the adapters write to area1, area2 and
        // area3. A missing city becomes area3 = '' once the merged object is stored, and that row
        // then matches every city of its province in findMedia and searchMedia.
        String country = newMedia.getCountry();
        String province = newMedia.getProvince();
        String city = newMedia.getCity();
        // media_id comes from newMedia and is not compared with the id of media, so the result is
        // keyed by newMedia. Nothing is written here; the merged object reaches the database only
        // through a write method such as updateMediaItems or insertMedia.
        return new NewsMedia(newMedia.getMediaId(), mediaName == null ? "" : mediaName,
                newMedia.getCategoryTopId(), newMedia.getCategoryId(),
                iconUrl == null ? "" : iconUrl,
                homeUrl == null ? "" : homeUrl,
                about == null ? "" : about,
                contact == null ? "" : contact, newMedia.getOrderNum(),
                newMedia.getRecommend(), newMedia.getRecommendOrderNum(), newMedia.getShowFlag(), media.getFollow(),
                media.getLocale(), media.getInsertTime(), country == null ? "" : country,
                province == null ? "" : province,
                city == null ? "" : city, newMedia.getCategoryRecommend(), newMedia.getStatus(),
                newMedia.getSequence(), newMedia.getLanguage());
    }

    /**
     * Returns show_flag = 1, status = 1 rows whose recommend equals the argument, with language
     * pt_br and area1 BR, highest recommend_order_num first; the follow column is not part of the
     * filter. Example: matching rows with recommend_order_num 5, 9 and 2 come back in the order 9,
     * 5, 2, and a row with area1 other than BR is left out even when everything else matches.
     */
    @Override
    public Object getFollowedMedia(int recommend, kotlin.coroutines.Continuation continuation) {
        // Placeholders in SQL order are recommend, language, area1. If the WHERE clause is
        // reordered, the bind indexes below must be renumbered to match.
        final String _sql = "SELECT * FROM news_media WHERE recommend= ? and language =? and area1 =? and show_flag = 1 and status = 1 order by recommend_order_num desc";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The int is widened to long by bindLong, so the comparison with the stored recommend is
        // numeric.
        _statement.bindLong(_argIndex, recommend);
        _argIndex = 2;
        // Both the language and the area1 values are fixed strings, so this method cannot query
        // another language or area.
        _statement.bindString(_argIndex, "pt_br");
        _argIndex = 3;
        _statement.bindString(_argIndex, "BR");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
            @Override
            public List<NewsMedia> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Indexes are looked up by name because the column order of SELECT * comes
                    // from the table definition, not from this code.
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    // Each call builds new NewsMedia objects; nothing is cached between calls, so
                    // changing an item does not touch the database.
                    final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsMedia _item;
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        // about, like icon_url, home_url and contact, is free text that no query
                        // in this class filters on. mergeMedia replaces a null one with "".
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
                        // Every item has recommend equal to the argument, since the WHERE clause
                        // requires it.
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
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
                        final String _tmpArea1;
                        // area1 is BR for every item, because it is bound as a condition above.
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
                        _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns show_flag = 1, status = 1 rows of one category_top_id with language pt_br, highest
     * order_num first; follow is not filtered. getMedia selects the same rows in the same order
     * and differs only in placeholder order. Example: category 4 with rows of order_num 2 and 8
     * returns the 8 row first.
     */
    @Override
    public Object getUnfollowedMedia(int categoryTopId, kotlin.coroutines.Continuation continuation) {
        // Rows with equal order_num have no defined order between them, so ties may be listed
        // differently on different calls.
        final String _sql = "SELECT * FROM news_media WHERE category_top_id=? and language =? and show_flag = 1 and status = 1 order by order_num desc";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Index 1 takes the category id because category_top_id is the first ? in this SQL.
        _statement.bindLong(_argIndex, categoryTopId);
        _argIndex = 2;
        // The language string goes to index 2; getMedia binds the same string at index 1.
        _statement.bindString(_argIndex, "pt_br");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
            @Override
            public List<NewsMedia> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // getColumnIndexOrThrow runs before the first moveToNext, so a missing column
                    // fails the call even for a category with no rows.
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsMedia _item;
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
                        }
                        final int _tmpCategoryTopId;
                        // Every item has category_top_id equal to the argument, because the WHERE
                        // clause requires it.
                        _tmpCategoryTopId = _cursor.getInt(_cursorIndexOfCategoryTopId);
                        // category_id is mapped but never used as a condition here; the filter is
                        // on category_top_id only.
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
                        // follow is read back as stored, so the list can hold both followed and
                        // unfollowed rows.
                        _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
                        final String _tmpLocale;
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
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
                        _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns show_flag = 1, status = 1 rows whose recommend equals the argument and whose area1
     * is BR, in any language, highest recommend_order_num first. Example: a matching row whose
     * language is not pt_br is left out by getFollowedMedia but returned here, so this result is a
     * superset of getFollowedMedia's for the same recommend.
     */
    @Override
    public Object getRecommendedMedia(int recommend, kotlin.coroutines.Continuation continuation) {
        // Two placeholders, recommend then area1, bound at indexes 1 and 2 below.
        final String _sql = "SELECT * FROM news_media WHERE recommend= ? and area1 =? and show_flag = 1 and status = 1 order by recommend_order_num desc";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, recommend);
        _argIndex = 2;
        // The same fixed area1 string as in getFollowedMedia, getMediaCount, hideMedia and
        // getMediaIds.
        _statement.bindString(_argIndex, "BR");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
            @Override
            public List<NewsMedia> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // These 22 names match the column list in NewsMediaInsertAdapter, so renaming
                    // one in the table means changing it in both places.
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    // A recommend value that no row has yields an empty list, not null.
                    final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsMedia _item;
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        // locale is written by the adapters and taken from the stored row by
                        // mergeMedia. No query in this class filters on it.
                        final String _tmpLocale;
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
                        final String _tmpArea1;
                        // area1 is always BR in this result, by the WHERE clause.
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
                        _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Selects show_flag = 1, status = 1 rows of one category_top_id with language pt_br and area1
     * BR, highest order_num first. It returns the value in column 0 of the first row, or null when
     * nothing matches.
     */
    @Override
    public Object getMediaCount(int categoryTopId, kotlin.coroutines.Continuation continuation) {
        // The ORDER BY decides which row is first, so the value comes from the matching row with
        // the highest order_num. With a tie, which row wins is undefined.
        final String _sql = "SELECT * FROM news_media WHERE category_top_id=? and language = ? and area1 =? and show_flag = 1 and status = 1 order by order_num desc";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Three placeholders in SQL order: category id, language, area1.
        _statement.bindLong(_argIndex, categoryTopId);
        _argIndex = 2;
        _statement.bindString(_argIndex, "pt_br");
        _argIndex = 3;
        _statement.bindString(_argIndex, "BR");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The Callable yields an Integer, so the continuation receives that value or null.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final Integer _result;
                    // moveToFirst() is false on an empty result, which makes the method return
                    // null, not 0.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // Index 0 is used directly rather than looked up by name, so the value
                        // depends on which column SELECT * puts first.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Selects show_flag = 1, status = 1 rows with the given recommend and language pt_br, highest
     * recommend_order_num first. It returns column 0 of the first row, or null when none match.
     * removeMedia reads the same rows.
     */
    @Override
    public Object getMediaCountById(int recommend, kotlin.coroutines.Continuation continuation) {
        final String _sql = "SELECT * FROM news_media WHERE recommend= ? and language =? and show_flag = 1 and status = 1 order by recommend_order_num desc";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // recommend is placeholder 1 and the language is placeholder 2, in WHERE order.
        _statement.bindLong(_argIndex, recommend);
        _argIndex = 2;
        _statement.bindString(_argIndex, "pt_br");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final Integer _result;
                    // Only the first row is read; the rest are discarded when the cursor closes.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // A NULL in column 0 also gives null, so a null result does not by itself
                        // mean that no row matched.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns show_flag = 1, status = 1 rows whose recommend equals the argument, with neither
     * language nor area1 restricted, highest recommend_order_num first. For the same recommend
     * value, getFollowedMedia, getRecommendedMedia, getMediaCountById and removeMedia each read a
     * subset of these rows. Example: rows in two different areas with recommend 1 both appear for
     * argument 1.
     */
    @Override
    public Object getTopMedia(int recommend, kotlin.coroutines.Continuation<? super List<NewsMedia>> continuation) {
        final String _sql = "SELECT * FROM news_media WHERE recommend= ? and show_flag = 1 and status = 1 order by recommend_order_num desc";
        // One placeholder, bound below from the int argument.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, recommend);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
            @Override
            public List<NewsMedia> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsMedia _item;
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        // recommend_order_num sets the order of this list, so its values do not
                        // increase from first item to last.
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
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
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
                        // sequence is mapped and written back, but no query in this class filters
                        // or sorts on it.
                        final int _tmpSequence;
                        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // If the query is cancelled through the signal, the exception passes through
                    // this finally, so the cursor is still closed and the query released.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns show_flag = 1, status = 1 rows of one category_top_id with area1 BR and any
     * language, highest order_num first. It only reads and changes no row. Example: a category
     * with rows only outside BR returns an empty list here, while getCategoryMedia still returns
     * them.
     */
    @Override
    public Object hideMedia(int categoryTopId, kotlin.coroutines.Continuation continuation) {
        final String _sql = "SELECT * FROM news_media WHERE category_top_id=? and area1 =? and show_flag = 1 and status = 1 order by order_num desc";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Index 1 is the category id and index 2 is the fixed area1 string.
        _statement.bindLong(_argIndex, categoryTopId);
        _argIndex = 2;
        _statement.bindString(_argIndex, "BR");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
            @Override
            public List<NewsMedia> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    // A category with no row in that area gives an empty list.
                    final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsMedia _item;
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        // Items come out with order_num not increasing from first to last.
                        _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
                        final int _tmpRecommend;
                        _tmpRecommend = _cursor.getInt(_cursorIndexOfRecommend);
                        final int _tmpRecommendOrderNum;
                        _tmpRecommendOrderNum = _cursor.getInt(_cursorIndexOfRecommendOrderNum);
                        final int _tmpShowFlag;
                        // show_flag is always 1 in this result, by the WHERE clause. Queries here
                        // that do not test show_flag, such as findMedia, searchMedia and
                        // getMediaOrNull, can return rows with another value.
                        _tmpShowFlag = _cursor.getInt(_cursorIndexOfShowFlag);
                        final int _tmpFollow;
                        _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
                        final String _tmpLocale;
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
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
                        _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Only reads: returns show_flag = 1, status = 1 rows with language pt_br and the given
     * recommend, highest recommend_order_num first. These are the same rows that getMediaCountById
     * reads. Example: with recommend 2, matching rows with recommend_order_num 3 and 6 come back
     * as 6, then 3.
     */
    @Override
    public Object removeMedia(int recommend, kotlin.coroutines.Continuation continuation) {
        // language is the first ? here, so index 1 takes the string and index 2 the int.
        // getFollowedMedia lists the same two conditions in the opposite order.
        final String _sql = "SELECT * FROM news_media WHERE language= ? and recommend= ? and show_flag = 1 and status = 1 order by recommend_order_num desc";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, "pt_br");
        _argIndex = 2;
        // Swapping the two indexes would compare language with the number and recommend with the
        // string.
        _statement.bindLong(_argIndex, recommend);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
            @Override
            public List<NewsMedia> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsMedia _item;
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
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
                        // language is always pt_br in this result, by the WHERE clause.
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns show_flag = 1, status = 1 rows with language pt_br and the given category_top_id,
     * highest order_num first. These are the same rows, in the same order, as getUnfollowedMedia.
     * Example: category 9 with matching rows of order_num 1 and 5 returns the 5 row first.
     */
    @Override
    public Object getMedia(int categoryTopId, kotlin.coroutines.Continuation continuation) {
        final String _sql = "SELECT * FROM news_media WHERE language=? and category_top_id=? and show_flag = 1 and status = 1 order by order_num desc";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Index 1 is the language string, because language is the first ? in this WHERE clause.
        _statement.bindString(_argIndex, "pt_br");
        _argIndex = 2;
        // The category id goes to index 2, widened to long.
        _statement.bindLong(_argIndex, categoryTopId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
            @Override
            public List<NewsMedia> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsMedia _item;
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        // order_num decides the list order; equal values have no defined order
                        // between them.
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
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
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
                        _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns show_flag = 1, status = 1 rows of one category_top_id in any language and area,
     * highest order_num first. For the same id, getUnfollowedMedia, getMedia and hideMedia each
     * return a subset of these rows. Example: a category with one BR row and one row elsewhere
     * returns both here, but only the BR row from hideMedia.
     */
    public Object getCategoryMedia(int categoryTopId, kotlin.coroutines.Continuation<? super List<NewsMedia>> continuation) {
        final String _sql = "SELECT * FROM news_media WHERE category_top_id=? and show_flag = 1 and status = 1 order by order_num desc";
        // One placeholder, category_top_id, bound from the int argument.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, categoryTopId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
            @Override
            public List<NewsMedia> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    // An unknown category id yields an empty list, not null.
                    final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsMedia _item;
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        // insert_time is mapped as text. getAllMedia is the only query here that
                        // sorts on it.
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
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
                        _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Works like findMedia without the language condition: area2 must equal province, area3 must
     * equal city or be '', and status must be 1, highest recommend_order_num first. show_flag is
     * not checked here either. Example: a matching row whose language is not pt_br is returned
     * here but not by findMedia.
     */
    @Override
    public Object searchMedia(String city, String province,
            kotlin.coroutines.Continuation<? super List<NewsMedia>> continuation) {
        // Placeholder 1 is area3 (city) and placeholder 2 is area2 (province). With no language
        // placeholder, the indexes are one lower than in findMedia.
        final String _sql = "SELECT * FROM news_media WHERE (area3= ? or area3 = '') and area2 =? and status = 1 order by recommend_order_num desc";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null city leaves only rows with area3 = '' able to match.
        if (city == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, city);
        }
        _argIndex = 2;
        // A null province binds NULL and makes the result empty, as in findMedia.
        if (province == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, province);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
          @Override
          public List<NewsMedia> call() throws Exception {
            final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
            try {
              final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
              final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
              final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
              final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
              final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
              final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
              final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
              final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
              final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
              final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
              final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
              final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
              final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
              final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
              final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
              final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
              final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
              final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
              final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
              final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
              final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
              final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
              final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
              while(_cursor.moveToNext()) {
                final NewsMedia _item;
                final int _tmpMediaId;
                _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                final String _tmpMediaName;
                if (_cursor.isNull(_cursorIndexOfMediaName)) {
                  _tmpMediaName = null;
                } else {
                  _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                final String _tmpInsertTime;
                if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                  _tmpInsertTime = null;
                } else {
                  _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                }
                final String _tmpArea1;
                if (_cursor.isNull(_cursorIndexOfArea1)) {
                  _tmpArea1 = null;
                } else {
                  _tmpArea1 = _cursor.getString(_cursorIndexOfArea1);
                }
                // area2 equals province for every item, by the WHERE clause.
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
                // language is not filtered here, so items can carry any language value, including
                // null.
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                  _tmpLanguage = null;
                } else {
                  _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
              _statement.release();
            }
          }
        }, continuation);
    }

    /**
     * Returns every followed row (follow = 1), with no status, show_flag, language or area filter,
     * ordered by insert_time descending. getFollowedMediaList returns the same rows ordered by
     * order_num instead.
     */
    @Override
    public Object getAllMedia(kotlin.coroutines.Continuation<? super List<NewsMedia>> continuation) {
        // SQLite sorts NULL lowest, so rows whose insert_time is NULL come last in this descending
        // order.
        final String _sql = "SELECT * FROM news_media WHERE follow = 1 order by insert_time desc";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets a cancelled caller stop the query; the statement has no arguments to
        // bind.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
            @Override
            public List<NewsMedia> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsMedia _item;
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        // insert_time comes back as the string that updateMediaInfo or an adapter
                        // stored; no parsing happens here.
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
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
                        // status is read back as stored and may differ from 1, since this query
                        // does not filter on it.
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpSequence;
                        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
                        final String _tmpLanguage;
                        if (_cursor.isNull(_cursorIndexOfLanguage)) {
                            _tmpLanguage = null;
                        } else {
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        }
                        _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the same rows as getAllMedia, ordered by order_num descending instead of
     * insert_time. Example: followed rows with order_num 3 and 11 come back as 11, then 3,
     * whatever their insert times.
     */
    @Override
    public Object getFollowedMediaList(kotlin.coroutines.Continuation<? super List<NewsMedia>> continuation) {
        // follow = 1 is the only condition, so rows with a status or show_flag other than 1 are
        // included.
        final String _sql = "SELECT * FROM news_media WHERE follow = 1 order by order_num desc";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NewsMedia>>() {
            @Override
            public List<NewsMedia> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final List<NewsMedia> _result = new ArrayList<NewsMedia>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final NewsMedia _item;
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        // follow is 1 for every item, by the WHERE clause.
                        _tmpFollow = _cursor.getInt(_cursorIndexOfFollow);
                        final String _tmpLocale;
                        if (_cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null;
                        } else {
                            _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                        }
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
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
                        _item = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up the row whose media_id equals mid and returns it as NewsMedia, or null when no row
     * has that id. No status, show_flag or follow condition applies, so hidden or inactive rows
     * are returned too.
     */
    @Override
    public Object getMediaOrNull(int mid, kotlin.coroutines.Continuation<? super NewsMedia> continuation) {
        final String _sql = "SELECT * FROM news_media WHERE media_id=?";
        // A single placeholder, bound from mid through bindLong.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, mid);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NewsMedia>() {
            @Override
            public NewsMedia call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Lookups happen before moveToFirst(), so a missing column throws even when
                    // the id does not exist.
                    final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "media_id");
                    final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCategoryTopId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_top_id");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
                    final int _cursorIndexOfHomeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "home_url");
                    final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(_cursor, "about");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "order_num");
                    final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
                    final int _cursorIndexOfRecommendOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend_order_num");
                    final int _cursorIndexOfShowFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_flag");
                    final int _cursorIndexOfFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "follow");
                    final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final int _cursorIndexOfArea1 = CursorUtil.getColumnIndexOrThrow(_cursor, "area1");
                    final int _cursorIndexOfArea2 = CursorUtil.getColumnIndexOrThrow(_cursor, "area2");
                    final int _cursorIndexOfArea3 = CursorUtil.getColumnIndexOrThrow(_cursor, "area3");
                    final int _cursorIndexOfCategoryRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "category_recommend");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final NewsMedia _result;
                    // moveToFirst() false means no row and a null result. If several rows shared
                    // the id, only the first one SQLite returns is mapped.
                    if(_cursor.moveToFirst()) {
                        final int _tmpMediaId;
                        _tmpMediaId = _cursor.getInt(_cursorIndexOfMediaId);
                        final String _tmpMediaName;
                        if (_cursor.isNull(_cursorIndexOfMediaName)) {
                            _tmpMediaName = null;
                        } else {
                            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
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
                        final String _tmpInsertTime;
                        if (_cursor.isNull(_cursorIndexOfInsertTime)) {
                            _tmpInsertTime = null;
                        } else {
                            _tmpInsertTime = _cursor.getString(_cursorIndexOfInsertTime);
                        }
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
                        // Built the same way as the list mappings, but assigned to _result
                        // directly, since at most one object is returned.
                        _result = new NewsMedia(_tmpMediaId,_tmpMediaName,_tmpCategoryTopId,_tmpCategoryId,_tmpIconUrl,_tmpHomeUrl,_tmpAbout,_tmpContact,_tmpOrderNum,_tmpRecommend,_tmpRecommendOrderNum,_tmpShowFlag,_tmpFollow,_tmpLocale,_tmpInsertTime,_tmpArea1,_tmpArea2,_tmpArea3,_tmpCategoryRecommend,_tmpStatus,_tmpSequence,_tmpLanguage);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Works like loadMediaIds but is limited to area1 BR: each distinct category_top_id among
     * show_flag = 1, status = 1 rows in that area. Example: category 3 with rows in BR and
     * category 7 with rows only elsewhere give just 3.
     */
    @Override
    public Object getMediaIds(kotlin.coroutines.Continuation continuation) {
        final String _sql = "SELECT category_top_id from news_media where show_flag = 1 and area1 =? and status = 1 group by category_top_id";
        // One placeholder, for the fixed area1 string.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, "BR");
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Presized from the number of groups; no matching rows give an empty list.
                    final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Integer _item;
                        // A NULL category id group becomes a null element, as in loadMediaIds.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getInt(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Sets follow to 0 on every row in one transaction without deleting any. Afterwards
     * getMediaIdList, getAllMedia and getFollowedMediaList return nothing, and an observeMedia
     * collector receives a new list because the commit changes news_media.
     */
    @Override
    public Object clearMedia(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // true makes CoroutinesRoom run the Callable on Room's transaction executor. No
        // CancellationSignal is passed, so the statement itself cannot be cancelled.
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The statement is taken before beginTransaction(). It is given back through
                // release(_stmt) in the finally, after endTransaction(), whether
                // executeUpdateDelete() succeeds or throws.
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = __resetFollowStatement.acquire();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete() returns the number of changed rows, which is ignored.
                    // On an empty table 0 rows change and the transaction still commits.
                    _stmt.executeUpdateDelete();
                    // setTransactionSuccessful() is reached only when executeUpdateDelete() returns
                    // normally.
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // endTransaction() commits only when setTransactionSuccessful() was called;
                    // otherwise it rolls the update back.
                    __db.endTransaction();
                    __resetFollowStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes the row whose media_id equals mid inside one transaction. An id with no row deletes
     * nothing and still commits, and an observeMedia collector is notified after the commit.
     */
    @Override
    public Object deleteMedia(final int mid, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // acquire() hands out the shared compiled statement when it is free and a new one
                // when another call holds it, so two concurrent deletes do not share bindings.
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteMediaByIdStatement.acquire();
                int _argIndex = 1;
                // mid fills the only placeholder, media_id; the binding is made before the
                // transaction begins.
                _stmt.bindLong(_argIndex, mid);
                __db.beginTransaction();
                try {
                    // If executeUpdateDelete() throws, setTransactionSuccessful() is skipped;
                    // endTransaction() and release(_stmt) still run in the finally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // Without a prior setTransactionSuccessful(), this rolls the delete back.
                    __db.endTransaction();
                    __deleteMediaByIdStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Sets follow and insert_time on the row with media_id mid in one transaction. With follow 1
     * the row shows up in getMediaIdList, getAllMedia and getFollowedMediaList; with 0 it leaves
     * them and, if category_recommend and status are 1, enters observeMedia. Example: (12, 1, t)
     * on an existing id 12 makes getMediaOrNull(12) return follow 1 and insert time t.
     */
    @Override
    public Object updateMediaInfo(final int mid, final int follow, final String time,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The shared UPDATE's placeholders are follow, insert_time and media_id, matching
                // the three binds below.
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = __updateFollowStatement.acquire();
                int _argIndex = 1;
                // follow is written as given. Nothing limits it to 0 or 1, and only a stored 1
                // counts as followed in the queries of this class.
                _stmt.bindLong(_argIndex, follow);
                _argIndex = 2;
                // time may be null; the two int arguments are always bound through bindLong.
                if (time == null) {
                  _stmt.bindNull(_argIndex);
                } else {
                  _stmt.bindString(_argIndex, time);
                }
                _argIndex = 3;
                // An id with no row updates nothing, and the transaction still commits.
                _stmt.bindLong(_argIndex, mid);
                __db.beginTransaction();
                try {
                  // setTransactionSuccessful() only follows a normal return from
                  // executeUpdateDelete(); endTransaction() and the return of _stmt run either way.
                  _stmt.executeUpdateDelete();
                  __db.setTransactionSuccessful();
                  return kotlin.Unit.INSTANCE;
                } finally {
                  __db.endTransaction();
                  __updateFollowStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Writes one NewsMedia through the insert adapter's INSERT OR REPLACE inside a transaction;
     * insertOrUpdate calls it when followed is true.
     */
    @Override
    public Object insertMedia(final NewsMedia medias, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The whole write, including any REPLACE that first deletes a conflicting row,
                // commits or rolls back as one unit.
                __db.beginTransaction();
                try {
                    // insert(medias) runs between beginTransaction() and
                    // setTransactionSuccessful(). If it throws, setTransactionSuccessful() is
                    // skipped and endTransaction() still runs.
                    __insertAdapterOfNewsMedia.insert(medias);
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Rewrites each NewsMedia in the array by its media_id inside one transaction. An empty array
     * runs no statement and still commits, and an item whose id has no row changes nothing.
     */
    public Object updateMediaItems(final NewsMedia[] medias, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // If any item throws, setTransactionSuccessful() is skipped for the whole
                    // array, and endTransaction() still runs.
                    __updateAdapterOfNewsMedia.handle(medias);
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    // A failure on a later item also rolls back the rows already updated for
                    // earlier items, since they share this one transaction.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Sets follow = 1 on the row with media_id id and leaves insert_time unchanged, unlike
     * updateMediaInfo. An id with no row changes nothing.
     */
    @Override
    public Object setFollowed(final int id, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() {
                // A new statement is compiled on every call and closed in the finally, instead of
                // being reused through a SharedSQLiteStatement as the other writes are.
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE news_media SET follow = 1 WHERE media_id = ?");
                // Index 1 is the only placeholder, media_id.
                _stmt.bindLong(1, id);
                // Compiling happens before the transaction starts, so a compile error leaves no
                // transaction to end and no statement to close.
                __db.beginTransaction();
                try {
                    // The count of changed rows is not used; callers get Unit either way.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // close() declares IOException because the statement is Closeable. It is
                    // caught here so call() needs no throws clause, and a failed close does not
                    // undo the committed update.
                    try {
                        _stmt.close();
                    } catch (java.io.IOException ignored) {
                    }
                }
            }
        }, continuation);
    }
}
