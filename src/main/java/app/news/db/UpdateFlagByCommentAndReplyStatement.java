/*
 * Holds a reusable update that writes notice_flag on notices matching both comment_id and
 * reply_id, binding the flag first and then the comment and reply ids.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFlagByCommentAndReplyStatement extends SharedSQLiteStatement {
    public UpdateFlagByCommentAndReplyStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String query = "UPDATE notice SET notice_flag = ? WHERE comment_id = ? AND reply_id = ?";
        return query;
    }
}
