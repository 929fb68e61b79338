/*
 * Supplies a reusable DELETE for news_media rows whose status is not 1; a row with a NULL status
 * stays.
 */
package app.news.db;

public final class DeleteInactiveMediaStatement extends androidx.room.SharedSQLiteStatement {
    public DeleteInactiveMediaStatement(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news_media WHERE status != 1";
    }
}
