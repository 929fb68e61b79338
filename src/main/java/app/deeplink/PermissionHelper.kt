package app.deeplink

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.tencent.mmkv.MMKV

/** Permission checks and the settings pages that grant them. */
object PermissionHelper {
    /** The maker whose auto-start page was opened last ("MI", "HUAWEI", "VIVO", ...). */
    @JvmStatic
    var pendingSource = ""

    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    @JvmStatic
    fun isLocationGranted(context: Context): Boolean =
        hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION) ||
            hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)

    @JvmStatic
    fun canScheduleExactAlarm(context: Context): Boolean = app.deeplink.canScheduleExactAlarm(context)

    /** Auto-start needs granting only on the makers that restrict it; there the user's answer is kept. */
    @JvmStatic
    fun isAutoStartGranted(context: Context): Boolean {
        val restricted = DeviceUtils.isXiaomiOrRedmi() || DeviceUtils.isHuaweiOrHonor() || DeviceUtils.isVivo() || DeviceUtils.isOppo()
        if (!restricted) return true
        return try {
            MMKV.defaultMMKV()?.decodeBool("auto_start_switch", false) ?: false
        } catch (e: Exception) {
            false
        }
    }

    /** Notifications and location, which the app needs for its local news. */
    @JvmStatic
    fun hasAllRequiredPermissions(context: Context): Boolean = isNotificationEnabled(context) && isLocationGranted(context)

    /** The required permissions plus exact alarms and auto-start. */
    @JvmStatic
    fun hasAllPermissions(context: Context): Boolean =
        hasAllRequiredPermissions(context) && canScheduleExactAlarm(context) && isAutoStartGranted(context)

    @JvmStatic
    fun appDetailsSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    @JvmStatic
    fun miuiAutoStartIntent(): Intent = Intent().setComponent(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
    )

    @JvmStatic
    fun vivoAutoStartIntent(context: Context): Intent = Intent().setComponent(
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
    ).putExtra("packagename", context.packageName)
}
