package app.news.db;

import app.task2.g0_2;
import app.task2.n0_2;

public final class CityNewsDeleteByCityQuery extends n0_2 {
  public CityNewsDeleteByCityQuery(final g0_2 db) {
    super(db);
  }

  @Override
  public final String b() {
    // Removes every row for that city, whatever its news id.
    final String _query = "DELETE FROM city_news WHERE city_name =?";
    return _query;
  }
}
