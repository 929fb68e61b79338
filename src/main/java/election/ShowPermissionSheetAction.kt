/*
 * Shows a NotificationPermissionDialog for one schedule and sets NotificationPermissionCheck as
 * its close listener. Closing the sheet then leads either to a subscription or to a calendar
 * permission request.
 */
package election

import android.content.Context

import androidx.fragment.app.FragmentManager

import com.telrenia.android.localnews.model.election.ElectionSchedule

import app.dialog.NotificationPermissionDialog

internal class ShowPermissionSheetAction(
    val fragmentManager: FragmentManager,
    val context: Context,
    val schedule: ElectionSchedule
) : () -> Unit {
    override fun invoke() {
        val dialogFragment = NotificationPermissionDialog()
        dialogFragment.onCloseListener = NotificationPermissionCheck(
            context,
            fragmentManager,
            schedule
        )
        dialogFragment.locationType = 2
        dialogFragment.show(fragmentManager)
    }

}
