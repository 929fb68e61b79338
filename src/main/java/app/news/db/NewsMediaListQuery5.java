/*
 * Runs a prepared Room query against the news-media DAO's database and converts each result row
 * into a NewsMedia, returning the rows as a list. The constructor stores the DAO and the query.
 * call() opens a cursor and resolves the 22 column indexes by name once. It then reads each row,
 * null-checking text columns and reading numeric ones directly, and passes the values to the
 * NewsMedia constructor. A finally block closes the cursor and releases the query, so the stored
 * query is spent after one call().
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
 * Raw Callable; call() yields a List<NewsMedia> typed as Object.
 */
public final class NewsMediaListQuery5 implements Callable {
   /**
    * Only its __db field is used, as the database the query runs on.
    */
   public final NewsMediaDaoImpl newsMediaDao;
   /**
    * Bound query; it is released in the finally block after the rows are read.
    */
   public final RoomSQLiteQuery query;

   @Override
   public final Object call() throws java.lang.Exception {
      // This call sits outside the try, so if it throws, neither cursor.close() nor this.query.release()
      // runs.
      Cursor cursor = DBUtil.query(this.newsMediaDao.__db, this.query, false, null);

      // Held outside the try so it can be returned once the finally block has run.
      List<NewsMedia> mediaList;
      try {
         // A column absent from the result makes getColumnIndexOrThrow throw here, before any row
         // is read; the finally block still closes the cursor and releases the query.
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
         // Sized to the row count; zero rows leave an empty list rather than null.
         mediaList = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            // Numeric columns such as media_id are read with getInt and no null check; text
            // columns go through isNull so that SQL NULL arrives as Java null.
            int mediaId = cursor.getInt(mediaIdIndex);
            String name;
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

            // insert_time is read as a String, unlike the long timestamps in the news query, so
            // its stored text is passed on unparsed.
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

            // Argument order must match the NewsMedia constructor. Many neighbours share a type,
            // such as area1 to area3 or the run of ints before locale, so a swap would compile yet
            // misplace values. Unlike News, every field here, media_id included, goes through the
            // constructor, with no setters afterwards.
            NewsMedia newsMedia = new NewsMedia(mediaId, name, categoryTopId, categoryId, iconUrl, homeUrl, about, contact, orderNum, recommend, recommendOrderNum, showFlag, follow, locale, insertTime, area1, area2, area3, categoryRecommend, status, sequence, language);
            mediaList.add(newsMedia);
         }
      } finally {
         cursor.close();
         this.query.release();
      }

      // One NewsMedia per row, in the order the query returned them.
      return mediaList;
   }

   /**
    * Only stores its arguments; the query runs when call() is invoked.
    */
   public NewsMediaListQuery5(NewsMediaDaoImpl newsMediaDao, RoomSQLiteQuery query) {
      this.newsMediaDao = newsMediaDao;
      this.query = query;
   }
}
