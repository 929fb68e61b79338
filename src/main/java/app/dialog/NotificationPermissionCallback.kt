/*
 * Receives the answer to the runtime notification request made from NotificationPermissionDialog.
 * On a full grant it reports, creates the channels, and posts AllPermissionOpenEvent only when
 * PermissionHelper finds every required permission. It then starts NoticeService, logs with the
 * dialog's location label and dismisses. A denial only dismisses.
 */
package app.dialog

import app.deeplink.PermissionHelper
import app.deeplink.UpEventUtils
import eventbus.post
import app.notice2.NoticeService
import app.notify.NotificationHelper
import com.hjq.permissions.OnPermissionCallback
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent

class NotificationPermissionCallback(private val dialog: NotificationPermissionDialog) :
    OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // With a partial grant (allGranted false), nothing runs and the dialog stays open.
        if (allGranted) {
            UpEventUtils.reportNotificationUpEvent()
            NotificationHelper.createNotificationChannels(NewsApplication.getInstance())
            if (PermissionHelper.hasAllRequiredPermissions(NewsApplication.getInstance())) {
                AllPermissionOpenEvent().post()
            }
            NoticeService.start(NewsApplication.getInstance())
            handleNotificationPermissionGranted(dialog)
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        dialog.dismiss()
    }

    private fun handleNotificationPermissionGranted(dialog: NotificationPermissionDialog) {
        UpEventUtils.logSubBehaviorEvent(
            "AllowNotice_Permission_Opened",
            "location",
            dialog.getLocationName()
        )
        UpEventUtils.reportNotificationUpEvent()
        dialog.dismiss()
    }
}
