package app.news.db;

import app.task2.g0_2;
import app.task2.n0_2;

public final class CityNewsResetSequenceQuery extends n0_2 {
  public CityNewsResetSequenceQuery(final g0_2 db) {
    super(db);
  }

  @Override
  public final String b() {
    // Updates nothing when sqlite_sequence has no city_news entry; the city_news rows are
    // untouched.
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='city_news'";
    return _query;
  }
}
