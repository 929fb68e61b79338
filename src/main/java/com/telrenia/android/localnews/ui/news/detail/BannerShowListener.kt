/*
 * Adapts the ad SDK's render-show listener to an AdCallback for the banner in container. Shown and
 * clicked events pass the platform id and eCPM, or -1 and 0.0 when the info is null. Closing
 * reports a finished show. Refresh and ping-back events are ignored.
 */
package com.telrenia.android.localnews.ui.news.detail

import ads.AdCallback
import android.view.View
import android.view.ViewGroup
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener

/** The top banner's show listener: hands the show to the banner callback; a failed show hides the container. */
class BannerShowListener(private val callback: AdCallback, private val container: ViewGroup) : OptAdRenderShowListener {
    override fun onAdDelayReady() = callback.onDismiss()

    override fun onAdRefresh(info: OptAdInfo?) {}

    override fun onAdReward(info: OptAdInfo?, rewardCount: Int) = callback.onAdReward(info, rewardCount)

    override fun onAdShowFailed(adInfo: OptAdInfo?, adError: OptAdError?) {
        // The container is hidden before onFinish(false), so the callback runs with the banner
        // already gone from the layout.
        container.visibility = View.GONE
        callback.onFinish(false)
    }

    override fun onAdShowSuccess(adInfo: OptAdInfo?) = callback.onShown(adInfo?.platformId ?: -1, adInfo?.ecpm ?: 0.0)

    override fun onAdmobPingBack(info: OptAdInfo?) {}

    override fun onAdClicked(info: OptAdInfo?) = callback.onClicked(info?.platformId ?: -1, info?.ecpm ?: 0.0)

    override fun onAdClose(info: OptAdInfo?) = callback.onFinish(true)
}
