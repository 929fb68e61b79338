package app.callback

import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.bean.OptStatus
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener

/** The first-launch preload of the second interstitial; the result only readies the unit. */
class InsertLoadListener : OptAdLoadListener {
    override fun onAdLoadEnd(status: OptStatus?, info: OptAdInfo?, error: OptAdError?) {}

    override fun cannotConcurrencyLoadByPlacementIsLoading() {}
}
