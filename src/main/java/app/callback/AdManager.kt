/*
 * Wraps one ad SDK. It creates the ad units, starts the SDK with a fixed config, shows
 * interstitial and native ads, and turns shows, clicks and revenue reports into analytics events.
 * initAdSdk loads the stored revenue total and its start time into userEarn and earnTimestamp.
 * trackRevenue grows that total and checks it against thresholds, so initialization must come
 * before revenue arrives. Each show method passes a listener that forwards results to the caller's
 * AdCallback and sends revenue back into trackRevenue. Counters live in MMKV so they survive
 * restarts.
 */
package app.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import app.deeplink.AnalyticsLogger
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import com.telrenia.android.localnews.ui.MainActivity
import app.push.NormalPushActivity
import app.push.WeatherPushActivity
import ads.AdCallback
import adid.AdIdProvider
import assist.AssistCallback
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AppsFlyerLib
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.fcm.FcmPushActivity
import com.telrenia.android.localnews.ui.NotifySplashActivity
import com.telrenia.android.localnews.ui.push.ElectionSubscriptionLockActivity
import com.telrenia.android.localnews.ui.push.HistoryTodayNewsLockActivity
import com.telrenia.android.localnews.ui.push.HotCommentNewsPushActivity
import com.telrenia.android.localnews.ui.push.MorningNightPaperActivity
import com.telrenia.android.localnews.ui.push.RetainNewsPushActivity
import com.optimobi.ads.optAdApi.OptAdSdk
import com.optimobi.ads.optAdApi.ad.OptAppOpen
import com.optimobi.ads.optAdApi.ad.OptBanner
import com.optimobi.ads.optAdApi.ad.OptInterstitial
import com.optimobi.ads.optAdApi.ad.OptNative
import com.optimobi.ads.optAdApi.bean.OptAdError
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.optimobi.ads.optAdApi.bean.OptAdPlatform
import com.optimobi.ads.optAdApi.bean.OptBannerType
import com.optimobi.ads.optAdApi.bean.OptStatus
import com.optimobi.ads.optAdApi.config.OptAdSdkConfig
import com.optimobi.ads.optAdApi.listener.OptAdLoadExListener
import com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener
import com.optimobi.ads.optAdApi.listener.OptAdShowListener
import com.optimobi.ads.optAdApi.renderview.IRenderView
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * A Kotlin object, so the ad units and the earn counters are shared by every caller in the
 * process.
 */
object AdManager {

    /**
     * Revenue summed inside the 24-hour window that starts at earnTimestamp, in ecpm/1000 units.
     * It is read from and written to KEY_USER_EARN.
     */
    private var userEarn = 0f
    /**
     * Start of the revenue window. It is set once, by the first initAdSdk that finds no stored
     * value, and nothing here moves it afterwards.
     */
    private var earnTimestamp = 0L

    /**
     * The interstitial used by showInterstitial and isInterstitialReady.
     */
    var interstitialAd = OptInterstitial("IAD_PUB_1003103")
    /**
     * Shown by showNativeBanner and showNativeAd. NativeRenderListener also shows this unit again
     * when the first render leaves the container empty.
     */
    val nativeAd = OptNative("IAD_PUB_1003104")
    var interstitialAdSecond = OptInterstitial("IAD_PUB_1003108")
    private var interstitialAdThird = OptInterstitial("IAD_PUB_1003398")

    /**
     * Fixed 320x50 banner. In this object it is only touched by stopAutoLoad.
     */
    val bannerAd = OptBanner("IAD_PUB_1003109", OptBannerType.TYPE_BANNER_320_50)
    private val nativeAdSecond = OptNative("IAD_PUB_1003635")

    /**
     * Shows nativeAd into the container and returns the SDK's render view, which may be null. Each
     * call also counts toward the first-day ad milestones in countAdTimes.
     */
    fun showNativeBanner(adContainer: ViewGroup, positionId: String, style: Int, adCallback: AdCallback): IRenderView? {
        nativeAd.shouldShow(positionId)
        countAdTimes()
        return nativeAd.show(adContainer, positionId, style, RenderShowListener(positionId, adCallback))
    }

    /** Every ad unit stops loading by itself. */
    fun stopAutoLoad() = listOf(
        interstitialAd, nativeAd, interstitialAdSecond, interstitialAdThird, bannerAd, nativeAdSecond,
        nativeAdThird, interstitialAdFourth, appOpenAd, appOpenAdSecond
    ).forEach { it.stopAutoLoad() }


