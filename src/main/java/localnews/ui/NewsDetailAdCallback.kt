package localnews.ui

import android.view.View
import ads.AdCallback
import com.optimobi.ads.optAdApi.bean.OptAdInfo

/** A page slot's native ad: the slot shows while it has an ad and folds away when none came or it was closed. */
class NewsDetailAdCallback(private val slot: HtmlAdView) : AdCallback {
    override fun onShown(platformId: Int, ecpm: Double) {
        slot.visibility = View.VISIBLE
    }

    override fun onClicked(platformId: Int, ecpm: Double) {}

    override fun onFinish(showed: Boolean) {
        if (!showed) slot.visibility = View.GONE
    }

    override fun onDismiss() {
        slot.loadedAd?.destroy()
        slot.loadedAd = null
        slot.visibility = View.GONE
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {}
}
