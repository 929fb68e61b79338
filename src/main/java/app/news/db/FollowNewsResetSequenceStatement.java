/*
 * Sets the AUTOINCREMENT counter for follow_news in sqlite_sequence back to 0, so that once the
 * table is empty SQLite generates ids from 1 again.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FollowNewsResetSequenceStatement extends SharedSQLiteStatement {
   public FollowNewsResetSequenceStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE sqlite_sequence SET seq = 0 WHERE name='follow_news'";
   }
}
