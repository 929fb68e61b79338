package ads

import admanager.AdShowCallback
import android.app.Activity
import android.view.ViewGroup
import app.api.UserCenter
import app.callback.AdManager
import callback.AdCallbackBase
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.listener.OptAdShowListener
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.ad.FullScreenInsertNativeAdActivity
import com.telrenia.android.localnews.ui.vip.VipActivity
import com.tencent.mmkv.MMKV
import location.CityLocator

/**
 * The screens' way to ads: whether ads run at all, preloading, interstitials (the best of a
 * ready interstitial and a full-screen native ad), app-open ads and native ads in a slot, all
 * through AdManager's ad units.
 */
object AdHelper {

    /** The result of AdManager.initAdSdk, set at start-up. */
    var adInitialized = false

    val isInitialized: Boolean
        get() = adInitialized

    /** A VIP sees no ads. */
    fun isAdFree(): Boolean = UserCenter.isVip

    /** No ad is requested or shown: the user is VIP or the ad SDK did not start. */
    fun shouldSkipAd(): Boolean = isAdFree() || !adInitialized

    fun isAdDisabled(): Boolean = shouldSkipAd()

    fun canShowInterstitial(): Boolean = !shouldSkipAd()

    fun isInterstitialEnabled(): Boolean = !shouldSkipAd()

    fun hasReadyInterstitial(): Boolean = AdManager.isInterstitialReady()

    fun preloadAds() {
        if (shouldSkipAd()) return
        AdManager.loadInterstitialAd()
        AdManager.loadAppOpenAd()
    }

    fun preloadAllAds() {
        if (shouldSkipAd()) return
        AdManager.loadAllAdAfterOpenApp()
        AdManager.loadAppOpenAd()
    }

    fun preloadMetaAds() = preloadAds()

    /** Refreshes the located city while an ad covers the screen. */
    fun prefetchCity(activity: Activity) {
        activity.runOnUiThread { CityLocator.refreshLocation(activity) }
    }

    /**
     * Shows the best-paying ready full-screen ad at placement: the interstitial or, when its eCPM
     * is higher, a native ad on FullScreenInsertNativeAdActivity. Returns whether one was shown;
     * when none was, callback hears nothing.
     */
    fun tryShowBestInsertAd(activity: Activity, placement: String, callback: AdCallback?): Boolean {
        if (shouldSkipAd()) return false
        val listener = InsertAdTrackingListener(callback, placement)
        val insertEcpm = AdManager.interstitialAd.isReady()?.ecpm
        val nativeEcpm = AdManager.nativeAdThird.isReady()?.ecpm
        if (nativeEcpm != null && (insertEcpm == null || nativeEcpm > insertEcpm)) {
            FullScreenInsertNativeAdActivity.start(activity, placement, callback ?: NO_CALLBACK)
            return true
        }
        return AdManager.showInterstitial(activity, placement, listener)
    }

    fun tryShowAd(activity: Activity, placement: String, callback: AdCallback?): Boolean =
        tryShowBestInsertAd(activity, placement, callback)

    fun launchAnyways(activity: Activity, placement: String, callback: AdCallback?): Boolean =
        tryShowBestInsertAd(activity, placement, callback)

    /** Like tryShowBestInsertAd, but when no ad is shown callback hears onFinish(false) at once. */
    fun showBestEcpmInsertAd(activity: Activity, placement: String, callback: AdCallback?) {
        if (!tryShowBestInsertAd(activity, placement, callback)) callback?.onFinish(false)
    }

    fun showInterstitialAd(activity: Activity, placement: String, callback: AdCallback?) =
        showBestEcpmInsertAd(activity, placement, callback)

    fun showAd(activity: Activity, placement: String, callback: AdCallback?, fromHtml: Boolean) =
        showBestEcpmInsertAd(activity, placement, callback)

    fun showAdIfAllowed(activity: Activity, placement: String, callback: AdCallback?, fromHtml: Boolean) =
        showBestEcpmInsertAd(activity, placement, callback)

    /**
     * After an interstitial, a non-VIP who has seen 6 of them is shown the subscription page once
     * ("Tip_Buy"; VipActivity marks it done).
     */
    fun checkVipGuide(activity: Activity) {
        if (isAdFree()) return
        try {
            val mmkv = MMKV.defaultMMKV()
            if (mmkv.decodeInt("no_vip_insert_ad_time", 0) >= 6 &&
                !mmkv.decodeBool("force_show_subscribe_done", false)
            ) {
                VipActivity.start(activity, "Tip_Buy")
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    fun tryShowVipGuide(activity: Activity) = checkVipGuide(activity)

    /** Shows the ready app-open ad at placement; returns whether it was shown. */
    fun showOpenScreenAd(activity: Activity, placement: String, callback: AdShowCallback): Boolean {
        if (shouldSkipAd() || !AdManager.isAppOpenAdReady()) return false
        AdManager.appOpenAd.shouldShow(placement)
        AdManager.appOpenAd.show(activity, placement, object : OptAdShowListener {
            override fun onAdShowSuccess(info: OptAdInfo?) {
                callback.onAdShow()
                callback.onAdDisplayed(info?.platformId)
                AdManager.trackRevenue(info, false)
            }

            override fun onAdShowFailed(info: OptAdInfo?, error: OptAdError?) = callback.onAdSkipped()

            override fun onAdClicked(info: OptAdInfo?) {
                AdManager.trackAdClick(info?.platformId ?: -1, placement, false, "AppOpen")
            }

            override fun onAdClose(info: OptAdInfo?) = callback.onAdClosed()

            override fun onAdReward(info: OptAdInfo?, amount: Int) {}

            override fun onAdmobPingBack(info: OptAdInfo?) = AdManager.trackRevenue(info, true)
        })
        return true
    }

    /** A native ad shown in a slot. */
    abstract class NativeAdHolder : Destroyable

    /**
     * Shows a native ad of the given layout in container; null when none was shown (the callback
     * then hears onFinish(false)).
     */
    fun loadNativeAd(container: ViewGroup, placement: String, layout: Int, type: Int, callback: AdCallback?): NativeAdHolder? {
        val view = AdManager.showNativeAd(container, placement, layout, callback ?: NO_CALLBACK) ?: return null
        return NativeViewDisposable(view)
    }

    fun loadNativeAd(container: ViewGroup, placement: String, callback: AdCallback?): NativeAdHolder? =
        loadNativeAd(container, placement, R.layout.layout_ad_native_normal, 0, callback)

    fun showNativeAdView(container: ViewGroup, placement: String, layout: Int, type: Int, callback: AdCallback?): NativeAdHolder? =
        loadNativeAd(container, placement, layout, type, callback)

    fun showNewsDetailNativeAd(container: ViewGroup, placement: String, callback: AdCallback?): NativeAdHolder? =
        loadNativeAd(container, placement, R.layout.layout_ad_native_normal, 0, callback)

    /** Shows a native ad from the second native unit (the full-screen one's) in container. */
    fun showNativeAdSecondary(container: ViewGroup, placement: String, callback: AdCallback?): NativeAdHolder? {
        val view = AdManager.showNativeSecond(container, placement, R.layout.layout_ad_native_normal, callback ?: NO_CALLBACK)
            ?: return null
        return NativeViewDisposable(view)
    }

    private val NO_CALLBACK: AdCallback = object : AdCallbackBase() {}
}
