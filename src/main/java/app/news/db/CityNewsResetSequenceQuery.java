/*
 * Sets the AUTOINCREMENT counter SQLite keeps for city_news back to 0. Rows are left alone, so ids
 * restart at 1 only once the table is empty.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CityNewsResetSequenceQuery extends SharedSQLiteStatement {
  public CityNewsResetSequenceQuery(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='city_news'";
    return _query;
  }
}
