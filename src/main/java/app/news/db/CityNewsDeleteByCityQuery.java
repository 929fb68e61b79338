/*
 * Supplies the one-parameter DELETE that removes all city_news rows for a city name; callers bind
 * the name at index 1.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CityNewsDeleteByCityQuery extends SharedSQLiteStatement {
  public CityNewsDeleteByCityQuery(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM city_news WHERE city_name =?";
    return _query;
  }
}
