package app.news.db;

import com.telrenia.android.localnews.model.FcmPush;

/**
 * Writes one FcmPush row. The bind index used in d() must equal the column's position in the list
 * returned by b(), so adding a column means changing both in step.
 */
public final class FcmPushInsertionAdapter extends e2.l_2 {
   @Override
   public final void d(k2.f_2 stmt, Object value) {
      FcmPush value2 = (FcmPush) value;
      if (value2.getNoticeType() == null) {
         stmt.q0(1);
      } else {
         stmt.V(1, value2.getNoticeType());
      }

      if (value2.getJumpPape() == null) {
         stmt.q0(2);
      } else {
         stmt.V(2, value2.getJumpPape());
      }

      if (value2.getNewsId() == null) {
         stmt.q0(3);
      } else {
         stmt.V(3, value2.getNewsId());
      }

      if (value2.getTitle() == null) {
         stmt.q0(4);
      } else {
         stmt.V(4, value2.getTitle());
      }

      if (value2.getContent() == null) {
         stmt.q0(5);
      } else {
         stmt.V(5, value2.getContent());
      }

      if (value2.getImgUrl() == null) {
         stmt.q0(6);
      } else {
         stmt.V(6, value2.getImgUrl());
      }

      stmt.d0(7, value2.getCommentCount());
      stmt.d0(8, value2.getNewsType());
      if (value2.getObjType() == null) {
         stmt.q0(9);
      } else {
         stmt.V(9, value2.getObjType());
      }

      if (value2.getGroup() == null) {
         stmt.q0(10);
      } else {
         stmt.V(10, value2.getGroup());
      }

      if (value2.getPushId() == null) {
         stmt.q0(11);
      } else {
         stmt.V(11, value2.getPushId());
      }

      if (value2.getConfig() == null) {
         stmt.q0(12);
      } else {
         stmt.V(12, value2.getConfig());
      }

      if (value2.getCommentatorList() == null) {
         stmt.q0(13);
      } else {
         stmt.V(13, value2.getCommentatorList());
      }

      if (value2.getHotComment() == null) {
         stmt.q0(14);
      } else {
         stmt.V(14, value2.getHotComment());
      }

      if (value2.getResId() == null) {
         stmt.q0(15);
      } else {
         stmt.V(15, value2.getResId());
      }

      stmt.d0(16, value2.getTimestamp());
      stmt.d0(17, value2.getDayTime());
      if (value2.getNewsList() == null) {
         stmt.q0(18);
      } else {
         stmt.V(18, value2.getNewsList());
      }

      // Position 19 is the id, which the SQL wraps in nullif(?, 0). An id of 0 is therefore stored
      // as NULL, while an id of 7 is stored as 7.
      stmt.d0(19, value2.getId());
      stmt.d0(20, value2.getScreenStatus());
      stmt.d0(21, value2.getShowExpire());
   }

   public FcmPushInsertionAdapter(e2.g0_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // With OR REPLACE, a row that clashes on a unique key is deleted and this row is inserted in
      // its place.
      return "INSERT OR REPLACE INTO `fcm_push` (`notice_type`,`jump_pape`,`news_id`,`title`,`content`,`img_url`,`comment_count`,`news_type`,`obj_type`,`push_group`,`push_id`,`push_conf`,`commentator_list`,`hot_comment`,`res_id`,`timestamp`,`day_time`,`news_list`,`id`,`screen_status`,`show_expire`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
   }
}
