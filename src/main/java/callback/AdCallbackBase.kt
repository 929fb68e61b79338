package callback

import ads.AdCallback
import com.optimobi.ads.optAdApi.bean.OptAdInfo

/** An ad callback that ignores every ad event; subclasses override the ones they act on. */
abstract class AdCallbackBase : AdCallback {
    override fun onShown(adType: Int, price: Double) {}

    override fun onClicked(adType: Int, price: Double) {}

    override fun onFinish(skipped: Boolean) {}

    override fun onDismiss() {}

    override fun onAdReward(adInfo: OptAdInfo?, rewardValue: Int) {}
}
