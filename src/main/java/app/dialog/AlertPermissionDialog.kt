/*
 * Single-button dialog asking the user to allow exact alarms. Its button opens the system
 * exact-alarm settings screen for this package. Each resume closes the dialog once scheduling is
 * allowed, and every dismissal reports the current permission state to onDismissed.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import databinding.AlertPermissionBinding
import app.deeplink.UpEventUtils
import app.deeplink.canScheduleExactAlarm
import app.deeplink.setOnSafeClick
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.br.R

class AlertPermissionDialog : SingleButtonDialog (
    titleRes = R.string.App_Election_AllowAlert_Title,
    contentRes = R.string.App_Election_AllowAlert_Tips1,
    yesTextRes = R.string.App_Open_Permission_Now
) {

    /**
     * Receives whether exact alarms can be scheduled at the moment the dialog closes, whatever
     * closed it.
     */
    var onDismissed: ((Boolean) -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val canSchedule = canScheduleExactAlarm(requireContext())
        onDismissed?.invoke(canSchedule)
    }

    override fun onResume() {
        super.onResume()
        // Coming back from settings with the permission granted closes the dialog, which then
        // fires onDismissed with true.
        if (canScheduleExactAlarm(requireContext())) {
            dismiss()
        }
    }

    override fun initViews() {
        super.initViews()
        // Only a null binding returns early; a binding of another type fails the cast.
        val safeBinding = binding as AlertPermissionBinding? ?: return
        safeBinding.tvYes.setOnSafeClick {
            UpEventUtils.logEvent2("AlertPermission_PopOpen_Click")
            requireContext().startActivity(Intent().apply {
                action = "android.settings.REQUEST_SCHEDULE_EXACT_ALARM"
                putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
                ActivityLifecycleTracker.skipNextStop = true
            })
        }
    }

}
