/*
 * Removes one election schedule subscription: if the stored row links a system calendar event,
 * that event is deleted. The row is then deleted, an unsubscribed event is posted for the schedule
 * id, and the next alarm is set again.
 */
package election

import android.content.ContentUris
import android.content.Context
import android.provider.CalendarContract
import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import com.telrenia.android.localnews.model.election.ElectionSchedule
import eventbus.EventBusHolder

suspend fun removeCalendarEventCoroutine(schedule: ElectionSchedule, context: Context) {
    val id = schedule.id

    // The calendar id comes from the stored row, not from the passed schedule.
    val scheduleFromDb = ElectionSubscriptionHelper.getDatabase().electionScheduleDao().getSchedule(id)
    scheduleFromDb?.let {
        val systemCalendarId = it.systemCalendarId
        // A calendar id of 0 is taken as no linked event, so no delete is issued. A missing row
        // also skips this block.
        if (systemCalendarId != 0L) {
            // 删除
            val deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, systemCalendarId)
            context.contentResolver.delete(deleteUri, null, null)
            systemCalendarId
        } else null
    }

    // This runs whether or not a row or calendar event was found.
    ElectionSubscriptionHelper.getDatabase().electionScheduleDao().deleteScheduleById(id)

    // 通知
    EventBusHolder.instance.get()?.getBus(false)
        ?.postEvent(ElectionSubscriptionEvent::class.java.name, ElectionSubscriptionEvent(schedule.id, false))
    ElectionSubscriptionHelper.setNextAlarm()
}
