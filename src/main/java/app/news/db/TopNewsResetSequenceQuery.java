/*
 * Sets the AUTOINCREMENT counter SQLite keeps for top_news to 0, so once the table is empty the
 * next inserted id is 1.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopNewsResetSequenceQuery extends SharedSQLiteStatement {
  public TopNewsResetSequenceQuery(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE sqlite_sequence SET seq = 0 WHERE name='top_news'";
    return _query;
  }
}
