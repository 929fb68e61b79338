package app.news.db;

/**
 * Deletes push rows by news_id. The single parameter is bound at index 1.
 */
public final class DeleteByNewsIdQuery extends e2.n0_2 {
   public DeleteByNewsIdQuery(e2.g0_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      return "DELETE FROM fcm_push where news_id = ?";
   }
}
