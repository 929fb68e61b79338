package app.news.db;

import com.telrenia.android.localnews.model.election.ElectionNews;

import app.task2.EntityInsertionAdapter;
import app.task2.RoomDatabase;

import k2.SupportSQLiteStatement;

/**
 * Binds ElectionNews fields to the election_news insert. The bind indices 1 to 3 match the three
 * placeholders in createQuery.
 */
public final class ElectionNewsInsertAdapter extends EntityInsertionAdapter<ElectionNews> {
   public ElectionNewsInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, ElectionNews news) {
      statement.d0(1, news.getNewsId());
      statement.d0(2, news.getType());
      statement.d0(3, news.getId());
   }

   @Override
   public final String createQuery() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new id. A nonzero id replaces
      // the row with that id.
      return "INSERT OR REPLACE INTO `election_news` (`news_id`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
   }
}