    /**
     * showNativeSecond shows this unit, not nativeAdSecond.
     */
    val nativeAdThird = OptNative("IAD_PUB_1003887")
    /**
     * Loaded by loadInterstitialAd and checked by isInterstitialAdFourthReady. It is not shown by
     * any method here.
     */
    private var interstitialAdFourth = OptInterstitial("IAD_PUB_1003107")


    /**
     * Loaded by loadAppOpenAd and checked by isAppOpenAdReady.
     */
    var appOpenAd = OptAppOpen("IAD_PUB_1003105")
    var appOpenAdSecond = OptAppOpen("IAD_PUB_1003106")

    /**
     * True while less than 24 hours have passed since first_open_app_time. A missing key reads as
     * 0 in MMKV, and a failed read also falls back to 0. Either way the difference is the whole
     * epoch time, so the result is false. countAdTimes relies on this to limit its counting to the
     * first day.
     */
    fun isFirstOpenWithin24Hours(): Boolean {
        val currentTime = System.currentTimeMillis()
        val firstOpenTime = try { MMKV.defaultMMKV().decodeLong("first_open_app_time") } catch (e: Exception) { e.toString()
            0L }
        val twentyFourHoursInMillis = TimeUnit.HOURS.toMillis(24)
        return  (currentTime - firstOpenTime) < twentyFourHoursInMillis
    }

    /**
     * Answers the device's advertising id. No advertising-id service is on this build's class
     * path, so the answer is always status 1, none available.
     */
    fun getGAID(application: Application, listener: AdIdProvider.Listener) {
        listener.onResult(AdIdProvider.Result(null, 1))
    }

    /**
     * Returns true only if the whole sequence, ending with SDK initialize, runs without throwing.
     * The earn state is loaded first, so a later failure in SDK setup can still leave userEarn and
     * earnTimestamp filled. Must run before any trackRevenue call for the 24-hour window to work.
     */
    fun initAdSdk(application: Application): Boolean {
        return try {
            userEarn = try { MMKV.defaultMMKV().decodeFloat("KEY_USER_EARN") } catch (e: Exception) { e.toString()
                0f }
            earnTimestamp = try { MMKV.defaultMMKV().decodeLong("KEY_USER_EARN_TIMESTAMP") } catch (e: Exception) { e.toString()
                0L }
            // On the first run no timestamp is stored, so the window starts now and is saved.
            // Later runs reuse that saved time, so the window is measured from first
            // initialization and not from each launch.
            if (earnTimestamp == 0L) {
                earnTimestamp = System.currentTimeMillis()
                try { MMKV.defaultMMKV().encode("KEY_USER_EARN_TIMESTAMP", earnTimestamp) } catch (e: Exception) { e.toString() }
            }
            // Class names of the app's own splash, push, lock-screen and main activities. They are
            // handed to the SDK as its foreground-activity filter list.
            val filterActivity = arrayListOf(
                NotifySplashActivity::class.java.name,
                NormalPushActivity::class.java.name,
                WeatherPushActivity::class.java.name,
                MorningNightPaperActivity::class.java.name,
                HotCommentNewsPushActivity::class.java.name,
                RetainNewsPushActivity::class.java.name,
                FcmPushActivity::class.java.name,
                HistoryTodayNewsLockActivity::class.java.name,
                MainActivity::class.java.name,
                ElectionSubscriptionLockActivity::class.java.name
            )
            val configBuilder = OptAdSdkConfig.Builder()
            // Sound is muted. Automatic loading in the background is turned off, which is why
            // loads are started by hand in loadAllAdAfterOpenApp and loadAppOpenAd.
            OptAdSdk.initialize(application, configBuilder
                .setAppId("YOUR_OPT_AD_APP_ID")
                .setAppKey("YOUR_OPT_AD_APP_KEY")
                .setAdUrl("https://mob2.adserver.example")
                .setAdEventUrl("https://api.data.adserver.example/ads/api")
                .setAppName(NewsApplication.appHelper.getContext().getString(R.string.App_Name))
                .setAppIconId(R.mipmap.ic_news_launcher_round)
                .setChannel("")
                .setDebug(false)
                .setEnableLog(false)
                .setLanguage("pt_br")
                .setMute(true)
                .setLocalConfig("ad_unit_json_release")
                .setDisableAutoLoadInBackground(true)
                .setMediaSource("")
                .setCampaign("")
                .setFilterForegroundActivity(filterActivity)
                .setAssistCallback(AssistCallback(application))
                .setIdCallback(ForwardingCallback(application))
                .build()
            )
            true
        } catch (e: Throwable) {
            e.message
            e.printStackTrace()
            // Any Throwable, including Errors, is caught here, so a failed setup reaches callers
            // only through this false result.
            false
        }
    }

