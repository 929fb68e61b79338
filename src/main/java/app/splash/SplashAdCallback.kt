package app.splash

import ads.AdCallback
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.tencent.mmkv.MMKV

/** The guide's ad after the language is set: once it shows or ends, the guide opens the main screen on its next resume. */
class SplashAdCallback(private val activity: NewGuideLocationActivity) : AdCallback {
    override fun onShown(format: Int, revenue: Double) {
        activity.pendingMainNavigation = true
        try {
            MMKV.defaultMMKV().encode("key_ad_open_ad_show_last_time", System.currentTimeMillis() / 1000)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun onDismiss() {}

    override fun onClicked(format: Int, revenue: Double) {}

    override fun onAdReward(optAdInfo: OptAdInfo?, sdkType: Int) {}

    override fun onFinish(skip: Boolean) {
        activity.pendingMainNavigation = true
    }
}
