/*
 * Maps an FcmPush onto the 21 placeholders of an INSERT OR REPLACE into fcm_push. Text fields are
 * bound as strings or NULL, and numeric fields are bound as longs.
 */
package app.news.db;

import com.telrenia.android.localnews.model.FcmPush;

/**
 * Writes one FcmPush row. The bind index used in bind() must equal the column's position in the
 * list returned by createQuery(), so adding a column means changing both in step.
 */
public final class FcmPushInsertionAdapter extends androidx.room.EntityInsertionAdapter {
   /**
    * Takes the entity as Object and casts it, so passing anything other than an FcmPush throws
    * ClassCastException.
    */
   @Override
   public final void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object value) {
      FcmPush value2 = (FcmPush) value;
      if (value2.getNoticeType() == null) {
         stmt.bindNull(1);
      } else {
         stmt.bindString(1, value2.getNoticeType());
      }

      if (value2.getJumpPape() == null) {
         stmt.bindNull(2);
      } else {
         stmt.bindString(2, value2.getJumpPape());
      }

      if (value2.getNewsId() == null) {
         stmt.bindNull(3);
      } else {
         stmt.bindString(3, value2.getNewsId());
      }

      if (value2.getTitle() == null) {
         stmt.bindNull(4);
      } else {
         stmt.bindString(4, value2.getTitle());
      }

      if (value2.getContent() == null) {
         stmt.bindNull(5);
      } else {
         stmt.bindString(5, value2.getContent());
      }

      if (value2.getImgUrl() == null) {
         stmt.bindNull(6);
      } else {
         stmt.bindString(6, value2.getImgUrl());
      }

      // comment_count and news_type are ints widened to long, so there is no null case for them.
      stmt.bindLong(7, value2.getCommentCount());
      stmt.bindLong(8, value2.getNewsType());
      if (value2.getObjType() == null) {
         stmt.bindNull(9);
      } else {
         stmt.bindString(9, value2.getObjType());
      }

      if (value2.getGroup() == null) {
         stmt.bindNull(10);
      } else {
         stmt.bindString(10, value2.getGroup());
      }

      if (value2.getPushId() == null) {
         stmt.bindNull(11);
      } else {
         stmt.bindString(11, value2.getPushId());
      }

      if (value2.getConfig() == null) {
         stmt.bindNull(12);
      } else {
         stmt.bindString(12, value2.getConfig());
      }

      if (value2.getCommentatorList() == null) {
         stmt.bindNull(13);
      } else {
         stmt.bindString(13, value2.getCommentatorList());
      }

      if (value2.getHotComment() == null) {
         stmt.bindNull(14);
      } else {
         stmt.bindString(14, value2.getHotComment());
      }

      if (value2.getResId() == null) {
         stmt.bindNull(15);
      } else {
         stmt.bindString(15, value2.getResId());
      }

      // timestamp and day_time are bound as longs at positions 16 and 17.
      stmt.bindLong(16, value2.getTimestamp());
      stmt.bindLong(17, value2.getDayTime());
      if (value2.getNewsList() == null) {
         stmt.bindNull(18);
      } else {
         stmt.bindString(18, value2.getNewsList());
      }

      // Position 19 meets nullif(?, 0) in the SQL. An id of 0 is stored as NULL, while an id such
      // as 42 is written as 42 and, under OR REPLACE, replaces a row that conflicts on a unique
      // key.
      stmt.bindLong(19, value2.getId());
      stmt.bindLong(20, value2.getScreenStatus());
      stmt.bindLong(21, value2.getShowExpire());
   }

   public FcmPushInsertionAdapter(androidx.room.RoomDatabase database) {
      super(database);
   }

   /**
    * With OR REPLACE, a row that breaks a uniqueness rule is deleted and this one is written in
    * its place, instead of the insert failing.
    */
   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `fcm_push` (`notice_type`,`jump_pape`,`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`obj_type`,`push_group`,`push_id`,`push_conf`,`commentator_list`,`hot_comment`,`res_id`,`timestamp`,`day_time`,`news_list`,`id`,`screen_status`,`show_expire`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
   }
}
