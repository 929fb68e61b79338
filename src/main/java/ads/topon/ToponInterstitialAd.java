/*
 * Wraps an ATInterstitial in the BaseAdapter contract: loadAd creates the SDK object and its
 * listener once, then reuses them on later loads. The listener maps SDK events onto the adapter's
 * load, show, click and close callbacks, and showAd presents the ad in the given activity. Like
 * the banner adapter, it registers adId with the ToponPlatform under id 26 only after a checked
 * load and rejects a load for an id that is already registered. The id is removed on show, on
 * destroy and before a load that is not ready. Clicks are counted per show, and once a configured
 * limit is reached the top activity may be finished and reported as closed.
 */
package ads.topon;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.z_2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.optimobi.ads.adapter.topon.ToponPlatform;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

import app.AppContextHolder;
import core.AdAdapterContext;
import core.AdPlatform;
import core.BaseAdapter;
import event.AdEventData;
import listener.AdLoadListener;
import manager.AdConfigManager;
import manager.PlatformRegistry;
import state.AppStateHolder;

public final class ToponInterstitialAd extends BaseAdapter {
    /**
     * Created by the first loadAd and reused by later ones until release sets it to null.
     */
    public ATInterstitial interstitialAd;
    /**
     * Placement id of the last loadAd call and the key in the platform's loaded-id registry.
     */
    public String adId = "";
    /**
     * Mapped network type; below 0, the callbacks use the plain forms instead of the ByNetwork
     * ones.
     */
    public int networkType = -1;
    /**
     * Clicks since the last showAd, compared against both click limits in onInterstitialAdClicked.
     */
    public int clickCount = 0;

    public ToponInterstitialAd(AdAdapterContext adAdapterContext) {
        super(adAdapterContext, 1);
    }

