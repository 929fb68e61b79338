/*
 * A settings screen that shows each permission the app uses as a switch and sends the user to the
 * matching system page, brand guide or runtime request when a switch is toggled. init registers
 * the result launchers, which AndroidX requires before the activity reaches STARTED. setupViews
 * then wires each switch to a launcher or request. onResume and the launcher callbacks re-read the
 * real state and set the switches from it, so a switch ends up showing what the system reports
 * rather than what was tapped. Most paths that open an outside screen set
 * ActivityLifecycleTracker.skipNextStop first.
 */
package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.deeplink.AutoStartGuideLauncher
import app.deeplink.DeviceUtils
import app.deeplink.OpenAutoStartCoroutine
import app.deeplink.PermissionHelper
import app.deeplink.UpEventUtils
import app.dialog.PermissionUserCheckDialogFragment
import app.event.BaseBindingActivity
import app.notify.NotificationHelper
import app.home.UiCallbackAdapter
import app.settings.FullScreenSwitchListener
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity
import com.tencent.mmkv.MMKV
import androidx.core.content.ContextCompat
import databinding.ActivityPermissionManagerBinding
import androidx.lifecycle.lifecycleScope
import eventbus.EventBusHolder
import location.CityLocator
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PermissionManagerActivity : BaseBindingActivity<ActivityPermissionManagerBinding>() {

    companion object

    /**
     * Launchers stay null until init runs, and the toggle listeners call them through ?., so a
     * toggle before init launches nothing.
     */
    var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null
    var autoStartLauncher: ActivityResultLauncher<Intent>? = null
    var locationPermissionLauncher: ActivityResultLauncher<String>? = null
    var calendarSettingsLauncher: ActivityResultLauncher<Intent>? = null
    var exactAlarmLauncher: ActivityResultLauncher<Intent>? = null

    override fun init() {
        // Channels are created and events reported only when notifications are now enabled. The
        // switch is refreshed in every case, so a user who leaves them off sees the switch turn
        // back off.
        notificationSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Back from the notification settings: channels and events follow the new state.
            if (PermissionHelper.isNotificationEnabled(this)) {
                NotificationHelper.createNotificationChannels(this)
                UpEventUtils.logSubBehaviorEvent("AllowNotice_Permission_Opened", "location", "PermissionManage")
                UpEventUtils.reportNotificationUpEvent()
            }
            refreshNotificationState()
        }
        // The result is ignored here; the auto-start switch is set from the check dialog's
        // fragment result and from the stored flag in onResume.
        autoStartLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

        // The granted flag is not used, so a denial also runs handleLocationPermissionGranted,
        // which re-checks the permission itself.
        locationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { handleLocationPermissionGranted() }
        calendarSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            UiCallbackAdapter(this, 2)
        )
        // On return from the exact-alarm page, the switch shows whatever canScheduleExactAlarm now
        // reports.
        exactAlarmLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { binding.permissionAlarm.setChecked(PermissionHelper.canScheduleExactAlarm(this)) }

        // The exact-alarm settings action only exists from Android 12 (API 31), so the row is
        // hidden below that.
        binding.permissionAlarm.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * This runs on grant and on denial. Only when location is granted does it report events and,
     * if every required permission is held, post AllPermissionOpenEvent. The location refresh and
     * switch update happen either way.
     */
    fun handleLocationPermissionGranted() {
        if (PermissionHelper.isLocationGranted(this)) {
            if (PermissionHelper.hasAllRequiredPermissions(this)) {
                val event = AllPermissionOpenEvent()
                val eventBus = EventBusHolder.instance.get()
                // With no bus instance, the event is dropped without error.
                if (eventBus != null) {
                    val name = AllPermissionOpenEvent::class.java.name
                    eventBus.getEventCore(false).postEvent(name, event)
                }
            }

            UpEventUtils.reportLocationUpEvent()
            UpEventUtils.logSubBehaviorEvent("Location_Permission_Opened", "location", "PermissionManage")
        }
        // An automatic location refresh runs only when the user has not chosen a manual location,
        // even when permission was just denied.
        if (!CityLocator.isUseManualLocation()) {
            CityLocator.refreshLocation(this)
        }

        refreshLocationState()
    }

    /**
     * Every state is re-read here because the user may change any of them in system settings while
     * this screen is in the background.
     */
    override fun onResume() {
        super.onResume()
        refreshNotificationState()
        refreshLocationState()
        refreshAutoStartState()
        refreshMediaPermissionState()

        binding.permissionAlarm.setChecked(PermissionHelper.canScheduleExactAlarm(this))
        refreshCalendarState()
    }

    fun refreshNotificationState() {
        // This queries NotificationManager directly, while the launcher callback decides with
        // PermissionHelper.isNotificationEnabled.
        val isEnabled = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .areNotificationsEnabled()
        binding.permissionNotification.setChecked(isEnabled)
    }

    fun refreshLocationState() {
        // Only fine location counts, so a coarse-only grant shows the switch as off.
        val result =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        binding.permissionLocation.setChecked(result)
    }

    fun refreshAutoStartState() {
        // The row exists only for these four brand families. Other devices hide it and return
        // before reading the stored flag.
        if (DeviceUtils.isXiaomiOrRedmi() || DeviceUtils.isVivo() || DeviceUtils.isOppo() || DeviceUtils.isHuaweiOrHonor()) {
            binding.permissionAutoStart.visibility = View.VISIBLE
        } else {
            binding.permissionAutoStart.visibility = View.GONE
            return
        }

        // This is a stored app flag under "auto_start_switch", not a system query. A missing key
        // gives false, and any exception while reading also gives false.
        val isChecked = try {
            MMKV.defaultMMKV().decodeBool("auto_start_switch", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        binding.permissionAutoStart.setChecked(isChecked)
    }

    fun refreshCalendarState() {
        // Both calendar permissions must be granted for the switch to show on; one alone shows
        // off.
        val isGranted = XXPermissions.isGranted(
            this,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
        )
        binding.permissionCalendar.setChecked(isGranted)
    }

    fun refreshMediaPermissionState() {
        val isEnabled = XXPermissions.isGranted(
            this,
            Manifest.permission.READ_MEDIA_IMAGES
        )
        binding.permissionAlbums.setChecked(isEnabled)
    }

    override fun createBinding(parent: ViewGroup?): ActivityPermissionManagerBinding {
        // attachToRoot is false, so the inflated view is not added to parent here.
        return ActivityPermissionManagerBinding.inflate(layoutInflater, parent, false)
    }

    override fun setupViews() {
        setToolbarTitle(getString(R.string.App_PermissionManagement_Necessary))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // The check dialog returns the user's own answer under "permission_switch", and that
        // answer, not a system query, sets the auto-start switch.
        supportFragmentManager.setFragmentResultListener(
            "permission_user_check_request_key",
            this
        ) { _, result -> binding.permissionAutoStart.setChecked(result.getBoolean("permission_switch")) }

        // Only switching on acts. Switching off starts nothing, and the switch is set from the
        // system state on the next refresh.
        binding.permissionNotification.onToggleListener = { _, isSwitchOn ->
            if (isSwitchOn) {
                UpEventUtils.logSubBehaviorEvent("AllowNotice_Permission_Click", "location", "PermissionManage")

                notificationSettingsLauncher?.let { launcher ->
                    ActivityLifecycleTracker.skipNextStop = true
                    // From Android 8 the documented EXTRA_APP_PACKAGE extra is used. Older
                    // versions get the "app_package" and "app_uid" extras under the same action.
                    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        }
                    } else {
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra("app_package", packageName)
                            putExtra("app_uid", applicationInfo.uid)
                        }
                    }
                    launcher.launch(intent)
                }
            }
        }

        binding.permissionLocation.onToggleListener = { _, isSwitchOn ->
            if (isSwitchOn) {
                UpEventUtils.logSubBehaviorEvent("Location_Permission_Click", "location", "PermissionManage")
                locationPermissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        // The switch value is ignored, so every toggle opens the brand's auto-start route. The
        // listener then logs the click, shows the check dialog and logs that it was shown. Both
        // events carry pendingSource, which is set in each brand branch. On a device matching no
        // branch, pendingSource keeps its previous value, though refreshAutoStartState hides the
        // row there.
        binding.permissionAutoStart.onToggleListener = { _, _ ->
            val context = this

            val launcher = autoStartLauncher
            if (DeviceUtils.isXiaomiOrRedmi()) {
                ActivityLifecycleTracker.skipNextStop = true
                try {
                    PermissionHelper.pendingSource = "MI"
                    // If launching the MIUI page throws, the catch opens the app details settings
                    // page instead.
                    launcher?.launch(PermissionHelper.miuiAutoStartIntent()) // 启动 MIUI 自启动页面
                } catch (e: Exception) {
                    launcher?.launch(PermissionHelper.appDetailsSettingsIntent(context))
                }
                // The coroutine runs on the IO dispatcher in lifecycleScope, so it is cancelled
                // when the activity is destroyed.
                context.lifecycleScope.launch(Dispatchers.IO, block = OpenAutoStartCoroutine(context, "PermissionManage"))
            } else if (DeviceUtils.isHuaweiOrHonor()) {
                // Huawei and Honor get a guide activity started directly, so autoStartLauncher is
                // not used on this path.
                PermissionHelper.pendingSource = "HUAWEI"
                ActivityLifecycleTracker.skipNextStop = true
                HWAutoStartGuideActivity.start(context, "PermissionManage", PermissionHelper.pendingSource)
            } else if (DeviceUtils.isVivo()) {
                PermissionHelper.pendingSource = "VIVO"
                ActivityLifecycleTracker.skipNextStop = true
                try {
                    // As on Xiaomi, if the Vivo page throws on launch, the catch falls back to the
                    // app details page.
                    launcher?.launch(PermissionHelper.vivoAutoStartIntent(context)) // 启动 VIVO 自启动页面
                } catch (e: Exception) {
                    launcher?.launch(PermissionHelper.appDetailsSettingsIntent(context)) // 启动应用详情页面
                }
                // Vivo runs AutoStartGuideLauncher rather than the Xiaomi OpenAutoStartCoroutine.
                context.lifecycleScope.launch(Dispatchers.IO, block = AutoStartGuideLauncher(context, "PermissionManage"))
            } else if (DeviceUtils.isOppo()) {
                PermissionHelper.pendingSource = "OPPO"
                ActivityLifecycleTracker.skipNextStop = true
                // Oppo opens its guide activity with a plain startActivity, with no result
                // callback.
                context.startActivity(
                    Intent(context, OppoAutoStartGuideActivity::class.java)
                )
            }

            UpEventUtils.logBehaviorParamsEvent("AutoStart_Permission_Click",
                "location",
                "PermissionManage",
                "Brand",
                PermissionHelper.pendingSource,
                "SysVersion",
                android.os.Build.VERSION.RELEASE
            )

            PermissionUserCheckDialogFragment().showDialog(supportFragmentManager, "check")

            UpEventUtils.logBehaviorParamsEvent(
                "AutoStart_Permission_Confirm_Show",
                "location",
                "PermissionManage",
                "Brand",
                PermissionHelper.pendingSource,
                "SysVersion",
                android.os.Build.VERSION.RELEASE
            )
        }

        // Toggling in either direction requests READ_MEDIA_IMAGES. GalleryPermissionCallback
        // handles the outcome, and onResume re-reads the state.
        binding.permissionAlbums.onToggleListener = { _, _ ->
            val requester = XXPermissions.with(this)
            requester.permission(Manifest.permission.READ_MEDIA_IMAGES)
            requester.request(GalleryPermissionCallback(this))
        }

        // This switch uses a standard checked-change listener instead of onToggleListener, and its
        // behaviour lives in FullScreenSwitchListener.
        binding.permissionFullScreenNotice.setOnCheckedChangeListener(
            FullScreenSwitchListener(this)
        )

        binding.permissionAlarm.onToggleListener = { _, isChecked ->
            UpEventUtils.logEvent2("PermissionManage_ExactAlarm_Click")
            if (isChecked) {
                exactAlarmLauncher?.launch(Intent().apply {
                    action = android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                    putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
                    // The flag is set inside apply, so it is already true when launch runs.
                    ActivityLifecycleTracker.skipNextStop = true
                })
            }
        }

        binding.permissionCalendar.onToggleListener = { _, isSwitchOn ->
            UpEventUtils.logEvent2("PermissionManage_Calerdar_Click")
            if (isSwitchOn) {
                // Both calendar permissions are requested together, matching the pair
                // refreshCalendarState checks. PermissionRequestCallback receives the result.
                val requester = XXPermissions.with(this)
                requester.permission(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
                requester.request(PermissionRequestCallback(this))
            }
        }
    }
}
