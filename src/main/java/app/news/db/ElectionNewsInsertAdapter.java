/*
 * Binds one ElectionNews into Room's insert-or-replace statement for election_news, filling
 * news_id, type and id in that order.
 */
package app.news.db;

import com.telrenia.android.localnews.model.election.ElectionNews;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ElectionNewsInsertAdapter extends EntityInsertionAdapter<ElectionNews> {
   public ElectionNewsInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, ElectionNews news) {
      // Bind positions 1 to 3 must follow the column order in createQuery, or values land in the
      // wrong columns.
      statement.bindLong(1, news.getNewsId());
      statement.bindLong(2, news.getType());
      statement.bindLong(3, news.getId());
   }

   @Override
   public final String createQuery() {
      // nullif stores a bound id of 0 as NULL instead of 0, and OR REPLACE swaps out any row that
      // clashes on a unique key.
      return "INSERT OR REPLACE INTO `election_news` (`news_id`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
   }
}
