/*
 * Asks the user to turn on notifications while the app's notifications are disabled, unless
 * DateHelper.isSameDay reports that the last showing was on the same day as now.
 * LAUNCHER.showIfNeeded checks the system setting and the last-shown time kept in MMKV, logs a
 * show event, opens the dialog with the source in its arguments, and then saves the current time.
 * Inside the dialog, tapping the button or the content opens the app's notification settings, and
 * the close icon logs a close event. A tap on the root dismisses only after a delay. onDismiss
 * logs a close event when neither the open path nor the close icon already handled it.
 */
package app.dialog

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.deeplink.DateHelper
import app.deeplink.UpEventUtils
import app.deeplink.singleClick
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV
import databinding.DialogTurnOnMessagePushBinding

class TurnOnPushDialogFragment : BaseDialogFragment<DialogTurnOnMessagePushBinding>() {

    companion object {
        /**
         * A single launcher instance is kept here, and it holds no state of its own.
         */
        val LAUNCHER = TurnOnPushDialogLauncher()
    }

    class TurnOnPushDialogLauncher {
        fun showIfNeeded(manager: FragmentManager, from: String) {
            val notificationManager = NewsApplication.appHelper.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            val notificationsEnabled = notificationManager.areNotificationsEnabled()
            if (!notificationsEnabled) {
                // The value stays 0 if the read throws. MMKV also returns 0 for a missing key, so
                // missing or unreadable history both compare timestamp 0 against now.
                var lastShowTimestamp = 0L
                try {
                    lastShowTimestamp = MMKV.defaultMMKV().decodeLong("key_last_show_turn_on_message_push_dialog_time")
                } catch (e: Exception) {
                    e.toString()
                }
                if (!DateHelper.isSameDay(
                        lastShowTimestamp, System.currentTimeMillis()
                    )
                ) {
                    UpEventUtils.upEventWithParam("TurnOn_MessagePush_Show", "From", from)
                    val turnOnPushDialog = TurnOnPushDialogFragment().apply {
                        arguments = Bundle().apply {
                            putString("ex_key_from", from)
                        }
                    }
                    turnOnPushDialog.show(manager)
                    // The time is saved after show is requested. A failed write is ignored, which
                    // only affects the same-day check on later calls.
                    val currentTime = System.currentTimeMillis()
                    try {
                        MMKV.defaultMMKV().encode(
                            "key_last_show_turn_on_message_push_dialog_time", currentTime
                        )
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        }

    }

    /**
     * turnedOn and closeLogged are set by the open-settings and close-icon paths so that onDismiss
     * does not log another close event.
     */
    private var turnedOn = false
    private var closeLogged = false
    private var showTime = 0L
    /**
     * This is the minimum time in ms between showTime, set in initViews, and a root tap that
     * dismisses the dialog.
     */
    private var delayMillis = 2000L
    private var from = ""

    override fun initViews() {
        showTime = System.currentTimeMillis()
        arguments?.apply {
            from = getString("ex_key_from", "")
        }
    }

    override fun createBinding() = DialogTurnOnMessagePushBinding.inflate(LayoutInflater.from(context))

    override fun setupListeners() {
        binding?.run {
            if (this is DialogTurnOnMessagePushBinding) {
                tvTurnOn.singleClick {
                    openNotificationSettings()
                }
                clContent.singleClick {
                    openNotificationSettings()
                }
                ivClose.singleClick {
                    UpEventUtils.upEventWithParam("TurnOn_MessagePush_Close_Click", "From", from)
                    closeLogged = true
                    dismiss()
                }
                root.singleClick {
                    // For example, if the dialog was shown at t=10000, a tap at 11500 gives 1500 <
                    // 2000 and is ignored, while a tap at 12000 dismisses it.
                    if (System.currentTimeMillis() - showTime >= delayMillis) {
                        dismiss()
                    }
                }
            }
        }
    }

    private fun openNotificationSettings() {
        UpEventUtils.upEventWithParam("TurnOn_MessagePush_Open_Click", "From", from)
        turnedOn = true
        // turnedOn is set before dismiss, so onDismiss treats this as an open rather than a close.
        dismiss()
        try {
            val context = requireContext()
            // skipNextStop is raised before leaving for settings and reset to false if building or
            // starting the intent throws.
            ActivityLifecycleTracker.skipNextStop = true
            // From O onward the public settings action and package extra are used. Older versions
            // use the same action string with app_package and app_uid extras.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                }
            } else {
                Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", context.applicationInfo.uid)
                }
            }
            startActivity(intent)
        } catch (e: Throwable) {
            ActivityLifecycleTracker.skipNextStop = false
            e.message
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers dismissals from a root tap or any other route that set neither flag, and logs
        // them with the same close event as the close icon.
        if (!turnedOn && !closeLogged) {
            UpEventUtils.upEventWithParam("TurnOn_MessagePush_Close_Click", "From", from)
        }
    }
}
