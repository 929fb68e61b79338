package app.news.db;

import app.task2.g0_2;
import app.task2.n0_2;

public final class FollowNewsDeleteByMediaStatement extends n0_2 {
   public FollowNewsDeleteByMediaStatement(g0_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // Removes one media's rows. Matching no rows is not an error.
      return "DELETE FROM follow_news WHERE media_id =?";
   }
}
