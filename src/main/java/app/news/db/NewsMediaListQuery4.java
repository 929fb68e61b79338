/*
 * Runs one prepared Room query and maps each row to a NewsMedia object. Column positions are
 * resolved by name once, then each row's values are read and passed to the NewsMedia constructor
 * by position. The cursor is closed and the statement released when the call ends, whether or not
 * it threw.
 */
package app.news.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.telrenia.android.localnews.model.NewsMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A Callable, so the query runs on whatever thread invokes call(); each instance releases its
 * statement and is good for one call.
 */
public final class NewsMediaListQuery4 implements Callable<List<NewsMedia>> {
    /**
     * Despite its name this holds the DAO; the connection comes from its __db field.
     */
    public final NewsMediaDaoImpl database;

    public final RoomSQLiteQuery query;

    public NewsMediaListQuery4(NewsMediaDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final List<NewsMedia> call() throws Exception {
        // Copied to a local because the cursor below shadows the name query.
        RoomSQLiteQuery roomQuery = this.query;
        RoomDatabase roomDatabase = this.database.__db;
        // No cursor copy is requested and no CancellationSignal is passed, so the run cannot be
        // cancelled through a signal.
        Cursor query = DBUtil.query(roomDatabase, roomQuery, false, null);

        try {
            // A column missing from the result throws here, before any row is mapped.
            int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(query, "media_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
            int categoryTopIdIndex = CursorUtil.getColumnIndexOrThrow(query, "category_top_id");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(query, "category_id");
            int iconUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "icon_url");
            int homeUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "home_url");
            int aboutIndex = CursorUtil.getColumnIndexOrThrow(query, "about");
            int contactIndex = CursorUtil.getColumnIndexOrThrow(query, "contact");
            int orderNumIndex = CursorUtil.getColumnIndexOrThrow(query, "order_num");
            int recommendIndex = CursorUtil.getColumnIndexOrThrow(query, "recommend");
            int recommendOrderNumIndex = CursorUtil.getColumnIndexOrThrow(query, "recommend_order_num");
            int showFlagIndex = CursorUtil.getColumnIndexOrThrow(query, "show_flag");
            int followIndex = CursorUtil.getColumnIndexOrThrow(query, "follow");
            int localeIndex = CursorUtil.getColumnIndexOrThrow(query, "locale");
            int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "insert_time");
            int area1Index = CursorUtil.getColumnIndexOrThrow(query, "area1");
            int area2Index = CursorUtil.getColumnIndexOrThrow(query, "area2");
            int area3Index = CursorUtil.getColumnIndexOrThrow(query, "area3");
            int categoryRecommendIndex = CursorUtil.getColumnIndexOrThrow(query, "category_recommend");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int sequenceIndex = CursorUtil.getColumnIndexOrThrow(query, "sequence");
            int languageIndex = CursorUtil.getColumnIndexOrThrow(query, "language");

            // Capacity equals the row count; an empty result gives an empty list, not null.
            ArrayList arrayList = new ArrayList<NewsMedia>(query.getCount());
            while (query.moveToNext()) {
                // Integer columns are read without null checks, so a NULL arrives as 0 from the
                // SQLite cursor.
                int mediaId = query.getInt(mediaIdIndex);
                // Text columns turn SQL NULL into Java null.
                String name = query.isNull(nameIndex) ? null : query.getString(nameIndex);
                int categoryTopId = query.getInt(categoryTopIdIndex);
                int categoryId = query.getInt(categoryIdIndex);
                String iconUrl = query.isNull(iconUrlIndex) ? null : query.getString(iconUrlIndex);
                String homeUrl = query.isNull(homeUrlIndex) ? null : query.getString(homeUrlIndex);
                String about = query.isNull(aboutIndex) ? null : query.getString(aboutIndex);
                String contact = query.isNull(contactIndex) ? null : query.getString(contactIndex);
                int orderNum = query.getInt(orderNumIndex);
                int recommend = query.getInt(recommendIndex);
                int recommendOrderNum = query.getInt(recommendOrderNumIndex);
                int showFlag = query.getInt(showFlagIndex);
                int follow = query.getInt(followIndex);
                String locale = query.isNull(localeIndex) ? null : query.getString(localeIndex);
                // insert_time is read as text, unlike the numeric time columns of the news table.
                String insertTime = query.isNull(insertTimeIndex) ? null : query.getString(insertTimeIndex);
                String area1 = query.isNull(area1Index) ? null : query.getString(area1Index);
                String area2 = query.isNull(area2Index) ? null : query.getString(area2Index);
                String area3 = query.isNull(area3Index) ? null : query.getString(area3Index);
                int categoryRecommend = query.getInt(categoryRecommendIndex);
                int status = query.getInt(statusIndex);
                int sequence = query.getInt(sequenceIndex);
                String language = query.isNull(languageIndex) ? null : query.getString(languageIndex);

                // Arguments are positional and many are int, so their order must match the
                // NewsMedia constructor exactly; a swap would compile silently.
                NewsMedia newsMedia = new NewsMedia(
                        mediaId,
                        name,
                        categoryTopId,
                        categoryId,
                        iconUrl,
                        homeUrl,
                        about,
                        contact,
                        orderNum,
                        recommend,
                        recommendOrderNum,
                        showFlag,
                        follow,
                        locale,
                        insertTime,
                        area1,
                        area2,
                        area3,
                        categoryRecommend,
                        status,
                        sequence,
                        language
                );

                arrayList.add(newsMedia);
            }
            return arrayList;
        } finally {
            // Cleanup runs whatever happens, and the statement is released only after the cursor
            // is closed.
            query.close();
            this.query.release();
        }
    }
}
