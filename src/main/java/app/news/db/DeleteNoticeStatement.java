/*
 * Holds the reusable statement that deletes one notice by id; the caller binds that id as
 * parameter 1 before running it.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteNoticeStatement extends SharedSQLiteStatement {
    public DeleteNoticeStatement(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        final String query = "DELETE FROM notice WHERE id =?";
        return query;
    }
}
