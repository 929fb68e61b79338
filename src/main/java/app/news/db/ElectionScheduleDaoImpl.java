/*
 * Implements election schedule storage on a Room database: one insert, three kinds of delete and
 * three reads of the election_schedule table. Writes go through CoroutinesRoom.execute with the
 * transaction flag set and run inside an explicit begin/end transaction. The three deletes acquire
 * a shared statement from their adapter, bind it, and release it afterwards. Reads build a pooled
 * RoomSQLiteQuery, bind its arguments, run it with a cancellation signal, and map each cursor row
 * to an ElectionSchedule by column name. Every method takes a Continuation and returns whatever
 * CoroutinesRoom.execute gives back for it.
 */
package app.news.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.telrenia.android.localnews.model.election.ElectionSchedule;

import androidx.room.util.CursorUtil;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All four statement adapters and every read are tied to the one database passed in. Nothing here
 * caches rows, so each call sees the table as it stands when its query runs.
 */
public final class ElectionScheduleDaoImpl implements ElectionScheduleDao {
    /**
     * Shared by every method: writes open their transactions on it and reads run their queries
     * against it.
     */
    public final RoomDatabase __db;

    /**
     * Used only by insertSchedule.
     */
    public final ElectionScheduleInsertAdapter __insertionAdapterOfElectionSchedule;

    /**
     * Despite the unsuffixed name, this is the by-id delete, used by deleteScheduleById.
     */
    public final ElectionScheduleDeleteByIdAdapter __deleteStatementAdapterOfElectionSchedule;

    /**
     * The suffix _1 marks the start_time range delete, used by deleteSchedules.
     */
    public final ElectionScheduleDeleteRangeAdapter __deleteStatementAdapterOfElectionSchedule_1;

    /**
     * The suffix _2 marks the delete of rows starting before a time, used by
     * deleteSchedulesBefore.
     */
    public final ElectionScheduleDeleteBeforeAdapter __deleteStatementAdapterOfElectionSchedule_2;

