/*
 * Ad callback for an AdSlotViewHolder. On dismiss it runs onAdClosed first and then restores the
 * slot's height; on a failed load it shrinks the slot to 1 px.
 */
package app.adapter

import ads.AdCallback
import com.optimobi.ads.optAdApi.bean.OptAdInfo

class RecommendAdLoadListener(private val onAdClosed: () -> Unit, private val adHolder: AdSlotViewHolder) : AdCallback {

    override fun onDismiss() {
        onAdClosed.invoke()
        adHolder.showAd()
    }

    override fun onFinish(success: Boolean) {
        if (!success) {
            adHolder.collapseAd()
        }
    }

    override fun onShown(type: Int, value: Double) {}

    override fun onClicked(type: Int, value: Double) {}

    override fun onAdReward(info: OptAdInfo?, type: Int) {}

}
