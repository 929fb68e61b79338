/*
 * Room statement, compiled once and reused, that deletes every election_news row whose type equals
 * the single bound argument.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ElectionNewsDeleteQuery extends SharedSQLiteStatement {
   public ElectionNewsDeleteQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM election_news where type =?";
   }
}
