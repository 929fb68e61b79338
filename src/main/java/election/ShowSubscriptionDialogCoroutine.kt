/*
 * Subscribes to an election schedule. It marks the schedule as subscribed with subscriptionType 0
 * and the current time, inserts it, posts a subscribed event and saves it. It then sets the next
 * alarm and shows a toast on the main thread.
 */
package election

import app.deeplink.ViewUtils
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import com.telrenia.android.localnews.model.election.ElectionSchedule
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showSubscriptionDialogCoroutine(schedule: ElectionSchedule) {
    // The fields are changed on the caller's object before insertSchedule, so the stored row
    // carries them.
    schedule.apply {
        isSubscription = true
        insertTime = System.currentTimeMillis()
        subscriptionType = 0
    }

    ElectionSubscriptionHelper.getDatabase().electionScheduleDao().insertSchedule(schedule)

    EventBusHolder.instance.get()?.getBus(false)
        ?.postEvent(ElectionSubscriptionEvent::class.java.name, ElectionSubscriptionEvent(schedule.id, true))

    ElectionSubscriptionHelper.saveElectionSchedule(schedule)
    ElectionSubscriptionHelper.setNextAlarm()

    // Only the toast is switched to Dispatchers.Main.
    withContext(Dispatchers.Main) {
        ViewUtils.showToast(R.string.App_Election_Alert_Setting_Tips)
    }
}
