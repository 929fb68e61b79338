/*
 * Shared Room statement that empties the follow_news table with an unconditional DELETE; Room
 * compiles it once and reuses it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FollowNewsDeleteAllStatement extends SharedSQLiteStatement {
   public FollowNewsDeleteAllStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM follow_news";
   }
}
