package app.news.db;

import app.task2.g0_2;
import app.task2.n0_2;

public final class FollowNewsResetSequenceStatement extends n0_2 {
   public FollowNewsResetSequenceStatement(g0_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // Rows stay in place. SQLite then picks the next id after the larger of seq and the largest
      // existing id.
      return "UPDATE sqlite_sequence SET seq = 0 WHERE name='follow_news'";
   }
}