    /**
     * isOthers picks the event name. false logs the open-screen click event and true logs the
     * interstitial click event. The platform id is turned into a name by the SDK.
     */
    fun trackAdClick(platformId: Int,position: String,isOthers:Boolean,style:String){
        val platform = OptAdPlatform.getPlatFormName(platformId)
        if (!isOthers){
            UpEventUtils.logBehaviorParams("Sum_OpenScreen_Click", "Location", position, "Platform", platform,"Style",style)
        }else{
            UpEventUtils.logBehaviorParams("Sum_InterstitialAd_Click", "Location", position, "Platform", platform,"Style",style)
        }
    }

    /**
     * Same split as trackAdClick, but for show events. It is reached only through
     * onInterstitialShow.
     */
    private fun trackAdShow(platformId: Int,position: String,isOthers:Boolean,style:String){
        val platform = OptAdPlatform.getPlatFormName(platformId)
        if (!isOthers){
            UpEventUtils.logBehaviorParams("Sum_OpenScreen_Show", "Location", position, "Platform", platform,"Style",style)
        }else{
            UpEventUtils.logBehaviorParams("Sum_InterstitialAd_Show", "Location", position, "Platform", platform,"Style",style)
        }
    }

    /**
     * Starts a load of interstitialAdFourth. Readiness is checked later through
     * isInterstitialAdFourthReady, not through the listener.
     */
    fun loadInterstitialAd() {
        interstitialAdFourth.placementId
        interstitialAdFourth.loadAd(false, InterstitialLoadListener())
    }

    /** Starts loading every interstitial and native unit once the app is open. */
    fun loadAllAdAfterOpenApp() {
        // The native units are loaded with InterstitialLoadListener too. That listener changes no
        // state, so the listener type makes no difference here. interstitialAdFourth is loaded
        // separately by the call that follows.
        for (ad in listOf(interstitialAd, interstitialAdSecond, interstitialAdThird, nativeAd, nativeAdSecond, nativeAdThird)) {
            ad.loadAd(false, InterstitialLoadListener())
        }
        loadInterstitialAd()
    }

    /**
     * Loads only appOpenAd. appOpenAdSecond is stopped in stopAutoLoad but never loaded here.
     */
    fun loadAppOpenAd() {
        appOpenAd.placementId
        appOpenAd.loadAd(false, AppOpenLoadListener())
    }

    /**
     * JvmStatic lets Java callers call this as a static method on AdManager. The style is always
     * reported as Interstitial, even when isOthers selects the open-screen event name.
     */
    @JvmStatic
    fun onInterstitialClick(adType: Int,position: String,isOthers:Boolean){
        trackAdClick(adType,position,isOthers,"Interstitial")
    }

    @JvmStatic
    fun onInterstitialShow(adType: Int,position: String,isOthers:Boolean){
        trackAdShow(adType,position,isOthers,"Interstitial")
    }

    /**
     * The SDK's isReady returns a loaded ad's info, or null when none is ready. These three checks
     * reduce that to a Boolean.
     */
    fun isInterstitialReady(): Boolean {
        return interstitialAd.isReady() != null
    }

    fun isInterstitialAdFourthReady(): Boolean {
        return interstitialAdFourth.isReady() != null
    }

    fun isAppOpenAdReady(): Boolean {
        return appOpenAd.isReady() != null
    }


    /**
     * Returns true as soon as the show is handed to the SDK. Whether the ad actually appeared
     * arrives later through AdCallback.onFinish, with false on a show failure and true on close.
     * When no ad is ready it returns false, and the callback is never invoked.
     */
    fun showInterstitial(activity: Activity,placementId:String,adCallback: AdCallback): Boolean {
        interstitialAd.shouldShow(placementId)
        if(isInterstitialReady()){
            // The holder is built before show and filled after show returns. AdShowListener keeps
            // the same holder, so callbacks can reach the render view once it is set.
            val renderAd = Ref.ObjectRef<IRenderView?>()
            renderAd.element = interstitialAd.show(activity, placementId, AdShowListener(adCallback, renderAd))
            return  true
        }
        return  false
    }

