/*
 * Tries to show a badge count of 1 on the app's launcher icon. Each public set…Badge method uses
 * one mechanism of its own: reflection on a Notification, a broadcast Intent, or a call or insert
 * on a content provider. Most of these methods need the class name of the app's launcher activity,
 * which they get from getLauncherActivityName. Each method returns true once its request has been
 * handed off and false when a step throws, so true never confirms that a launcher acted on it. The
 * methods share no state and can be called in any order or combined.
 */
package app.deeplink

import android.app.Notification
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

object BadgeUtil {
    /**
     * Resolves the package's own MAIN/LAUNCHER activity. The first lookup matches only
     * default-category activities; the second, with no flags, still finds an entry activity that
     * lacks CATEGORY_DEFAULT. Returns null when neither lookup resolves or the lookup throws.
     */
    fun getLauncherActivityName(context: Context): String? {
        val packageManager = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN).apply {
            setPackage(context.packageName)
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        var resolveInfo: ResolveInfo? = null
        try {
            resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (resolveInfo == null) {
                resolveInfo = packageManager.resolveActivity(intent, 0)
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        return resolveInfo?.activityInfo?.name
    }

    /**
     * Returns the package of whichever activity the HOME intent resolves to among default matches,
     * or null if none does; only the two API 26+ branches below use it, as the broadcast target.
     */
    private fun getHomePackageName(context: Context): String? {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        return context.packageManager.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName
    }

    /**
     * The reflective path creates an instance of the named class, writes 1 into its private
     * messageCount field and attaches it to the notification's public extraNotification field. The
     * caller must therefore pass the same Notification it later posts. If any reflective step
     * throws, for example when the class doesn't exist, the method falls back to the broadcast
     * below.
     */
    fun setMiuiBadge(context: Context, notification: Notification): Boolean {
        return try {
            //miui
            val clazz = Class.forName("android.app.MiuiNotification")
            val obj = clazz.newInstance()
            val field = obj.javaClass.getDeclaredField("messageCount")
            field.isAccessible = true
            field.set(obj, 1)
            val field2 = notification.javaClass.getField("extraNotification")
            field2.isAccessible = true
            field2[notification] = obj
            true
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val i = Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE")
                i.putExtra(
                    "android.intent.extra.update_application_component_name",
                    context.packageName + "/${getLauncherActivityName(context)}"
                )
                // Here the count goes as the String "1", not as an Int extra as in the other
                // methods.
                i.putExtra("android.intent.extra.update_application_message_text", 1.toString())
                if (Build.VERSION.SDK_INT >= 26) {
                    i.setPackage(context.packageName)
                }
                context.sendBroadcast(i)
                true
            } catch (th: Throwable) {
                th.printStackTrace()
                false
            }
        }
    }

    /**
     * Takes the component from the package's launch intent rather than from
     * getLauncherActivityName. It then sends two broadcasts with count 1: the first carries the
     * component flattened to its short string, the second only its package name.
     */
    fun setHtcBadge(context: Context): Boolean {
        return try {
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            // The elvis return sits inside the try, so a package without a launch intent returns
            // false without sending anything.
            val componentName = intent?.component ?: return false
            val broadcast1 = Intent("com.htc.launcher.action.SET_NOTIFICATION")
            broadcast1.putExtra("com.htc.launcher.extra.COMPONENT", componentName.flattenToShortString())
            broadcast1.putExtra("com.htc.launcher.extra.COUNT", 1)
            if (Build.VERSION.SDK_INT >= 26) {
                broadcast1.setPackage(context.packageName)
            }
            context.sendBroadcast(broadcast1)

            val broadcast2 = Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
            broadcast2.putExtra("packagename", componentName.packageName)
            broadcast2.putExtra("count", 1)
            if (Build.VERSION.SDK_INT >= 26) {
                broadcast2.setPackage(context.packageName)
            }
            context.sendBroadcast(broadcast2)
            true
        } catch (th: Throwable) {
            th.printStackTrace()
            false
        }
    }

    /**
     * Calls the provider method "change_badge" with a Bundle of package, launcher class and count
     * 1. Only Exception is caught here, so an Error thrown by the call propagates instead of
     * returning false.
     */
    fun setHuaweiBadge(context: Context): Boolean {
        return try {
            val className = getLauncherActivityName(context)
            if (TextUtils.isEmpty(className)) {
                return false
            }
            val badge = Bundle()
            badge.putString("package", context.packageName)
            badge.putString("class", className)
            badge.putInt("badgenumber", 1)
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                badge
            )
            true
        } catch (th: Exception) {
            th.printStackTrace()
            false
        }
    }

    /**
     * Sends count 1, the package name and the launcher class name in one broadcast; on API 26+ the
     * Intent is limited to the home app's package.
     */
    fun setGenericBadge(context: Context): Boolean {
        return try {
            val className = getLauncherActivityName(context)
            if (TextUtils.isEmpty(className)) {
                return false
            }
            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intent.putExtra("badge_count", 1)
            intent.putExtra("badge_count_package_name", context.packageName)
            intent.putExtra("badge_count_class_name", className)
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setPackage(getHomePackageName(context))
            }
            context.sendBroadcast(intent)
            true
        } catch (th: Throwable) {
            th.printStackTrace()
            false
        }
    }

    /**
     * The class name is looked up before the try, so an empty name returns false before either
     * path runs. The insert is handed to LauncherQueryHandler.startInsert, and true comes back as
     * soon as that call returns, without waiting for a result. The broadcast fallback runs only if
     * building or starting the insert throws an Exception.
     */
    fun setSonyBadge(context: Context): Boolean {
        val className = getLauncherActivityName(context)
        if (TextUtils.isEmpty(className)) {
            return false
        }
        try {
            val values = ContentValues()
            values.put("badge_count", 1)
            values.put("package_name", context.packageName)
            values.put("activity_name", className)
            val queryHandler = LauncherQueryHandler(context.contentResolver)
            queryHandler.startInsert(
                0, null, Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), values
            )
            return true
        } catch (th: Exception) {
            try {
                val intent = Intent("com.sonyericsson.home.action.UPDATE_BADGE")
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", true)
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", className)
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", 1.toString())
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.packageName)
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setPackage(context.packageName)
                }
                context.sendBroadcast(intent)
                return true
            } catch (th: Throwable) {
                th.printStackTrace()
                return false
            }
        }
    }

    /**
     * Follows the same pattern as setGenericBadge, with its own action and extra names; on API 26+
     * the broadcast is limited to the home app's package.
     */
    fun setLauncherBadge(context: Context): Boolean {
        try {
            val className = getLauncherActivityName(context)
            if (TextUtils.isEmpty(className)) {
                return false
            }
            val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            intent.putExtra("packageName", context.packageName)
            intent.putExtra("className", className)
            intent.putExtra("notificationNum", 1)
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setPackage(getHomePackageName(context))
            }
            context.sendBroadcast(intent)
            return true
        } catch (th: Throwable) {
            th.printStackTrace()
            return false
        }
    }


}
