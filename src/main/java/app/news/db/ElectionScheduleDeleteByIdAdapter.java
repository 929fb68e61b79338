/*
 * Provides the shared DELETE statement that removes election_schedule rows whose id equals the
 * single bound value; no match deletes nothing.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ElectionScheduleDeleteByIdAdapter extends SharedSQLiteStatement {

    public ElectionScheduleDeleteByIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM election_schedule WHERE id =?";
    }
}
