package ads

import app.callback.AdManager
import com.optimobi.ads.optAdApi.bean.OptAdInfo

/**
 * The callback of a native ad shown full screen in place of an interstitial ("Mix"): counts and
 * reports it as an interstitial show or click at location, forwards to next, and hands the show
 * result to resultCallback.
 */
class FullScreenMixCallback(
    next: AdCallback,
    private val location: String,
    private val resultCallback: ((Boolean) -> Unit)?,
) : AdCallback {
    private val next = InsertAdTrackingListener(next, location)

    override fun onShown(platformId: Int, ecpm: Double) {
        next.onShown(platformId, ecpm)
        resultCallback?.invoke(true)
    }

    override fun onClicked(platformId: Int, ecpm: Double) {
        next.onClicked(platformId, ecpm)
    }

    override fun onFinish(showed: Boolean) {
        next.onFinish(showed)
        if (!showed) resultCallback?.invoke(false)
    }

    override fun onDismiss() {
        next.onDismiss()
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {}
}
