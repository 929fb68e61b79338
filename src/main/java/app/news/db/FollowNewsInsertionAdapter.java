/*
 * Room insertion adapter that writes one FollowNews entity into follow_news, replacing any
 * existing row that conflicts on a unique key.
 */
package app.news.db;

import com.telrenia.android.localnews.model.FollowNews;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FollowNewsInsertionAdapter extends EntityInsertionAdapter {
   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      FollowNews followNews = (FollowNews)entity;
      // Bind positions 1 to 3 follow the column list in createQuery(): news_id, media_id, id.
      statement.bindLong(1, followNews.getNewsId());
      statement.bindLong(2, followNews.getMediaId());
      statement.bindLong(3, followNews.getId());
   }

   public FollowNewsInsertionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // nullif turns a bound id of 0 into NULL, so a FollowNews whose id is still 0 is inserted
      // with no explicit id value.
      return "INSERT OR REPLACE INTO `follow_news` (`news_id`,`media_id`,`id`) VALUES (?,?,nullif(?, 0))";
   }
}
