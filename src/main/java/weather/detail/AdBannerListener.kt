/*
 * Ad callback for the weather detail banner that reacts only to dismissal. It lets the ad
 * container size itself to its content and shows the divider line below it. All other ad events
 * are ignored.
 */
package weather.detail

import ads.AdCallback
import android.view.View
import android.widget.LinearLayout
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.optimobi.ads.optAdApi.bean.OptAdInfo

class AdBannerListener(private val activity: WeatherDetailActivity) : AdCallback {
    override fun onShown(place: Int, ecpm: Double) {}

    override fun onDismiss() {
        (activity.binding.adContainer.layoutParams as? LinearLayout.LayoutParams)?.apply {
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        activity.binding.adBottomLine.visibility = View.VISIBLE
    }

    override fun onClicked(place: Int, ecpm: Double) {}
    override fun onAdReward(adInfo: OptAdInfo, place: Int) {}
    override fun onFinish(success: Boolean) {}
}
