/*
 * Supplies a reusable UPDATE that sets follow to 0 on every news_media row, with no placeholders.
 */
package app.news.db;

public final class ResetFollowStatement extends androidx.room.SharedSQLiteStatement {
    public ResetFollowStatement(androidx.room.RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news_media SET follow = 0";
    }
}
