/*
 * Records an ad display for the login screen: when an ad is shown or finishes, the current time in
 * whole seconds is saved under one MMKV key and the activity's pendingStartMain flag is set, which
 * stops the three-second supplement task from navigating to the main screen itself.
 */
package app.login

import android.text.format.DateFormat
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import java.util.Objects
import ads.AdCallback

class AdShowRecorder(private val activity: LoginActivity) : AdCallback {
    override fun onShown(format: Int, revenue: Double) {
        activity.pendingStartMain = true
        // Last show time is stored in seconds
        val lastShowTime = System.currentTimeMillis() / 1000
        try {
            // A storage failure is caught here, so the flag already set above still stands.
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", lastShowTime)
        } catch (e: Exception) {
            e.toString()
        }
        Objects.toString(DateFormat.format("HH:mm:ss", lastShowTime * 1000))
    }

    override fun onDismiss() {}

    override fun onClicked(format: Int, revenue: Double) {}

    override fun onAdReward(optAdInfo: OptAdInfo?, sdkType: Int) {}

    override fun onFinish(skip: Boolean) {
        val lastShowTime = System.currentTimeMillis() / 1000
        try {
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", lastShowTime)
        } catch (e: Exception) {
            e.toString()
        }
        Objects.toString(DateFormat.format("HH:mm:ss", lastShowTime * 1000))
        activity.pendingStartMain = true
    }
}
