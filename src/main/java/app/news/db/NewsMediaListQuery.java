/*
 * Runs a prepared media query and builds one NewsMedia per returned row. call resolves all column
 * indexes by name up front. For each row it reads text columns with a null check and integer
 * columns directly, then passes the values to the NewsMedia constructor in its fixed order. The
 * DAO supplies only the database to query. call releases the query when it ends, so an instance
 * serves a single call.
 */
package app.news.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.telrenia.android.localnews.model.NewsMedia;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Constructing it does no work; the read runs only when call is invoked.
 */
public final class NewsMediaListQuery implements Callable<List<NewsMedia>> {
    /**
     * An already bound query owned by this object; call returns it to Room's pool in finally.
     */
    public final RoomSQLiteQuery query;
    /**
     * Only its __db field is read, as the database the query runs against.
     */
    public final NewsMediaDaoImpl dao;

    @Override
    public final List call() throws Exception {
        // null passes no cancellation signal, so the read can't be aborted midway; false skips
        // Room's optional cursor copy.
        final Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        // try covers the column lookups too, so the cursor closes and the query is released even
        // if a column is missing.
        try {
            // getColumnIndexOrThrow throws when a name is absent, so the query must select every
            // column listed here.
            int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_top_id");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon_url");
            int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home_url");
            int aboutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "about");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contact");
            int orderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_num");
            int recommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend");
            int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recommend_order_num");
            int showFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_flag");
            int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow");
            int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
            int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insert_time");
            int area1Index = CursorUtil.getColumnIndexOrThrow(cursor, "area1");
            int area2Index = CursorUtil.getColumnIndexOrThrow(cursor, "area2");
            int area3Index = CursorUtil.getColumnIndexOrThrow(cursor, "area3");
            int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_recommend");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int sequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sequence");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            // Sized to the row count; a query with no rows yields an empty list, not null.
            ArrayList mediaList = new ArrayList(cursor.getCount());
            // Visits each row once in the order the query returns, and that becomes the order of
            // the list.
            while (cursor.moveToNext()) {
                // Integer columns skip the null check; a NULL in one comes back from the cursor as
                // 0.
                int mediaId = cursor.getInt(mediaIdIndex);
                // Each nullable text column is checked with isNull first, so a NULL value stays
                // null.
                String name;
                if (cursor.isNull(nameIndex)) {
                    name = null;
                }
                else {
                    name = cursor.getString(nameIndex);
                }
                // Both category ids are plain ints.
                int categoryTopId = cursor.getInt(categoryTopIdIndex);
                int categoryId = cursor.getInt(categoryIdIndex);
                String iconUrl;
                if (cursor.isNull(iconUrlIndex)) {
                    iconUrl = null;
                }
                else {
                    iconUrl = cursor.getString(iconUrlIndex);
                }
                String homeUrl;
                if (cursor.isNull(homeUrlIndex)) {
                    homeUrl = null;
                }
                else {
                    homeUrl = cursor.getString(homeUrlIndex);
                }
                String about;
                if (cursor.isNull(aboutIndex)) {
                    about = null;
                }
                else {
                    about = cursor.getString(aboutIndex);
                }
                String contact;
                if (cursor.isNull(contactIndex)) {
                    contact = null;
                }
                else {
                    contact = cursor.getString(contactIndex);
                }
                // The order and recommendation numbers are read as ints with no range check.
                int orderNum = cursor.getInt(orderNumIndex);
                int recommend = cursor.getInt(recommendIndex);
                int recommendOrderNum = cursor.getInt(recommendOrderNumIndex);
                int showFlag = cursor.getInt(showFlagIndex);
                // follow stays a raw int; no boolean mapping happens here.
                int follow = cursor.getInt(followIndex);
                String locale;
                if (cursor.isNull(localeIndex)) {
                    locale = null;
                }
                else {
                    locale = cursor.getString(localeIndex);
                }
                // insert_time is read as nullable text, not as a number.
                String insertTime;
                if (cursor.isNull(insertTimeIndex)) {
                    insertTime = null;
                }
                else {
                    insertTime = cursor.getString(insertTimeIndex);
                }
                // Each of the three area columns is nullable text and is read independently.
                String area1;
                if (cursor.isNull(area1Index)) {
                    area1 = null;
                }
                else {
                    area1 = cursor.getString(area1Index);
                }
                String area2;
                if (cursor.isNull(area2Index)) {
                    area2 = null;
                }
                else {
                    area2 = cursor.getString(area2Index);
                }
                String area3;
                if (cursor.isNull(area3Index)) {
                    area3 = null;
                }
                else {
                    area3 = cursor.getString(area3Index);
                }
                // category_recommend, status and sequence are ints read directly.
                int categoryRecommend = cursor.getInt(categoryRecommendIndex);
                int status = cursor.getInt(statusIndex);
                int sequence = cursor.getInt(sequenceIndex);
                String language;
                if (cursor.isNull(languageIndex)) {
                    language = null;
                }
                else {
                    language = cursor.getString(languageIndex);
                }
                // Arguments are positional and must match the NewsMedia constructor's order. A new
                // column needs both a lookup above and a slot here.
                mediaList.add(new NewsMedia(mediaId, name, categoryTopId, categoryId, iconUrl, homeUrl, about, contact, orderNum, recommend, recommendOrderNum, showFlag, follow, locale, insertTime, area1, area2, area3, categoryRecommend, status, sequence, language));
            }
            return mediaList;
        }
        finally {
            // Release comes after close, once the cursor is no longer read.
            cursor.close();
            query.release();
        }
    }

    /**
     * Stores references only; the query must already be bound when call runs.
     */
    public NewsMediaListQuery(final NewsMediaDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}
