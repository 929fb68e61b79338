/*
 * Between 8:00 and 23:59 local time, shows a notification for today's election schedule and then
 * deletes that day's schedules.
 */
package election

import app.deeplink.DateHelper
import com.telrenia.android.localnews.model.election.ElectionSchedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

suspend fun unlockScreenPushCoroutine() {
    val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    // The range is inclusive, so 23:30 passes and 7:59 returns early.
    if (hour !in 8..23) {
        return
    }

    // 解锁推送
    val schedule: ElectionSchedule? = ElectionSubscriptionHelper.getTodayElectionSchedule()
    // startTime is multiplied by 1000, so it is treated as seconds.
    if (schedule != null && DateHelper.isToday(schedule.startTime * 1000L)) {
        withContext(Dispatchers.Main) {
            ElectionSubscriptionHelper.showNotification(schedule)
        }
        ElectionSubscriptionHelper.deleteSchedulesOfDay(schedule.startTime)
    }
}
