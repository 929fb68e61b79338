package app.news.db;

import app.task2.g0_2;
import app.task2.n0_2;

public final class TopNewsResetSequenceQuery extends n0_2 {
  public TopNewsResetSequenceQuery(final g0_2 db) {
    super(db);
  }

  @Override
  public final String b() {
    // Affects only the counter entry named top_news; no rows in top_news change.
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='top_news'";
    return _query;
  }
}