    /**
     * Creates each adapter once. The shared delete statements are then reused across calls through
     * acquire and release instead of being built again for every call.
     */
    public ElectionScheduleDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfElectionSchedule = new ElectionScheduleInsertAdapter(__db);
        this.__deleteStatementAdapterOfElectionSchedule = new ElectionScheduleDeleteByIdAdapter(__db);
        this.__deleteStatementAdapterOfElectionSchedule_1 = new ElectionScheduleDeleteRangeAdapter(__db);
        this.__deleteStatementAdapterOfElectionSchedule_2 = new ElectionScheduleDeleteBeforeAdapter(__db);
    }

    /**
     * Suspends until the row is written. The Object return is the coroutine result that
     * CoroutinesRoom.execute hands back for the Continuation.
     */
    @Override
    public final Object insertSchedule(final ElectionSchedule schedule,
            final Continuation<? super Unit> continuation) {
        // true asks Room to run the Callable as a write in its transaction context, on the
        // transaction executor rather than on the caller's thread.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only when insert returns normally. If insert
                // throws, endTransaction in the finally block rolls the change back and the
                // exception reaches the caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfElectionSchedule.insert(schedule);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes schedules that start strictly before time. With time 1000, a row at 999 is deleted
     * and a row at 1000 is kept.
     */
    @Override
    public final Object deleteSchedulesBefore(final long time,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement must be released after use. The finally block does this
                // even when the delete throws, so later calls can reuse the statement.
                final SupportSQLiteStatement _stmt = __deleteStatementAdapterOfElectionSchedule_2.acquire();
                int _argIndex = 1;
                // Binding happens before the transaction opens. Parameter positions start at 1,
                // matching the single ? in the adapter's SQL.
                _stmt.bindLong(_argIndex, time);
                __db.beginTransaction();
                try {
                    // The count of deleted rows is discarded, so matching no rows is not an error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __deleteStatementAdapterOfElectionSchedule_2.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes schedules whose start_time lies in start..end, both ends included. With 100 and 200,
     * rows at 100, 150 and 200 go while 99 and 201 stay. If start is greater than end, BETWEEN
     * matches nothing.
     */
    @Override
    public final Object deleteSchedules(final long start, final long end,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __deleteStatementAdapterOfElectionSchedule_1.acquire();
                int _argIndex = 1;
                // Position 1 is the lower bound and position 2 the upper. Swapping the two binds
                // turns any range with start below end into an empty one.
                _stmt.bindLong(_argIndex, start);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, end);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __deleteStatementAdapterOfElectionSchedule_1.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes the schedule with this id. The int is widened to long for binding, and an unknown id
     * leaves the table unchanged.
     */
    @Override
    public final Object deleteScheduleById(final int scheduleId,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __deleteStatementAdapterOfElectionSchedule.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, scheduleId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __deleteStatementAdapterOfElectionSchedule.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Reads one schedule by id and resumes with it, or with null when no row has that id.
     */
    @Override
    public final Object getSchedule(final int scheduleId,
            final Continuation<? super ElectionSchedule> continuation) {
        final String _sql = "SELECT * FROM election_schedule WHERE id =? LIMIT 1";
        // Takes a pooled query sized for one argument. The query belongs to this call and is
        // released in the finally block after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // binds the argument and creates the cancellation signal
        _statement.bindLong(_argIndex, scheduleId);
        // The signal is passed both to execute and to the query, so cancelling the coroutine can
        // abort a SQLite read that is in progress.
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        // false means no transaction is used; the read runs on Room's query executor.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ElectionSchedule>() {
            @Override
            public ElectionSchedule call() throws Exception {
                // With maybeCopy false, the cursor is read in place rather than copied into memory
                // first.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Indices are resolved by name, so the column order of SELECT * does not
                    // matter. A missing column throws IllegalArgumentException before any row is
                    // read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSpecialId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    final int _cursorIndexOfHasNew = CursorUtil.getColumnIndexOrThrow(_cursor, "has_news");
                    final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_subscription");
                    final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
                    final int _cursorIndexOfSystemCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_calendar_id");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final ElectionSchedule _result;
                    // moveToFirst is false on an empty result, and that is what produces the null
                    // return.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpSpecialId;
                        _tmpSpecialId = _cursor.getInt(_cursorIndexOfSpecialId);
                        final String _tmpTitle;
                        // title and desc are the only nullable fields. A NULL cell becomes a Java
                        // null instead of being read with getString.
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDesc;
                        if (_cursor.isNull(_cursorIndexOfDesc)) {
                            _tmpDesc = null;
                        } else {
                            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                        }
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        final int _tmpHasNew;
                        _tmpHasNew = _cursor.getInt(_cursorIndexOfHasNew);
                        // The constructor takes only the first eight columns. The subscription
                        // flag, subscription type, calendar id and insert time are applied by
                        // setters afterwards, and all four are set before the object is returned.
                        _result = new ElectionSchedule(_tmpId,_tmpStatus,_tmpSpecialId,_tmpTitle,_tmpDesc,_tmpStartTime,_tmpEndTime,_tmpHasNew);
                        final boolean _tmpIsSubscription;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSubscription);
                        // is_subscription is stored as an integer: 0 reads as false and any other
                        // value, such as 1 or 2, reads as true. This mirrors the 1 or 0 the insert
                        // adapter writes.
                        _tmpIsSubscription = _tmp != 0;
                        _result.setSubscription(_tmpIsSubscription);
                        final int _tmpSubscriptionType;
                        _tmpSubscriptionType = _cursor.getInt(_cursorIndexOfSubscriptionType);
                        _result.setSubscriptionType(_tmpSubscriptionType);
                        final long _tmpSystemCalendarId;
                        _tmpSystemCalendarId = _cursor.getLong(_cursorIndexOfSystemCalendarId);
                        _result.setSystemCalendarId(_tmpSystemCalendarId);
                        final long _tmpInsertTime;
                        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                        _result.setInsertTime(_tmpInsertTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs on success, on a null result and on exceptions alike: close frees the
                    // cursor, then release returns the query to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Despite the list type, LIMIT 1 means the result holds at most one schedule. It is the
     * earliest one with subscription_type 0 that starts strictly after startTime, and an empty
     * list comes back when there is none.
     */
    @Override
    public final Object getSchedules(final long startTime,
            final Continuation<? super List<ElectionSchedule>> continuation) {
        // Example: with startTime 500 and type-0 rows starting at 500, 600 and 700, only the 600
        // row is returned. The 500 row fails the strict comparison and 700 is cut off by the
        // limit.
        final String _sql = "SELECT * FROM election_schedule WHERE start_time > ? AND subscription_type = 0 ORDER BY start_time ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // binds the argument and creates the cancellation signal
        _statement.bindLong(_argIndex, startTime);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ElectionSchedule>>() {
            @Override
            public List<ElectionSchedule> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSpecialId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    final int _cursorIndexOfHasNew = CursorUtil.getColumnIndexOrThrow(_cursor, "has_news");
                    final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_subscription");
                    final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
                    final int _cursorIndexOfSystemCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_calendar_id");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    // Presized to the cursor count, which LIMIT 1 keeps at zero or one.
                    final List<ElectionSchedule> _result = new ArrayList<ElectionSchedule>(_cursor.getCount());
                    // Each row is mapped the same way as in getSchedule, including the four fields
                    // applied through setters.
                    while (_cursor.moveToNext()) {
                        final ElectionSchedule _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpSpecialId;
                        _tmpSpecialId = _cursor.getInt(_cursorIndexOfSpecialId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDesc;
                        if (_cursor.isNull(_cursorIndexOfDesc)) {
                            _tmpDesc = null;
                        } else {
                            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                        }
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        final int _tmpHasNew;
                        _tmpHasNew = _cursor.getInt(_cursorIndexOfHasNew);
                        _item = new ElectionSchedule(_tmpId,_tmpStatus,_tmpSpecialId,_tmpTitle,_tmpDesc,_tmpStartTime,_tmpEndTime,_tmpHasNew);
                        final boolean _tmpIsSubscription;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSubscription);
                        _tmpIsSubscription = _tmp != 0;
                        _item.setSubscription(_tmpIsSubscription);
                        final int _tmpSubscriptionType;
                        _tmpSubscriptionType = _cursor.getInt(_cursorIndexOfSubscriptionType);
                        _item.setSubscriptionType(_tmpSubscriptionType);
                        final long _tmpSystemCalendarId;
                        _tmpSystemCalendarId = _cursor.getLong(_cursorIndexOfSystemCalendarId);
                        _item.setSystemCalendarId(_tmpSystemCalendarId);
                        final long _tmpInsertTime;
                        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                        _item.setInsertTime(_tmpInsertTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns at most one schedule: the earliest with subscription_type 0 whose start_time lies in
     * start..end, both ends included.
     */
    @Override
    public final Object getSchedulesInRange(final long start, final long end,
            final Continuation<? super List<ElectionSchedule>> continuation) {
        // Example: for range 100 to 200 with type-0 rows starting at 90, 100 and 150, only the 100
        // row is returned. An upper bound below the lower bound matches nothing.
        final String _sql = "SELECT * FROM election_schedule WHERE start_time BETWEEN ? AND ? AND subscription_type = 0 ORDER BY start_time ASC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The lower bound must go to position 1 and the upper to position 2 to match BETWEEN ? AND
        // ?.
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        // binds the second argument and creates the cancellation signal
        _statement.bindLong(_argIndex, end);
        final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ElectionSchedule>>() {
            @Override
            public List<ElectionSchedule> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfSpecialId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
                    final int _cursorIndexOfHasNew = CursorUtil.getColumnIndexOrThrow(_cursor, "has_news");
                    final int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_subscription");
                    final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_type");
                    final int _cursorIndexOfSystemCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_calendar_id");
                    final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
                    final List<ElectionSchedule> _result = new ArrayList<ElectionSchedule>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ElectionSchedule _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpSpecialId;
                        _tmpSpecialId = _cursor.getInt(_cursorIndexOfSpecialId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDesc;
                        if (_cursor.isNull(_cursorIndexOfDesc)) {
                            _tmpDesc = null;
                        } else {
                            _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                        }
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        final int _tmpHasNew;
                        _tmpHasNew = _cursor.getInt(_cursorIndexOfHasNew);
                        _item = new ElectionSchedule(_tmpId,_tmpStatus,_tmpSpecialId,_tmpTitle,_tmpDesc,_tmpStartTime,_tmpEndTime,_tmpHasNew);
                        final boolean _tmpIsSubscription;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSubscription);
                        _tmpIsSubscription = _tmp != 0;
                        _item.setSubscription(_tmpIsSubscription);
                        final int _tmpSubscriptionType;
                        _tmpSubscriptionType = _cursor.getInt(_cursorIndexOfSubscriptionType);
                        _item.setSubscriptionType(_tmpSubscriptionType);
                        final long _tmpSystemCalendarId;
                        _tmpSystemCalendarId = _cursor.getLong(_cursorIndexOfSystemCalendarId);
                        _item.setSystemCalendarId(_tmpSystemCalendarId);
                        final long _tmpInsertTime;
                        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
                        _item.setInsertTime(_tmpInsertTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
