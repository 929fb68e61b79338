/*
 * Handles the result of an XXPermissions request for one schedule. A grant records today as the
 * last prompt day and subscribes the schedule, while a denial asks for calendar access again with
 * the same context and schedule.
 */
package election

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.telrenia.android.localnews.model.election.ElectionSchedule

import app.election.candidate.DayUtils

import com.hjq.permissions.OnPermissionCallback

internal class CalendarPermissionCallback(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val schedule: ElectionSchedule
) : OnPermissionCallback {
    /**
     * isAll is not checked, so a partial grant also subscribes.
     */
    override fun onGranted(permissionsGranted: MutableList<String>, isAll: Boolean) {
        ElectionSubscriptionHelper.lastPromptTime = DayUtils.today()
        ElectionSubscriptionHelper.sendElectionNotification(schedule)
    }

    override fun onDenied(permissionsDeniedForever: MutableList<String>, isAll: Boolean) {
        ElectionSubscriptionHelper.requestCalendarPermission(context, schedule)
    }
}
