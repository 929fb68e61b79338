/*
 * Holds a reusable update that writes notice_flag on every notice with the given comment_id,
 * binding the flag first and the comment id second.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFlagByCommentStatement extends SharedSQLiteStatement {
    public UpdateFlagByCommentStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String query = "UPDATE notice SET notice_flag = ? WHERE comment_id = ?";
        return query;
    }
}