    /**
     * Same flow as showNativeBanner, but for nativeAdThird.
     */
    fun showNativeSecond(adContainer: ViewGroup,placementId:String,style:Int,adCallback: AdCallback): IRenderView? {
        val adObj = nativeAdThird
        adObj.shouldShow(placementId)
        countAdTimes()
        return adObj.show(adContainer, placementId,style,RenderShowListener(placementId, adCallback))
    }

    fun showNativeAd(adContainer: ViewGroup,positionId:String,style:Int,adCallback: AdCallback): IRenderView? {
        val adObj = nativeAd
        adObj.shouldShow(positionId)
        countAdTimes()
        // For Foryou_First only, logs the platform of the ad about to be shown before showing it.
        // The platform is an empty string when nothing is ready.
        if (positionId == "Foryou_First"){
            UpEventUtils.logBehaviorParamsEvent(
                "Sum_AdError_Show", "Location", positionId,
                "Platform", adObj.isReady()?.let {
                    OptAdPlatform.getPlatFormName(it.platformId)
                } ?: "",
                "Style","Native")
        }
        // This listener, unlike the one in showNativeBanner, re-shows the ad when the container
        // ends up empty.
        return adObj.show(adContainer, positionId,style,NativeRenderListener(adCallback,positionId,adContainer,style))
    }

    /**
     * During the first 24 hours, each native show logs ADNA_TIMES and bumps a stored counter. The
     * counter starts from 0 if it is missing or unreadable. Milestone events fire only when the
     * new count equals 3, 5, 9 or 15. For example, a stored 4 becomes 5 and logs ADNA_0500 once.
     * The count is never reset here, so each milestone fires at most once per install.
     */
    private fun countAdTimes() {
        if(isFirstOpenWithin24Hours()){
            UpEventUtils.logAppsFlyerEvent("ADNA_TIMES")
            UpEventUtils.logEvent2("ADNA_TIMES")
            val countAdTimes = try { MMKV.defaultMMKV().decodeInt("ADNA_TIMES") } catch (e: Exception) { e.toString()
                0 } + 1
            try { MMKV.defaultMMKV().encode("ADNA_TIMES",countAdTimes) } catch (e: Exception) { e.toString() }
            if(countAdTimes == 3){
                UpEventUtils.logAppsFlyerEvent("ADNA_0300")
                UpEventUtils.logEvent2("ADNA_0300")
            }else if(countAdTimes == 5){
                UpEventUtils.logAppsFlyerEvent("ADNA_0500")
                UpEventUtils.logEvent2("ADNA_0500")
            }else if(countAdTimes == 9){
                UpEventUtils.logAppsFlyerEvent("ADNA_0900")
                UpEventUtils.logEvent2("ADNA_0900")
            }else if(countAdTimes == 15){
                UpEventUtils.logAppsFlyerEvent("ADNA_1500")
                UpEventUtils.logEvent2("ADNA_1500")
            }
        }
    }

    /**
     * Sends the event with the SDK-reported currency and the accumulated bucket value, not the
     * single impression's revenue.
     */
    private fun logPurchaseEvent(eventName: String, info: OptAdInfo, value: Float) {
        val bundle = Bundle().apply {
            putString(
                "currency",
                info.currency
            )
            putFloat("value", value)
        }
        AnalyticsLogger.logEvent(eventName, bundle)
    }