    /**
     * Removes adId from the shared registry so a later load of the placement passes the -2009
     * check; does nothing when id 26 is not a ToponPlatform.
     */
    public final void removeLoadedAdId4() {
        final AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).removeLoadedAdId(adId);
        }
    }

    /**
     * Called only from onInterstitialAdLoaded, after its three checks pass.
     */
    private void addLoadedAdId() {
        final AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).addLoadedAdId(adId);
        }
    }

    @Override
    public final void onAdPrepared(String adId, AdLoadListener listener) {

    }

    @Override
    public final boolean isAdNotReady() {
        // True when no object exists yet, after release, or while the SDK reports no ready ad.
        return interstitialAd == null || !interstitialAd.isAdReady();
    }

    @Override
    public final void loadAd(final String adId, Map<String, Object> params) {
        this.adId = adId;
        AdLog.d("third", "[Topon] [插页] 开始加载，adId：" + adId);
        final Context ctx = AppContextHolder.getInstance().getContext();
        // The listener is set only here, when the object is created; later calls reuse both the
        // object and its listener and only call load again.
        if (interstitialAd == null) {
            interstitialAd = new ATInterstitial(ctx, adId);

            // A new object is normally not ready, so the id is dropped and the coming load
            // callback is not rejected with -2009.
            if (!interstitialAd.isAdReady()) {
                removeLoadedAdId4();
            }
            interstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdLoaded() {
                    final AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
                    // Fails with -2006 when id 26 does not resolve to a ToponPlatform, before
                    // touching the registry.
                    if (!(adPlatform instanceof ToponPlatform)) {
                        onAdLoadFailed(-2006, 0, "load interstitial exception, platformId = 26error : adPlatform error adId : " + adId);
                        return;
                    }
                    // The id is still registered from a load not yet shown or destroyed, so this
                    // load is reported as -2009 and not registered again.
                    if (((ToponPlatform) adPlatform).hasLoadedAdId(adId)) {
                        onAdLoadFailed(-2009, 0, "load interstitial exception, platformId = 26error : ad has loaded adId : " + adId);
                        return;
                    }
                    // A load without top ad info counts as failure -9999, because the ecpm and
                    // network type are read from it.
                    if (interstitialAd == null || interstitialAd.checkAdStatus() == null || interstitialAd.checkAdStatus().getATTopAdInfo() == null) {
                        AdLog.d("third", "[Topon] [插页] 加载失败，adId：" + adId + " code：" + -9999 + " message：failedToReceiveAd");
                        onAdLoadFailed(-9999, 0, "failedToReceiveAd");
                        return;
                    }

                    // Registering after the checks keeps failed loads out of the registry.
                    addLoadedAdId();

                    ATAdInfo adInfo = interstitialAd.checkAdStatus().getATTopAdInfo();

                    if (adInfo != null) {
                        // The network type and ecpm are set before success is reported, so the
                        // loaded callbacks see them.
                        networkType = ToponRevenueUtils.mapNetworkFirmId(adInfo.getNetworkFirmId());
                    }
                    if (adInfo != null) {
                        setEcpm(adInfo.getEcpm());
                    }
                    AdLog.d("third", "[Topon] [插页] 加载成功，adId：" + adId);
                    if (networkType > -1) {
                        onAdLoadedByNetwork(networkType);
                    } else {
                        onAdLoaded();
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    String message;
                    // -100 stays for a null error or a non-numeric code: "2002" gives 2002, while
                    // null or "abc" keeps -100. The SDK code is passed as the second argument
                    // after -1001.
                    int errorCode = -100;
                    if (adError != null) {
                        final String code = adError.getCode();
                        message = adError.getDesc();
                        try {
                            errorCode = Integer.parseInt(code);
                        } catch (Exception ignore) {
                        }
                    } else {
                        message = "failedToReceiveAd";
                    }
                    AdLog.d("third", "[Topon] [插页] 加载失败，adId：" + adId + " code：" + errorCode + " message：" + message);
                    onAdLoadFailed(-1001, errorCode, message);
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    AdLog.d("third", "[Topon] [插页] 点击，adId：" + adId);
                    if (networkType > -1) {
                        onAdClickedByNetwork(networkType);
                    } else {
                        onAdClicked();
                    }

                    // Close the ad activity once the configured click limit for its network is reached
                    clickCount++;
                    // Example: with a limit of 3, the third click since showAd and every later
                    // click try to finish the top activity; a limit of 0 or below turns this check
                    // off.
                    int admobClickLimitCount = AdConfigManager.getInstance().getAdmobClickLimit();
                    if (admobClickLimitCount > 0 && clickCount >= admobClickLimitCount) {
                        // The activity is finished only when z_2.d accepts it with the given
                        // string and it is not already finishing, and onAdClosed follows the
                        // finish; the isFinishing test keeps one activity from being finished and
                        // reported twice.
                        Activity currentActivity = AppStateHolder.ActivityStack.INSTANCE.getTopActivity();
                        if (currentActivity != null && (z_2.d(currentActivity, "com.google.android.gms.ads.AdActivity")) && !currentActivity.isFinishing()) {
                            currentActivity.finish();
                            onAdClosed();
                        }
                    }

                    // Same rule, using getFacebookClickLimit and another string; it runs whether
                    // or not the first block acted.
                    int fbClickLimitCount = AdConfigManager.getInstance().getFacebookClickLimit();
                    if (fbClickLimitCount > 0 && clickCount >= fbClickLimitCount) {
                        Activity currentActivity = AppStateHolder.ActivityStack.INSTANCE.getTopActivity();
                        if (currentActivity != null && (z_2.d(currentActivity, "com.facebook.ads")) && !currentActivity.isFinishing()) {
                            currentActivity.finish();
                            onAdClosed();
                        }
                    }
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    AdLog.d("third", "[Topon] [插页] show成功，adId：" + adId);
                    if (networkType > -1) {
                        onAdShownByNetwork(networkType);
                        if (networkType == 4) {
                            // Network type 4 also reports revenue, building it with 2, where the
                            // banner passes 1.
                            AdEventData adEventData = ToponRevenueUtils.buildRevenueInfo(atAdInfo, 2);
                            onAdRevenuePaid(adEventData);
                        }
                    } else {
                        onAdShown();
                    }
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    AdLog.d("third", "[Topon] [插页] 关闭，adId：" + adId);
                    onAdClosed();
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    // Unlike a load failure, a missing error leaves the message empty; the failure
                    // is reported as -4002 with the SDK code, or -100 when the code is missing or
                    // not numeric.
                    String message = "";
                    int errorCode = -100;
                    if (adError != null) {
                        message = adError.getDesc();
                        final String code = adError.getCode();
                        try {
                            errorCode = Integer.parseInt(code);
                        } catch (Exception ignore) {
                        }
                    }
                    AdLog.d("third", "[Topon] [插页] show失败，adId：" + adId + " code：" + errorCode + " message：" + message);
                    onAdShowFailed(-4002, errorCode, message);
                }
            });
        } else {
            // On reload of the existing object, a not-ready state clears the id so the next
            // onInterstitialAdLoaded passes the -2009 check.
            if (!interstitialAd.isAdReady()) {
                removeLoadedAdId4();
            }

        }
        // Reached on both paths, so every call starts a load on the same object.
        interstitialAd.load();
    }

    @Override
    public final boolean showAd(@Nullable Activity activity) {
        // The id is removed before the ready check, so this happens even when showAd returns
        // false.
        removeLoadedAdId4();
        AdLog.d("third", "[Topon] [插页] 开始调用show，adId：" + adId);
        // Resetting here makes the click limits count only the clicks of this show.
        clickCount = 0;
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            AdLog.d("third", "[Topon] [插页] 开始show，adId：" + adId);
            // The activity is passed to the SDK as given, including null.
            interstitialAd.show(activity);
            return true;
        }
        return false;
    }

    // Finishes a still open ad activity of a known network
    @Override
    public final boolean closeAdActivity() {
        // Returns true only when z_2.d accepts the top activity with any of the four strings and
        // it is not already finishing, in which case the activity is finished and onAdClosed is
        // called.
        Activity currentActivity = AppStateHolder.ActivityStack.INSTANCE.getTopActivity();
        if ((z_2.d(currentActivity, "com.google.android.gms.ads.AdActivity")
                || z_2.d(currentActivity, "com.facebook.ads")
                || z_2.d(currentActivity, "com.mbridge.msdk")
                || z_2.d(currentActivity, "sg.bigo.ads."))
                && !currentActivity.isFinishing()) {
            currentActivity.finish();
            onAdClosed();
            return true;
        }
        return false;
    }

    @Override
    public final void release() {
        // Only the reference is dropped; the registry entry stays until destroy or the next showAd
        // removes it, and the next loadAd builds a new object and listener.
        interstitialAd = null;
    }

    @Override
    public final void destroy() {
        // Clears only the registry entry; the SDK object is dropped by release.
        removeLoadedAdId4();
    }

}
