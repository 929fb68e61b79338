/*
 * On Android 8.0 and later, updates the app shortcut when an earlier add attempt is recorded in
 * MMKV but the value stored under key_last_add_app_short_cut_version_code is not 10113000.
 */
package app.startup

import android.os.Build
import app.deeplink.ShortcutHelper
import com.telrenia.android.localnews.NewsApplication
import com.tencent.mmkv.MMKV

// 延迟初始化
internal fun InitDelayCoroutine(application: NewsApplication) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // A failed MMKV read counts as false, so no shortcut update happens.
        val hasTriedAddShortcut = try {
            MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false)
        } catch (e: Exception) {
            e.toString()
            false
        }

        if (hasTriedAddShortcut) {
            // A missing key decodes as 0, which never equals 10113000, so the update runs.
            val hasAdded = try {
                MMKV.defaultMMKV().decodeInt(
                    "key_last_add_app_short_cut_version_code",
                    0
                ) == 10113000
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (!hasAdded) {
                ShortcutHelper.updateAppShortcut(application)
            }
        }
    }
}
