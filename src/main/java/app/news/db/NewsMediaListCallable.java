/*
 * Maps the rows of an already prepared media query to NewsMedia objects. call() opens a cursor on
 * the DAO's database and resolves each column index by name. It then builds one NewsMedia per row,
 * reading later columns inline inside the constructor call. When it finishes, the cursor is closed
 * and the query released, so an instance runs once. Text columns pass SQL NULL through as null,
 * and integer columns are read directly.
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

public final class NewsMediaListCallable implements Callable<List<NewsMedia>> {
    /**
     * Only its __db field is read, to run the query.
     */
    public final NewsMediaDaoImpl database;
    public final RoomSQLiteQuery statement;

    public NewsMediaListCallable(NewsMediaDaoImpl newsMediaDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = newsMediaDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public List<NewsMedia> call() throws Exception {
        // No cancellation signal is passed, so nothing here aborts a query that is running.
        // maybeCopy is false, so the cursor is not copied first.
        Cursor cursor = DBUtil.query(this.database.__db, this.statement, false, null);
        try {
            // Indexes are resolved once before the loop. A missing column makes
            // getColumnIndexOrThrow throw before any row is read.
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
            // Sized to the row count. With no rows the method returns an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String name;
                int mediaId = cursor.getInt(mediaIdIndex);
                // Holds the contact value. It starts as null and is overwritten only when contact
                // is not NULL, which gives the same result as the ternaries used for other text
                // columns.
                String str = null;
                // name follows the same rule in if/else form: a NULL cell stays null instead of
                // going through getString.
                if (cursor.isNull(nameIndex)) {
                    name = null;
                } else {
                    name = cursor.getString(nameIndex);
                }
                int categoryTopId = cursor.getInt(categoryTopIdIndex);
                int categoryId = cursor.getInt(categoryIdIndex);
                String iconUrl = cursor.isNull(iconUrlIndex) ? null : cursor.getString(iconUrlIndex);
                String homeUrl = cursor.isNull(homeUrlIndex) ? null : cursor.getString(homeUrlIndex);
                String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
                if (!cursor.isNull(contactIndex)) {
                    str = cursor.getString(contactIndex);
                }
                // Positional constructor call, with the remaining columns read inline. The order
                // must match NewsMedia's parameters. Same-typed neighbours, such as area1 to area3
                // or the run of int flags, would still compile if swapped but would land in the
                // wrong fields.
                arrayList.add(new NewsMedia(mediaId, name, categoryTopId, categoryId, iconUrl, homeUrl, about, str, cursor.getInt(orderNumIndex), cursor.getInt(recommendIndex), cursor.getInt(recommendOrderNumIndex), cursor.getInt(showFlagIndex), cursor.getInt(followIndex), cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex), cursor.isNull(insertTimeIndex) ? null : cursor.getString(insertTimeIndex), cursor.isNull(area1Index) ? null : cursor.getString(area1Index), cursor.isNull(area2Index) ? null : cursor.getString(area2Index), cursor.isNull(area3Index) ? null : cursor.getString(area3Index), cursor.getInt(categoryRecommendIndex), cursor.getInt(statusIndex), cursor.getInt(sequenceIndex), cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex)));
            }
            return arrayList;
        } finally {
            // Closed before the query is released, on every exit path including exceptions thrown
            // while building a row.
            cursor.close();
            this.statement.release();
        }
    }
}
