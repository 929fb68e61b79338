/*
 * A bottom dialog that asks the user to enable notifications and opens the system notification
 * settings for this app. show stores the formatted current time in MMKV and logs a show event. The
 * Open button logs a click and launches settings through an activity-result launcher registered in
 * initViews. When the user returns, the dialog dismisses itself only if notifications are now
 * enabled. Back-key presses go to DialogBackKeyListener, and Close just dismisses.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.BaseDialogFragment
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.br.R
import com.tencent.mmkv.MMKV
import databinding.DialogNoticePermissionBottomBinding
import app.deeplink.DateHelper
import app.deeplink.UpEventUtils
import app.deeplink.click

class NoticePermissionDialog : BaseDialogFragment<ViewBinding>() {
    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Stays null until initViews registers it, and the Open click does nothing while it is null.
     */
    var settingsLauncher: ActivityResultLauncher<Intent>? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(DialogBackKeyListener.INSTANCE)
        return dialog
    }

    override fun createBinding(): ViewBinding {
        return DialogNoticePermissionBottomBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.DialogThemeStatus)
    }

    override fun initViews() {
        val content = getString(R.string.App_PermissionManagement_AllowNotice)
        (binding as? DialogNoticePermissionBottomBinding)?.tvTitle?.text = content
        // The callback ignores the returned result and checks areNotificationsEnabled directly
        // once the settings screen returns.
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            val hasNotifyPermission = NotificationManagerCompat
                .from(requireContext()).areNotificationsEnabled()
            // If the user comes back without enabling notifications, the dialog stays open.
            if (hasNotifyPermission) {
                dismiss()
            }
        }
    }

    override fun show(manager: FragmentManager) {
        val formattedTime = DateHelper.formatDate(System.currentTimeMillis())
        // The stored value is the DateHelper-formatted time string, not a boolean, and each show
        // overwrites it.
        saveShow(formattedTime)
        UpEventUtils.logSubBehaviorEvent("AllowNotice_Permission_Show", "location", "Bottom")
        super.show(manager)
    }

    private fun saveShow(value: String) {
        try {
            MMKV.defaultMMKV()
                .encode("bottom_permission_guide_notice_show", value)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun setupListeners() {
        (binding as? DialogNoticePermissionBottomBinding)?.let { binding ->
            binding.actionOpen.click {
                UpEventUtils.logSubBehaviorEvent(
                    "AllowNotice_Permission_Click",
                    "location",
                    "Bottom"
                )
                try {
                    settingsLauncher?.let { launcher ->
                        val context = requireContext()
                        // Flagged before leaving for settings; the catch clears it again if
                        // launching throws, so a failed launch leaves no stale flag.
                        ActivityLifecycleTracker.skipNextStop = true
                        // Both branches use ACTION_APP_NOTIFICATION_SETTINGS and differ only in
                        // extras: API 26 and up pass EXTRA_APP_PACKAGE, while older versions pass
                        // app_package and app_uid.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // android 8.0引导
                            val intent = Intent()
                            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                            launcher.launch(intent)
                        } else {
                            // android 8.0以下
                            val intent = Intent()
                            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            intent.putExtra("app_package", context.packageName)
                            intent.putExtra("app_uid", context.applicationInfo.uid)
                            launcher.launch(intent)
                        }
                    }
                } catch (e: Throwable) {
                    ActivityLifecycleTracker.skipNextStop = false
                    e.printStackTrace()
                }
            }
            binding.actionClose.click {
                dismiss()
            }
        }
    }
}
