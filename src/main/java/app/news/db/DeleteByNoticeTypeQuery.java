package app.news.db;

/**
 * Deletes push rows by notice_type. Because the clause uses =, a bound NULL matches no row.
 */
public final class DeleteByNoticeTypeQuery extends e2.n0_2 {
   public DeleteByNoticeTypeQuery(e2.g0_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      return "DELETE FROM fcm_push where notice_type = ?";
   }
}
