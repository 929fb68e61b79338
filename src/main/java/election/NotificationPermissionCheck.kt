/*
 * Runs when the notification permission sheet closes. If the app may now post notifications, it
 * records today as the last prompt day and subscribes the schedule. Otherwise it moves on to
 * asking for calendar access for the same schedule.
 */
package election

import android.app.NotificationManager
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.telrenia.android.localnews.model.election.ElectionSchedule

import app.election.candidate.DayUtils

internal class NotificationPermissionCheck(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val schedule: ElectionSchedule
) : () -> Unit {
    override fun invoke() {
        // Reads the system setting at close time, not any choice made inside the dialog.
        if ((context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
            //允许通知
            ElectionSubscriptionHelper.lastPromptTime = DayUtils.today()
            ElectionSubscriptionHelper.sendElectionNotification(schedule)
        } else {
            ElectionSubscriptionHelper.requestCalendarPermission(context, schedule)
        }
    }
}
