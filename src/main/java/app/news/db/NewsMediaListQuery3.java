/*
 * Runs one prepared Room query against the media DAO's database and maps each row to a NewsMedia.
 * call() resolves 22 column positions by name. It then reads every row in cursor order,
 * null-checking text columns and reading numeric ones directly, and builds each NewsMedia from all
 * 22 values. The cursor is closed and the statement released in finally, so each instance runs its
 * query once.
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

public final class NewsMediaListQuery3 implements Callable<List<NewsMedia>> {
   /**
    * DAO whose __db field is the RoomDatabase being queried.
    */
   public final NewsMediaDaoImpl database;
   /**
    * Prepared, already-bound query, released when call() ends.
    */
   public final RoomSQLiteQuery statement;

   public NewsMediaListQuery3(NewsMediaDaoImpl database, RoomSQLiteQuery statement) {
      this.database = database;
      this.statement = statement;
   }

   @Override
   public final List<NewsMedia> call() throws Exception {
      // false skips copying the cursor into memory first, and null attaches no cancellation
      // signal.
      Cursor cursor = DBUtil.query(this.database.__db, this.statement, false, null);
      ArrayList<NewsMedia> list;
      try {
         // A column name missing from the result throws here before any row is read, and the
         // finally block still closes and releases.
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
         // An empty result gives an empty list, never null.
         list = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            // Numeric columns use getInt without a null check, so NewsMedia always receives ints
            // for them.
            int mediaId = cursor.getInt(mediaIdIndex);
            String name;
            // Text columns go through isNull, so a SQL NULL becomes a Java null.
            if (cursor.isNull(nameIndex)) {
               name = null;
            } else {
               name = cursor.getString(nameIndex);
            }

            int categoryTopId = cursor.getInt(categoryTopIdIndex);
            int categoryId = cursor.getInt(categoryIdIndex);
            String iconUrl;
            if (cursor.isNull(iconUrlIndex)) {
               iconUrl = null;
            } else {
               iconUrl = cursor.getString(iconUrlIndex);
            }

            String homeUrl;
            if (cursor.isNull(homeUrlIndex)) {
               homeUrl = null;
            } else {
               homeUrl = cursor.getString(homeUrlIndex);
            }

            String about;
            if (cursor.isNull(aboutIndex)) {
               about = null;
            } else {
               about = cursor.getString(aboutIndex);
            }

            String contact;
            if (cursor.isNull(contactIndex)) {
               contact = null;
            } else {
               contact = cursor.getString(contactIndex);
            }

            // order_num, recommend_order_num and sequence are only read. No sorting happens here,
            // so the list keeps the query's row order.
            int orderNum = cursor.getInt(orderNumIndex);
            int recommend = cursor.getInt(recommendIndex);
            int recommendOrderNum = cursor.getInt(recommendOrderNumIndex);
            int showFlag = cursor.getInt(showFlagIndex);
            int follow = cursor.getInt(followIndex);
            String locale;
            if (cursor.isNull(localeIndex)) {
               locale = null;
            } else {
               locale = cursor.getString(localeIndex);
            }

            // insert_time is read as text, not as a number, so it arrives as whatever string was
            // stored.
            String insertTime;
            if (cursor.isNull(insertTimeIndex)) {
               insertTime = null;
            } else {
               insertTime = cursor.getString(insertTimeIndex);
            }

            String area1;
            if (cursor.isNull(area1Index)) {
               area1 = null;
            } else {
               area1 = cursor.getString(area1Index);
            }

            String area2;
            if (cursor.isNull(area2Index)) {
               area2 = null;
            } else {
               area2 = cursor.getString(area2Index);
            }

            String area3;
            if (cursor.isNull(area3Index)) {
               area3 = null;
            } else {
               area3 = cursor.getString(area3Index);
            }

            int categoryRecommend = cursor.getInt(categoryRecommendIndex);
            int status = cursor.getInt(statusIndex);
            int sequence = cursor.getInt(sequenceIndex);
            String language;
            if (cursor.isNull(languageIndex)) {
               language = null;
            } else {
               language = cursor.getString(languageIndex);
            }

            // All 22 values are passed positionally and must match the NewsMedia constructor's
            // order. Adjacent Strings such as iconUrl, homeUrl, about and contact mean a swap
            // still compiles.
            list.add(new NewsMedia(mediaId, name, categoryTopId, categoryId, iconUrl, homeUrl, about, contact, orderNum, recommend, recommendOrderNum, showFlag, follow, locale, insertTime, area1, area2, area3, categoryRecommend, status, sequence, language));
         }
      } finally {
         // Closing runs on success and on any exception from the loop.
         cursor.close();
         // After release Room may reuse the statement, so call() is meant for a single run.
         this.statement.release();
      }

      // Reached only when every row was read, so the list is complete.
      return list;
   }
}
