/*
 * Watches the deeplink preference and reports its new value only when it differs from the copy
 * kept in MMKV under the splash activity's key, then stores it so repeats aren't reported.
 */
package app.splash

import android.content.SharedPreferences
import app.deeplink.UpEventUtils
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.splash.BaseSplashActivity

/** Reports a deferred deep link that arrives while the splash shows, once per new link. */
class SplashPrefsListener(private val activity: BaseSplashActivity) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        if (key != "deeplink") return
        val latest = prefs?.getString("deeplink", "") ?: ""
        // A failed read counts as empty, so any non-empty link is then reported.
        val old = try {
            MMKV.defaultMMKV().decodeString(activity.deepLinkKey) ?: ""
        } catch (e: Exception) {
            ""
        }
        if (old != latest) {
            UpEventUtils.onDeepLinkChanged(latest)
            try {
                MMKV.defaultMMKV().encode(activity.deepLinkKey, latest)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
