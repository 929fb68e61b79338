/*
 * Shared Room statement that deletes every follow_news row whose media_id equals the single
 * parameter, which the caller binds at position 1.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FollowNewsDeleteByMediaStatement extends SharedSQLiteStatement {
   public FollowNewsDeleteByMediaStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM follow_news WHERE media_id =?";
   }
}
