/*
 * Adds a calendar entry for an election schedule once a permission request reports success, then
 * records the subscription. The provider work runs on the calling thread: it picks a calendar,
 * inserts the event, then adds an alert reminder. It then moves to the IO scope to update the
 * shared schedule object, save it, post a subscription event and show a toast on the main thread.
 */
package election

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract
import app.deeplink.CoroutineScopes
import app.deeplink.showToast
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import com.telrenia.android.localnews.model.election.ElectionSchedule
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.hjq.permissions.OnPermissionCallback
import java.util.Calendar
import java.util.TimeZone

/**
 * The schedule passed in is changed inside onGranted, so any caller holding the same object sees
 * its subscription fields change.
 */
class ElectionCalendarWriter(
    private val context: Context,
    private val schedule: ElectionSchedule
) : OnPermissionCallback {

    override fun onGranted(
        permissions: MutableList<String>?,
        anyNeverAsk: Boolean
    ) {
        // All work happens only when the second argument is true; otherwise the callback does
        // nothing.
        if (anyNeverAsk) {
            var calId: Long? = null
            val projection =
                arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
            val uri = CalendarContract.Calendars.CONTENT_URI
            // No selection or sort order is given, so the event goes into whichever calendar row
            // the provider returns first.
            val calendarCursor: Cursor? = context.contentResolver.query(uri, projection, null, null, null)
            calendarCursor?.use { cursor ->
                if (cursor.moveToFirst()) {
                    calId = cursor.getLong((cursor.getColumnIndex(projection[0])))
                }
            }
            // Without a calendar row there is nowhere to put the event, so nothing is inserted,
            // saved or posted.
            if (calId == null) return

            // Multiplying by 1000 treats startTime as seconds, e.g. 1_700_000_000 becomes
            // 1_700_000_000_000 milliseconds.
            val startTime = schedule.startTime * 1000

            // The event spans the schedule's day from 08:00 until the end of the day
            val calendar = Calendar.getInstance()
            // The hour and minute fields are read in the default time zone, so 08:00 and
            // 23:59:59.999 are local times on the day that holds startTime.
            calendar.timeInMillis = startTime
            calendar[Calendar.HOUR_OF_DAY] = 8
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val start = calendar.timeInMillis
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
            val end = calendar.timeInMillis

            val values = ContentValues().apply {
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.DTEND, end)
                put(CalendarContract.Events.TITLE, "${schedule.title} [${context.getString(R.string.App_Name)}]")
                put(CalendarContract.Events.DESCRIPTION, schedule.desc)
                put(CalendarContract.Events.CALENDAR_ID, calId)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id);
            }
            val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
            // The new event's id is the last path segment of the returned URI, or -1 when insert
            // returns null.
            val eventID: Long = eventUri?.lastPathSegment?.toLong() ?: -1

            val reminders = ContentValues()
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventID)
            // With DTSTART at 08:00, this alert fires at 07:50 local time.
            reminders.put(CalendarContract.Reminders.MINUTES, 10)
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminders);

            // Store the subscription, notify listeners and confirm to the user
            CoroutineScopes.ioScope.launch {
                // These fields are set before the DAO insert so the stored row carries the
                // calendar event id.
                schedule.isSubscription = true
                schedule.insertTime = System.currentTimeMillis()
                schedule.subscriptionType = 1
                schedule.systemCalendarId = eventID
                ElectionSubscriptionHelper.getDatabase().electionScheduleDao().insertSchedule(schedule)
                EventBusHolder.get()?.channel(false)?.post(
                    ElectionSubscriptionEvent::class.java.name,
                    ElectionSubscriptionEvent(schedule.id, true)
                )
                ElectionSubscriptionHelper.saveElectionSchedule(schedule)
                // Toasts must be shown on the main thread, so this switches back from the IO
                // scope.
                withContext(Dispatchers.Main) {
                    showToast(R.string.App_Calendar_Toast)
                }
            }
        }
    }

    /**
     * A denial is ignored: nothing is written and the user gets no feedback.
     */
    override fun onDenied(
        permissions: MutableList<String>?,
        anyNeverAsk: Boolean
    ) {

    }

}
