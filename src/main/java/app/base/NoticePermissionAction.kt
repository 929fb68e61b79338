/*
 * Handles a request to show the notification permission dialog. On Android 13 (TIRAMISU) and
 * later, it reuses or creates the activity's NotificationPermissionDialog, sets its locationType
 * from the event's source, clears the pending dialog queue and shows the dialog. On older
 * versions, it calls onCurrentDismissed on the activity's dialog queue instead.
 */
package app.base

import android.os.Build
import com.telrenia.android.localnews.core.eventbus.ShowNoticePermissionDialogEvent
import com.telrenia.android.localnews.ui.MainActivity
import app.dialog.NotificationPermissionDialog

class NoticePermissionAction(private val activity: MainActivity) : (ShowNoticePermissionDialogEvent) -> Unit {
    override fun invoke(event: ShowNoticePermissionDialogEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (activity.fullScreenPermissionDialog == null) {
                activity.fullScreenPermissionDialog = NotificationPermissionDialog()
            }
            activity.fullScreenPermissionDialog?.apply {
                locationType = event.from
                this@NoticePermissionAction.activity.dialogQueueManager.let {
                    it.pending.clear()
                }
                show(this@NoticePermissionAction.activity.supportFragmentManager)
            }
        } else {
            activity.dialogQueueManager?.let {
                it.onCurrentDismissed()
            }
        }
    }
}
