package feedholder

import ads.AdCallback
import app.adapter.NormalAdViewHolder
import com.optimobi.ads.optAdApi.bean.OptAdInfo

/** An ad row of a detail: opens to its full height once the ad shows and closes when it goes. */
class NormalAdLoadListener(private val holder: NormalAdViewHolder) : AdCallback {
    override fun onShown(position: Int, ecpm: Double) {
        holder.showAd()
    }

    override fun onDismiss() {
        holder.collapseAd()
    }

    override fun onFinish(load: Boolean) {}

    override fun onClicked(position: Int, ecpm: Double) {}

    override fun onAdReward(adInfo: OptAdInfo, rewardType: Int) {}
}
