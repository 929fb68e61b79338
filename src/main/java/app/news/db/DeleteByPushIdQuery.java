/*
 * Holds a reusable Room statement that deletes every fcm_push row whose push_id equals the bound
 * value.
 */
package app.news.db;

public final class DeleteByPushIdQuery extends androidx.room.SharedSQLiteStatement {
   public DeleteByPushIdQuery(androidx.room.RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM fcm_push where push_id = ?";
   }
}
