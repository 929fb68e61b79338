/*
 * Supplies Room a reusable DELETE that empties the news_media table, removing every row with no
 * condition.
 */
package app.news.db;

public final class DeleteAllMediaStatement extends androidx.room.SharedSQLiteStatement {
    public DeleteAllMediaStatement(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news_media";
    }
}
