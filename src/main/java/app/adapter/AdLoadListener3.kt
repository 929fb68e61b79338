/*
 * Ad callback bound to a NormalAdViewHolder. A dismiss restores the slot to wrap-content height, a
 * failed finish hides it at zero height, and shown, click and reward events are ignored.
 */
package app.adapter

import ads.AdCallback
import com.optimobi.ads.optAdApi.bean.OptAdInfo

class AdLoadListener3(private val owner: NormalAdViewHolder) : AdCallback {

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
