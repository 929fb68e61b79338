package app.news.db;

import app.task2.g0_2;
import app.task2.n0_2;

public final class TopNewsDeleteAllQuery extends n0_2 {
  public TopNewsDeleteAllQuery(final g0_2 db) {
    super(db);
  }

  @Override
  public final String b() {
    // No WHERE clause: every row is removed.
    final String _query = "DELETE FROM top_news";
    return _query;
  }
}
