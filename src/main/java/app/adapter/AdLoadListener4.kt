/*
 * Ad callback bound to a NormalAdViewHolder. It calls showAd when the ad is dismissed and
 * collapseAd when loading finishes without success, so a failed slot leaves no gap. Other events
 * do nothing.
 */
package app.adapter

import ads.AdCallback
import com.optimobi.ads.optAdApi.bean.OptAdInfo

class AdLoadListener4(private val owner: NormalAdViewHolder) : AdCallback {

    override fun onDismiss() {
        owner.showAd()
    }

    override fun onFinish(success: Boolean) {
        if (!success) {
            owner.collapseAd()
        }
    }

    override fun onShown(type: Int, value: Double) {}

    override fun onClicked(type: Int, value: Double) {}

    override fun onAdReward(info: OptAdInfo?, type: Int) {}

}
