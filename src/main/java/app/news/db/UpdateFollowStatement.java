/*
 * Supplies a reusable UPDATE of follow and insert_time for one media_id; callers bind follow, then
 * time, then id.
 */
package app.news.db;

public final class UpdateFollowStatement extends androidx.room.SharedSQLiteStatement {
    public UpdateFollowStatement(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news_media SET follow = ?, insert_time =? WHERE media_id = ?";
    }
}
