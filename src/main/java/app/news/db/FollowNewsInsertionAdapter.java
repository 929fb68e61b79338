package app.news.db;

import com.telrenia.android.localnews.model.FollowNews;

import app.task2.g0_2;
import app.task2.l_2;

import k2.f_2;

public final class FollowNewsInsertionAdapter extends l_2 {
   @Override
   public final void d(f_2 statement, Object entity) {
      FollowNews followNews = (FollowNews)entity;
      // Bind positions 1 to 3 follow the column list in b(): news_id, media_id, id.
      statement.d0(1, followNews.getNewsId());
      statement.d0(2, followNews.getMediaId());
      statement.d0(3, followNews.getId());
   }

   public FollowNewsInsertionAdapter(g0_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // nullif turns an id of 0 into NULL, so SQLite assigns a new id. A nonzero id that already
      // exists replaces that row.
      return "INSERT OR REPLACE INTO `follow_news` (`news_id`,`media_id`,`id`) VALUES (?,?,nullif(?, 0))";
   }
}
