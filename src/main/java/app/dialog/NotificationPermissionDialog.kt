/*
 * Full-screen dialog asking the user to turn on notifications. The open button either requests
 * POST_NOTIFICATIONS at runtime or sends the user to the system notification settings through a
 * launcher. On return from settings, the system state is checked and the grant steps are repeated.
 * The close listener then runs and the dialog is dismissed. locationType picks the label logged
 * with every event. initViews must register the launcher before the open button is tapped;
 * otherwise startNotificationSettings returns without opening anything.
 */
package app.dialog

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import databinding.NotificationPermissionBinding
import app.deeplink.DateHelper
import app.deeplink.PermissionHelper
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils.click
import com.hjq.permissions.XXPermissions
import app.notice2.NoticeService
import app.notify.NotificationHelper
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent
import eventbus.post
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.tencent.mmkv.MMKV

class NotificationPermissionDialog : BaseDialogFragment<NotificationPermissionBinding>() {

    /**
     * Null until initViews registers it.
     */
    private var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null
    var onCloseListener: (() -> Unit)? = null
    /**
     * Set before show, so the show event carries the right label.
     */
    var locationType = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(PermissionBackKeyListener.INSTANCE)
        }
    }

    override fun createBinding() =
        NotificationPermissionBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_notice_permission, null, false)
        )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the theme takes effect.
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.DialogThemeStatus)
    }

    override fun initViews() {
        // The activity result is ignored: the notification state is read from the system, so
        // every way of returning from settings is handled alike, and the dialog then closes.
        notificationSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
                val context = NewsApplication.getInstance()
                // Only a positive system check creates channels, posts the event and starts the
                // service; otherwise the dialog just closes.
                if (PermissionHelper.isNotificationEnabled(context)) {
                    NotificationHelper.createNotificationChannels(context)
                    if (PermissionHelper.hasAllRequiredPermissions(context)) {
                        AllPermissionOpenEvent().post()
                    }
                    NoticeService.start(context)
                    UpEventUtils.logSubBehaviorEvent("AllowNotice_Permission_Opened", "location", getLocationName())
                    UpEventUtils.reportNotificationUpEvent()
                }
                onCloseListener?.invoke()
                dismiss()
            }
    }

    /**
     * 设置事件监听
     */
    override fun setupListeners() {
        binding?.run {
            actionOpen.click {
                UpEventUtils.logSubBehaviorEvent(
                    "AllowNotice_Permission_Click",
                    "location",
                    getLocationName()
                )
                runCatching {
                    // Any exception is printed, and the dialog stays open.
                    requestNotificationPermission(this@NotificationPermissionDialog)
                }.onFailure { it.printStackTrace() }
            }
            actionClose.click {
                // The listener is called before dismiss, here and on return from settings.
                onCloseListener?.invoke()
                dismiss()
            }
        }
    }

    override fun show(fragmentManager: FragmentManager) {
        val date = DateHelper.formatDate(System.currentTimeMillis())
        // A failed write is swallowed, and the dialog is still shown.
        try {
            MMKV.defaultMMKV().encode(
                "full_srreen_permission_guide_notice_show",
                date
            )
        } catch (e: Exception) {
            e.toString()
        }
        UpEventUtils.logSubBehaviorEvent(
            "AllowNotice_Permission_Show",
            "location",
            getLocationName()
        )
        super.show(fragmentManager)
    }

    /**
     * For example, 2 gives "ElectionAlarm", while 0 or any unlisted value gives "FullScreen".
     */
    fun getLocationName() = when (locationType) {
        1 -> "NewUserGuide"
        2 -> "ElectionAlarm"
        else -> "FullScreen"
    }

    companion object {
        const val REQUEST_CODE = 0

        private fun startNotificationSettings(
            mActivityResultLauncher: ActivityResultLauncher<Intent>?
        ) {
            // Without a registered launcher, nothing is opened.
            mActivityResultLauncher ?: return
            val context = NewsApplication.getInstance()
            // The flag is set on the tracker before the settings screen comes to the foreground.
            ActivityLifecycleTracker.skipNextStop = true
            // From API 26 the package goes in the standard APP_PACKAGE extra. Older versions get
            // the app_package and app_uid extras.
            val intent = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .apply {
                            putExtra(
                                "android.provider.extra.APP_PACKAGE",
                                context.packageName
                            )
                        }
                }

                else -> {
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                        .apply {
                            putExtra("app_package", context.packageName)
                            putExtra("app_uid", context.applicationInfo.uid)
                        }
                }
            }
            mActivityResultLauncher.launch(intent)
        }

        fun requestNotificationPermission(dialog: NotificationPermissionDialog) {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    // The rationale check is true only after an earlier denial without "don't ask
                    // again". So a first request, or a failed check (read as false), goes to
                    // settings instead of the runtime prompt.
                    val canNotificationRequest = runCatching {
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            dialog.requireActivity(),
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    }.getOrDefault(false)
                    if (canNotificationRequest) {
                        XXPermissions.with(dialog.activity)
                            .permission(Manifest.permission.POST_NOTIFICATIONS)
                            .request(NotificationPermissionCallback(dialog))
                    } else {
                        startNotificationSettings(
                            dialog.notificationSettingsLauncher
                        )
                    }
                }
                else -> {
                    // Below API 33 there is no runtime notification permission, so settings is the
                    // only route.
                    startNotificationSettings(dialog.notificationSettingsLauncher)
                }
            }
        }
    }
}
