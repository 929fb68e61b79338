/*
 * Provides the shared DELETE statement that removes election_schedule rows whose start_time lies
 * between two bound values, both ends included.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ElectionScheduleDeleteRangeAdapter extends SharedSQLiteStatement {

    public ElectionScheduleDeleteRangeAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM election_schedule WHERE start_time BETWEEN ? AND ?";
    }
}
