package app.news.db;

/**
 * Deletes push rows by push_id. Because the clause uses =, a bound NULL matches no row.
 */
public final class DeleteByPushIdQuery extends e2.n0_2 {
   public DeleteByPushIdQuery(e2.g0_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      return "DELETE FROM fcm_push where push_id = ?";
   }
}
