/*
 * Ad callback that calls its SmallAdViewHolder's showAd on dismiss and collapseAd when loading
 * fails. Other events are ignored.
 */
package app.adapter

import ads.AdCallback
import com.optimobi.ads.optAdApi.bean.OptAdInfo

class SmallAdLoadListener(private val owner: SmallAdViewHolder) : AdCallback {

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
