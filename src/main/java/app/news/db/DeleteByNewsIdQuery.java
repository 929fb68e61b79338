/*
 * Holds a reusable Room statement that deletes every fcm_push row whose news_id equals the bound
 * value.
 */
package app.news.db;

public final class DeleteByNewsIdQuery extends androidx.room.SharedSQLiteStatement {
   public DeleteByNewsIdQuery(androidx.room.RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM fcm_push where news_id = ?";
   }
}