    /**
     * Each impression reaches this method twice with opposite isAdmob flags: once from
     * onAdShowSuccess with false, and once from onAdmobPingBack with true. The guard that follows
     * keeps only the call whose flag matches the ad. AdMob ads are therefore counted from the
     * ping-back, and all others from show success.
     */
    fun trackRevenue(info: OptAdInfo?,isAdmob:Boolean){
        if (info == null) return
        if (info.isAdmob != isAdmob) return // 不匹配则忽略
        val ecpm = info.ecpm
        // ecpm is per thousand impressions, so one impression earns ecpm/1000. For example, an
        // ecpm of 25 gives 0.025.
        val rev = (ecpm / 1000.0).toFloat()

        MmkvStore.apply {
            val earnOnly01 = getFloat("KEY_USER_EARN_ONLY01")
            val earnOnly02 = getFloat("KEY_USER_EARN_ONLY02")
            val earnOnly05 = getFloat("KEY_USER_EARN_ONLY05")
            val earnOnly1 = getFloat("KEY_USER_EARN_ONLY1")
            val earnOnly2 = getFloat("KEY_USER_EARN_ONLY2")

            val newEarnOnly01 = earnOnly01 + rev
            val newEarnOnly02 = earnOnly02 + rev
            val newEarnOnly05 = earnOnly05 + rev
            val newEarnOnly1 = earnOnly1 + rev
            val newEarnOnly2 = earnOnly2 + rev

            // Each of the five buckets adds rev and is reset to 0 when it reaches its threshold,
            // so it fires again on every further 0.01, 0.02 and so on of revenue. For example,
            // 0.008 plus 0.005 is 0.013, which logs troas0_01 with 0.013 and stores 0. If a bucket
            // starts below its threshold, its stored value stays below it.
            if (earnOnly01 < 0.01f && newEarnOnly01 >= 0.01f) {
                logPurchaseEvent("troas0_01", info, newEarnOnly01)
                putFloat("KEY_USER_EARN_ONLY01", 0f)
            } else {
                putFloat("KEY_USER_EARN_ONLY01", newEarnOnly01)
            }

            if (earnOnly02 < 0.02f && newEarnOnly02 >= 0.02f) {
                logPurchaseEvent("troas0_02", info, newEarnOnly02)
                putFloat("KEY_USER_EARN_ONLY02", 0f)
            } else {
                putFloat("KEY_USER_EARN_ONLY02", newEarnOnly02)
            }

            if (earnOnly05 < 0.05f && newEarnOnly05 >= 0.05f) {
                logPurchaseEvent("troas0_05", info, newEarnOnly05)
                putFloat("KEY_USER_EARN_ONLY05", 0f)
            } else {
                putFloat("KEY_USER_EARN_ONLY05", newEarnOnly05)
            }

            if (earnOnly1 < 0.1f && newEarnOnly1 >= 0.1f) {
                logPurchaseEvent("troas0_1", info, newEarnOnly1)
                putFloat("KEY_USER_EARN_ONLY1", 0f)
            } else {
                putFloat("KEY_USER_EARN_ONLY1", newEarnOnly1)
            }

            if (earnOnly2 < 0.2f && newEarnOnly2 >= 0.2f) {
                logPurchaseEvent("troas0_2", info, newEarnOnly2)
                putFloat("KEY_USER_EARN_ONLY2", 0f)
            } else {
                putFloat("KEY_USER_EARN_ONLY2", newEarnOnly2)
            }
        }


        // The ad_impression event covers only non-AdMob ads whose platform id is not 28. AdMob
        // impressions reach here only through onAdmobPingBack and are left out of this event.
        if (!info.isAdmob && info.platformId != 28) {
            val bundle = Bundle()
            bundle.putString("ad_platform", "In-house")
            bundle.putString("ad_source", OptAdPlatform.getPlatFormName(info.platformId))
            var format = "unknown"
            // Maps the SDK ad type numbers 1 to 8 to format names. Any other value is reported as
            // unknown.
            when (info.adType) {
                1 -> format = "Banner"
                2 -> format = "Interstitial"
                3 -> format = "Native"
                4 -> format = "Reward"
                5 -> format = "Open"
                6 -> format = "RewardInterstitial"
                7 -> format = "Mix"
                8 -> format = "RectangleBanner"
            }
            bundle.putString("ad_format", format)
            bundle.putString("ad_unit_name", info.placementId)
            bundle.putString("currency", info.currency)
            bundle.putDouble("value", info.ecpm / 1000.0)
            AnalyticsLogger.logEvent("ad_impression", bundle)
        }

        // Accumulates only inside the 24-hour window. If initAdSdk has not run, earnTimestamp is
        // 0, the window test fails, and nothing is added. After 24 hours the total stays frozen at
        // its last stored value.
        val currentTime = System.currentTimeMillis()
        if ((currentTime - earnTimestamp) <= 24 * 60 * 60 * 1000L) {
            val previousEarn = userEarn
            userEarn += (info.ecpm / 1000.0).toFloat()
            try { MMKV.defaultMMKV().encode("KEY_USER_EARN",userEarn) } catch (e: Exception) { e.toString() }
            val isFb = try { MMKV.defaultMMKV().decodeBool("key_fb_user",false) } catch (e: Exception) { e.toString()
                false }
            if (isFb){
                // These extra milestones apply only when key_fb_user is stored as true. They
                // compare the same previousEarn and userEarn as the general ones.
                if (previousEarn < 0.2F && userEarn >= 0.2F) {
                    AnalyticsLogger.logEvent("Ad_FB_Revenue_0200", null)
                    UpEventUtils.logAppsFlyerEvent("Ad_FB_Revenue_0200")
                }
                if (previousEarn < 0.4F && userEarn >= 0.4F) {
                    AnalyticsLogger.logEvent("Ad_FB_Revenue_0400", null)
                    UpEventUtils.logAppsFlyerEvent("Ad_FB_Revenue_0400")
                }
                if (previousEarn < 0.6F && userEarn >= 0.6F) {
                    AnalyticsLogger.logEvent("Ad_FB_Revenue_0600", null)
                    UpEventUtils.logAppsFlyerEvent("Ad_FB_Revenue_0600")
                }
                if (previousEarn < 0.8F && userEarn >= 0.8F) {
                    AnalyticsLogger.logEvent("Ad_FB_Revenue_0800", null)
                    UpEventUtils.logAppsFlyerEvent("Ad_FB_Revenue_0800")
                }
            }

            // 计算阈值事件
            if (previousEarn < 0.04F && userEarn >= 0.04F) {
                // Every threshold is a separate if, so one large impression can cross several at
                // once. For example, 0.035 plus 0.08 gives 0.115, which logs the 0.04, 0.05, 0.06,
                // 0.07, 0.08 and 0.1 events together. Since userEarn only grows within the window,
                // each event fires once per install.
                AnalyticsLogger.logEvent("Ad_Revenue_0040",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0040")
            }
            if (previousEarn < 0.05F && userEarn >= 0.05F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0050",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0050")
            }
            if (previousEarn < 0.06F && userEarn >= 0.06F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0060",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0060")
            }
            if (previousEarn < 0.07F && userEarn >= 0.07F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0070",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0070")
            }
            if (previousEarn < 0.08F && userEarn >= 0.08F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0080",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0080")
            }
            if (previousEarn < 0.1F && userEarn >= 0.1F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0100",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0100")
            }
            if (previousEarn < 0.2F && userEarn >= 0.2F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0200",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0200")
            }
            if (previousEarn < 0.3F && userEarn >= 0.3F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0300",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0300")
            }
            if (previousEarn < 0.4F && userEarn >= 0.4F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0400",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0400")
            }
            if (previousEarn < 0.5F && userEarn >= 0.5F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0500",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0500")
            }
            if (previousEarn < 0.6F && userEarn >= 0.6F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0600",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0600")
            }
            if (previousEarn < 0.7F && userEarn >= 0.7F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0700",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0700")
            }
            if (previousEarn < 0.8F && userEarn >= 0.8F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0800",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0800")
            }
            if (previousEarn < 0.9F && userEarn >= 0.9F) {
                AnalyticsLogger.logEvent("Ad_Revenue_0900",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_0900")
            }
            if (previousEarn < 1.0F && userEarn >= 1.0F) {
                AnalyticsLogger.logEvent("Ad_Revenue_1000",null)
                UpEventUtils.logAppsFlyerEvent("Ad_Revenue_1000")
            }
        }

        // Rounds the per-impression revenue to six decimal places. For example, an ecpm of
        // 1.2345678 gives 0.0012345678, which becomes 1234.5678, rounds to 1235, and ends as
        // 0.001235.
        val adProfile = Math.rint(info.ecpm / 1000.0f * 1000000) / 1000000

        val eventValues = HashMap<String, Any>()
        eventValues[AFInAppEventParameterName.REVENUE] = adProfile
        // The currency is always reported as USD, whatever info.currency says. This AppsFlyer
        // event is logged for every call that passes the isAdmob guard, inside or outside the
        // 24-hour window.
        eventValues[AFInAppEventParameterName.CURRENCY] = "USD"
        AppsFlyerLib.getInstance().logEvent(NewsApplication.appHelper.getContext(), "Ad_for_fb_purchase_1",eventValues)
        eventValues.toString()
        info.mainInfo
    }

    /**
     * Load outcomes change no state here. Show paths check readiness with isReady instead of
     * waiting for these callbacks.
     */
    private class InterstitialLoadListener : OptAdLoadExListener {
        override fun onInstanceLoadEnd(optStatus: OptStatus?, optAdInfo: OptAdInfo?, optAdError: OptAdError?) {}

        override fun cannotConcurrencyLoadByPlacementIsLoading() {

        }

        override fun onAdLoadEnd(optStatus: OptStatus?, optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
            optAdInfo?.placementId
        }

        override fun onAdLoadFirst(optAdInfo: OptAdInfo?) {
            optAdInfo?.placementId
        }
    }

    /**
     * Same as InterstitialLoadListener, used only for appOpenAd.
     */
    private class AppOpenLoadListener : OptAdLoadExListener {
        override fun onInstanceLoadEnd(optStatus: OptStatus?, optAdInfo: OptAdInfo?, optAdError: OptAdError?) {}

        override fun cannotConcurrencyLoadByPlacementIsLoading() {

        }

        override fun onAdLoadEnd(optStatus: OptStatus?, optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
            optAdInfo?.placementId
        }

        override fun onAdLoadFirst(optAdInfo: OptAdInfo?) {
            optAdInfo?.placementId
        }
    }

    /**
     * Listener for full-screen interstitials. Every outcome is reported to the AdCallback, and
     * revenue is routed through trackRevenue on both the show-success and ping-back paths.
     */
    private class AdShowListener(private val adCallback: AdCallback, private val renderView: Ref.ObjectRef<IRenderView?>) : OptAdShowListener {
        override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
            adCallback.onFinish(false)
        }

        override fun onAdReward(adInfo: OptAdInfo?, amount: Int) {
            adCallback.onAdReward(adInfo,amount)
        }

        /**
         * After reporting the click, closes the rendered ad through the holder filled in
         * showInterstitial. The holder is empty until show has returned.
         */
        override fun onAdClicked(optAdInfo: OptAdInfo?) {
            adCallback.onClicked(optAdInfo?.platformId ?: -1,optAdInfo?.ecpm?:0.0)
            renderView.element?.forceClose()
            renderView.element.toString()
        }

        override fun onAdClose(optAdInfo: OptAdInfo?) {
            adCallback.onFinish(true)
        }

        /**
         * Non-AdMob revenue is counted here. AdMob revenue is counted in onAdmobPingBack, so each
         * ad is counted once.
         */
        override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {
            adCallback.onShown(optAdInfo?.platformId ?: -1,optAdInfo?.ecpm?:0.0)
            optAdInfo?.let {
                trackRevenue(it,false)
            }
        }

        override fun onAdmobPingBack(info: OptAdInfo?) {
            trackRevenue(info,true)
        }
    }

    /**
     * Used by showNativeBanner and showNativeSecond. Delayed readiness is reported to the caller
     * as a dismiss, and no retry is attempted.
     */
    private class RenderShowListener(positionId:String, private val adCallback: AdCallback) : OptAdRenderShowListener {
        override fun onAdDelayReady() {
            adCallback.onDismiss()
        }

        override fun onAdRefresh(info: OptAdInfo?) {

        }

        override fun onAdReward(info: OptAdInfo?, rewardCount: Int) {
            adCallback.onAdReward(info,rewardCount)
        }

        /**
         * Only onFinish(false) reaches the caller. The error details are read but not reported.
         */
        override fun onAdShowFailed(adInfo: OptAdInfo?, adError: OptAdError?) {

            val askData = adInfo?.mainInfo ?: "null"
            val errCode = adError?.errorCode
            val errMsg = adError?.errorMsg
            adCallback.onFinish(false)
        }

        override fun onAdShowSuccess(adInfo: OptAdInfo?) {
            adCallback.onShown(adInfo?.platformId ?: -1,adInfo?.ecpm?:0.0)
            adInfo?.mainInfo
            adInfo?.let {
                trackRevenue(it,false)
            }
        }

        override fun onAdmobPingBack(info: OptAdInfo?) {
            trackRevenue(info,true)
        }

        override fun onAdClicked(info: OptAdInfo?) {
            adCallback.onClicked(info?.platformId ?: -1,info?.ecpm?:0.0)
        }

        override fun onAdClose(info: OptAdInfo?) {
            adCallback.onFinish(true)

        }
    }

    /**
     * Native listener for showNativeAd. It keeps the container and style so it can show nativeAd
     * again into the same container.
     */
    private class NativeRenderListener(private val adCallback: AdCallback, private val positionId: String, private val adContainer: ViewGroup, private val style: Int) : OptAdRenderShowListener {
        override fun onAdDelayReady() {
            // A zero height or no children means the render left nothing visible. The caller is
            // told to dismiss. If another native ad is ready, the container is cleared and that ad
            // is shown.
            if (adContainer.height == 0 || adContainer.childCount == 0){
                adCallback.onDismiss()
                val renderView = nativeAd.isReady()
                if (renderView != null) {
                    adContainer.toString()
                    adContainer.height
                    adContainer.removeAllViewsInLayout()
                    // The retry uses NativeRetryShowListener, which only dismisses on delayed
                    // readiness. This limits each showNativeAd call to at most one retry.
                    nativeAd.show(adContainer,positionId,style,NativeRetryShowListener(adCallback,positionId))
                }

            }else{
                adContainer.toString()
                adContainer.height
            }
        }

        override fun onAdRefresh(info: OptAdInfo?) {

        }

        override fun onAdReward(info: OptAdInfo?, rewardCount: Int) {
            adCallback.onAdReward(info,rewardCount)
        }

        override fun onAdShowFailed(adInfo: OptAdInfo?, adError: OptAdError?) {
            val asName = adInfo?.platformId?.let { OptAdPlatform.getPlatFormName(it) }?:""
            val askData = adInfo?.mainInfo ?: "null"
            val errCode = adError?.errorCode?:-1
            val errMsg = adError?.errorMsg?:""
            adError?.errorCode
            adError?.errorMsg
            // For Foryou_First, the failure is logged with the platform name, error code and
            // message. Missing values become an empty string and -1.
            if (positionId == "Foryou_First"){
                UpEventUtils.logBehaviorParamsEvent("Sum_AdError_ShowError",
                    "Location", positionId,
                    "Platform",asName, "Style",
                    "Native","errorCode",  errCode.toString(),
                    "errorMsg", errMsg
                )
            }
            adCallback.onFinish(false)
        }

        override fun onAdShowSuccess(adInfo: OptAdInfo?) {
            adCallback.onShown(adInfo?.platformId ?: -1,adInfo?.ecpm?:0.0)
            val askData = adInfo?.mainInfo ?: "null"
            adInfo?.let {
                trackRevenue(it,false)
            }
        }

        override fun onAdmobPingBack(info: OptAdInfo?) {
            trackRevenue(info,true)
        }

        override fun onAdClicked(info: OptAdInfo?) {
            adCallback.onClicked(info?.platformId ?: -1, info?.ecpm ?: 0.0)
        }

        override fun onAdClose(info: OptAdInfo?) {
            adCallback.onFinish(true)
        }
    }

    /**
     * Listener for the single retry from NativeRenderListener. It behaves the same, except that
     * delayed readiness ends in a dismiss with no further show.
     */
    private class NativeRetryShowListener(private val adCallback: AdCallback, private val positionId: String) : OptAdRenderShowListener {
        override fun onAdDelayReady() {
            adCallback.onDismiss()
        }

        override fun onAdRefresh(info: OptAdInfo?) {

        }

        override fun onAdReward(info: OptAdInfo?, rewardCount: Int) {
            adCallback.onAdReward(info,rewardCount)
        }

        /**
         * Logs the same Foryou_First error event as the first attempt, so a failed retry shows up
         * as a second error event.
         */
        override fun onAdShowFailed(adInfo: OptAdInfo?, adError: OptAdError?) {
            val asName = adInfo?.platformId?.let { OptAdPlatform.getPlatFormName(it) }?:""
            val askData = adInfo?.mainInfo ?: "null"
            adError?.errorCode
            adError?.errorMsg
            if (positionId == "Foryou_First"){
                UpEventUtils.logBehaviorParamsEvent("Sum_AdError_ShowError",
                    "Location", positionId,
                    "Platform",asName, "Style",
                    "Native","errorCode",  (adError?.errorCode?:-1).toString(),
                    "errorMsg", adError?.errorMsg?:""
                )
            }
            adCallback.onFinish(false)
        }

        override fun onAdShowSuccess(adInfo: OptAdInfo?) {
            adCallback.onShown(adInfo?.platformId ?: -1,adInfo?.ecpm?:0.0)
            val askData = adInfo?.mainInfo ?: "null"
            adInfo?.let {
                trackRevenue(it,false)
            }
        }

        override fun onAdmobPingBack(info: OptAdInfo?) {
            trackRevenue(info,true)
        }

        override fun onAdClicked(info: OptAdInfo?) {
            adCallback.onClicked(info?.platformId ?: -1, info?.ecpm ?: 0.0)
        }

        override fun onAdClose(info: OptAdInfo?) {
            adCallback.onFinish(true)
        }
    }
}
