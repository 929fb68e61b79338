/*
 * Supplies a reusable DELETE of news_media rows matching one media_id, which the caller binds as
 * placeholder 1.
 */
package app.news.db;

public final class DeleteMediaByIdStatement extends androidx.room.SharedSQLiteStatement {
    public DeleteMediaByIdStatement(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news_media WHERE media_id =?";
    }
}
