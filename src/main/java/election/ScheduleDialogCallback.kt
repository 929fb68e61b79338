/*
 * Handles a boolean grant result. When it is true, the election notification is sent on the main
 * coroutine scope after 500 ms. When it is false, calendar permission is requested again for the
 * same schedule.
 */
package election

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.deeplink.CoroutineScopes
import com.telrenia.android.localnews.model.election.ElectionSchedule
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScheduleDialogCallback(private val context: Context, private val schedule: ElectionSchedule, private val fragmentManager: FragmentManager) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            CoroutineScopes.mainScope.launch {
                // The launch returns at once, so the notification is sent after invoke has already
                // returned.
                delay(500L)
                ElectionSubscriptionHelper.sendElectionNotification(schedule)
            }
        } else {
            ElectionSubscriptionHelper.requestCalendarPermission(context, schedule)
        }
    }
}
