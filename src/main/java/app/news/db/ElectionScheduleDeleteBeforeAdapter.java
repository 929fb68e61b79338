/*
 * Provides the shared DELETE statement that removes every election_schedule row whose start_time
 * is strictly less than the single bound value.
 */
package app.news.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ElectionScheduleDeleteBeforeAdapter extends SharedSQLiteStatement {

    public ElectionScheduleDeleteBeforeAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM election_schedule WHERE start_time < ?";
    }
}
