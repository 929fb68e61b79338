/*
 * Places a launcher shortcut to SplashActivity once, and keeps it current afterwards.
 * addAppShortcut records the attempt before doing anything else, so it acts only on the first
 * call. It writes the attempt flag through MmkvStore, while hasTriedAddShortcut and
 * updateAppShortcut read the same key name from the default MMKV instance. Both builders use the
 * id app_short_cut_id and the same intent, so an update replaces the shortcut the first call
 * created.
 */
package app.deeplink

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV

object ShortcutHelper {
    /**
     * Returns true only on the first call, whether or not the pin succeeds. Below API 26 that
     * first call just sets the flag and returns true.
     */
    fun addAppShortcut(context: Context): Boolean {
        var retValue = false
        if (!MmkvStore.getBooleanOrDefault("key_has_try_add_app_short_cut", false)) {
            MmkvStore.putObject("key_has_try_add_app_short_cut", true)
            retValue = true
            if (Build.VERSION.SDK_INT < 26) return true
            // Records 10113000 under the version-code key; updateAppShortcut writes the same
            // value.
            MmkvStore.putInt("key_last_add_app_short_cut_version_code", 10113000);
            val className: String = SplashActivity::class.java.name
            val stringArgs: String = context.getString(R.string.App_Name_Real)
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    val shortcutManager = context.getSystemService(ShortcutManager::class.java)!!
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.setClassName(context, className)
                    intent.putExtra("intent_param_from", 13)
                    val icon = Icon.createWithResource(context, R.drawable.short_cut)
                    val shortcutInfo =
                        ShortcutInfo.Builder(context, "app_short_cut_id")
                            .setShortLabel(stringArgs)
                            .setIcon(icon)
                            .setIntent(intent)
                            .build()
                    // Pinning shows a system confirmation, and the broadcast PendingIntent is its
                    // completion callback; FLAG_IMMUTABLE is required when targeting Android 12 or
                    // later. Launchers without pin support get a dynamic shortcut instead.
                    if (shortcutManager.isRequestPinShortcutSupported) {
                        val pinShortcutIntent = Intent(Intent.ACTION_VIEW)
                        pinShortcutIntent.setPackage(context.packageName)
                        val callbackIntentSender: IntentSender = PendingIntent.getBroadcast(
                            context,
                            0,
                            pinShortcutIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        ).intentSender
                        shortcutManager.requestPinShortcut(shortcutInfo, callbackIntentSender)
                    } else {
                        shortcutManager.addDynamicShortcuts(listOf(shortcutInfo))
                    }
                } catch (e: Throwable) {
                    // Failures are only printed. The attempt flag is already set, so the shortcut
                    // is not requested again.
                    e.printStackTrace()
                }
            } else {
                try {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.setClassName(context, className)
                    val iconResource =
                        Intent.ShortcutIconResource.fromContext(context, R.drawable.short_cut)
                    val i = Intent()
                    i.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
                    i.putExtra(Intent.EXTRA_SHORTCUT_NAME, stringArgs)
                    i.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource)
                    i.action = "com.android.launcher.action.INSTALL_SHORTCUT"
                    context.sendBroadcast(i)
                } catch (e2: Throwable) {
                    e2.printStackTrace()
                }
            }
        }
        return retValue
    }

    fun hasTriedAddShortcut(): Boolean {
        // Devices below API 26 report true, so callers treat them as already handled.
        if (Build.VERSION.SDK_INT < 26) {
            return true
        }
        var hasTried = false
        try {
            hasTried = MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false)
        } catch (e: Exception) {
            e.toString()
        }
        return hasTried
    }

    fun updateAppShortcut(context: Context) {
        if (Build.VERSION.SDK_INT < 26) {
            return
        }
        var hasTried = false
        try {
            hasTried = MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false)
        } catch (e: Exception) {
            e.toString()
        }
        // Skipped until addAppShortcut has run, since there is no shortcut to update before then.
        if (!hasTried) {
            return
        }

        try {
            MMKV.defaultMMKV().encode("key_last_add_app_short_cut_version_code", 10113000)
        } catch (e: Exception) {
            e.toString()
        }

        val className: String = SplashActivity::class.java.name
        val stringArgs: String = context.getString(R.string.App_Name_Real)
        val intent = Intent(Intent.ACTION_MAIN)
        intent.setClassName(context, className)
        intent.putExtra("intent_param_from", 13)
        val iconCompat = IconCompat.createWithResource(context, R.drawable.short_cut)
        val shortcutInfo = ShortcutInfoCompat.Builder(context, "app_short_cut_id")
            .setShortLabel(stringArgs)
            .setIcon(iconCompat)
            .setIntent(intent)
            .build()
        // updateShortcuts changes only shortcuts already published under this id, refreshing their
        // label, icon and intent, for example after the app name string changes.
        ShortcutManagerCompat.updateShortcuts(context, listOf(shortcutInfo))
    }
}
