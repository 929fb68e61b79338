/*
 * Writes one ElectionSchedule into election_schedule. createQuery supplies the twelve-column
 * statement, and bind fills its placeholders from the object's getters in the same column order.
 */
package app.news.db;

import com.telrenia.android.localnews.model.election.ElectionSchedule;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ElectionScheduleInsertAdapter extends EntityInsertionAdapter<ElectionSchedule> {

    public ElectionScheduleInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that breaks a uniqueness constraint, such as an existing row with
        // the same key, is deleted and replaced instead of failing. Inserting a schedule again
        // therefore overwrites it.
        return "INSERT OR REPLACE INTO `election_schedule` (`id`,`status`,`specialId`,`title`,`desc`,`start_time`,`end_time`,`has_news`,`is_subscription`,`subscription_type`,`system_calendar_id`,`insert_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, ElectionSchedule value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStatus());
        stmt.bindLong(3, value.getSpecialId());
        // Only title and desc can be bound as SQL NULL; every other value is always bound as a
        // number.
        if (value.getTitle() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getTitle());
        }
        if (value.getDesc() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getDesc());
        }
        stmt.bindLong(6, value.getStartTime());
        stmt.bindLong(7, value.getEndTime());
        stmt.bindLong(8, value.getHasNew());
        // The boolean is stored as 1 or 0, and the reads treat any non-zero value as true.
        final int _tmp = value.isSubscription() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getSubscriptionType());
        stmt.bindLong(11, value.getSystemCalendarId());
        stmt.bindLong(12, value.getInsertTime());
    }
}
