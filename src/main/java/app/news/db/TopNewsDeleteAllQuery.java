/*
 * Supplies the parameterless DELETE that empties top_news; its compiled form is reused across
 * clearAll calls.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TopNewsDeleteAllQuery extends SharedSQLiteStatement {
  public TopNewsDeleteAllQuery(final RoomDatabase db) {
    super(db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM top_news";
    return _query;
  }
}
