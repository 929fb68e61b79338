package app.news.db;

import app.task2.g0_2;
import app.task2.n0_2;

public final class FollowNewsDeleteAllStatement extends n0_2 {
   public FollowNewsDeleteAllStatement(g0_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // Removes every row but leaves the sqlite_sequence counter as it is.
      return "DELETE FROM follow_news";
   }
}
