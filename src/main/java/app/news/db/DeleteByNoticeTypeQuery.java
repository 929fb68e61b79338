/*
 * Holds a reusable Room statement that deletes every fcm_push row whose notice_type equals the
 * single bound value.
 */
package app.news.db;

public final class DeleteByNoticeTypeQuery extends androidx.room.SharedSQLiteStatement {
   public DeleteByNoticeTypeQuery(androidx.room.RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM fcm_push where notice_type = ?";
   }
}
