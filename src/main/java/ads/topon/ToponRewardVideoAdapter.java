/*
 * Wraps an ATRewardVideoAd for one placement, reporting load, play start, click, reward, close and
 * show failure to the base adapter. The first load() creates the ad and its listener; later calls
 * reuse both and only reload. As in the native adapter, the ToponPlatform at registry id 26 tracks
 * loaded placement ids: a successful load adds adId, while show() and release() remove it.
 * networkFirmId, set on load, selects network-tagged notifications and enables revenue reporting
 * for mapped id 4.
 */
package ads.topon;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.optimobi.ads.adapter.topon.ToponPlatform;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

import app.AppContextHolder;
import core.AdAdapterContext;
import core.AdPlatform;
import core.BaseAdapter;
import event.AdEventData;
import listener.AdListener;
import platform.PlatformRegistry;

/**
 * Topon - reward video adapter
 */
public final class ToponRewardVideoAdapter extends BaseAdapter {

    /**
     * Created on the first load() and reused; destroy() only drops it, so the next load() builds a
     * new one with a new listener.
     */
    public ATRewardVideoAd rewardVideoAd;

    public String adId = "";
    public int networkFirmId = -1;

    public ToponRewardVideoAdapter(AdAdapterContext context) {
        super(context, 2);
    }

    @Override
    public final boolean isNotReady() {
        // With no ad object yet the adapter is always not ready.
        if (rewardVideoAd != null) {
            return !rewardVideoAd.isAdReady();
        }

        return true;
    }

    @Override
    public final void load(String configId, Map<String, Object> configExtras) {
        this.adId = configId;
        AdLog.d("third", "[Topon] [激励] 开始加载，adId：" + adId);
        Context context = AppContextHolder.getInstance().getContext();
        // The listener is attached only here, so it keeps configId from this first call; logs and
        // messages from later reloads still show that id.
        if (rewardVideoAd == null) {
            rewardVideoAd = new ATRewardVideoAd(context, adId);

            // A freshly built ad with nothing cached drops any leftover loaded mark, so the
            // success callback is not rejected as already loaded.
            if (!rewardVideoAd.isAdReady()) {
                clearLoadedAdId();
            }

            rewardVideoAd.setAdListener(new ATRewardVideoListener() {

                @Override
                public void onRewardedVideoAdLoaded() {

                    AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
                    if (!(adPlatform instanceof ToponPlatform)) {
                        final String errorMsg = "load interstitial exception, platformId = 26error : adPlatform error adId : " + configId;
                        notifyLoadFailed(-2006, 0, errorMsg);
                        return;
                    }

                    // A placement already marked loaded fails with -2009 and is not added again.
                    if (((ToponPlatform) adPlatform).hasLoadedAdId(configId)) {
                        final String errorMsg = "load interstitial exception, platformId = 26error : ad has loaded adId : " + configId;
                        notifyLoadFailed(-2009, 0, errorMsg);
                        return;
                    }

                    // Registration happens before notifying, so the id is already marked loaded
                    // when listeners hear of the load.
                    if (rewardVideoAd != null && rewardVideoAd.checkAdStatus() != null && rewardVideoAd.checkAdStatus().getATTopAdInfo() != null) {
                        addLoadedAdId();
                        ATAdInfo adInfo = rewardVideoAd.checkAdStatus().getATTopAdInfo();
                        if (adInfo != null) {
                            networkFirmId = ToponRevenueUtils.mapNetworkFirmId(adInfo.getNetworkFirmId());
                        }

                        if (adInfo != null) {
                            setEcpm(adInfo.getEcpm());
                        }
                        AdLog.d("third", "[Topon] [激励] 加载成功，adId：" + configId);
                        if (networkFirmId > -1) notifyLoadedWithNetwork(networkFirmId);
                        else notifyLoaded();
                    } else {
                        // Loaded callback without top ad info counts as failure -9999 and
                        // registers nothing.
                        final int code = -9999;
                        final String msg = "failedToReceiveAd";
                        AdLog.d("third", "[Topon] [激励] 加载失败，adId：" + configId + " code：" + code + " message：" + msg);
                        notifyLoadFailed(code, 0, msg);
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(AdError adError) {
                    // Defaults for a null error; a non-numeric SDK code leaves -100.
                    int realCode = -100;
                    String errorMsg = "failedToReceiveAd";
                    if (adError != null) {
                        String code = adError.getCode();
                        errorMsg = adError.getDesc();
                        try {
                            realCode = Integer.parseInt(code);
                        } catch (Exception e) {
                        }
                    }
                    AdLog.d("third", "[Topon] [激励] 加载失败，adId：" + configId + " code：" + realCode + " message：" + errorMsg);
                    notifyLoadFailed(-1001, realCode, errorMsg);
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                    // Play start is treated as the shown event; for mapped id 4 revenue is built
                    // with format 4 and sent, possibly as null.
                    AdLog.d("third", "[Topon] [激励] show成功，adId：" + configId);
                    if (networkFirmId > -1) {
                        notifyShownWithNetwork(networkFirmId);
                        if (networkFirmId == 4) {
                            AdEventData revenueInfo = ToponRevenueUtils.buildRevenueInfo(adInfo, 4);
                            notifyRevenue(revenueInfo);
                        }
                    } else {
                        notifyShown();
                    }

                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {

                    int realCode = -100;
                    // Show failures default to an empty message, unlike the load-failure default.
                    String errorMsg = "";
                    if (adError != null) {
                        errorMsg = adError.getDesc();
                        String code = adError.getCode();
                        try {
                            realCode = Integer.parseInt(code);
                        } catch (Exception e) {
                        }
                    }
                    AdLog.d("third", "[Topon] [激励] show失败，adId：" + configId + " code：" + realCode + " message：" + errorMsg);
                    // -4002 is the outer code for show failures, with the SDK's numeric code
                    // second.
                    notifyShowFailed(-4002, realCode, errorMsg);
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                    AdLog.d("third", "[Topon] [激励] 关闭，adId：" + configId);
                    notifyClosed();
                }

                @Override
                public void onReward(ATAdInfo adInfo) {
                    AdLog.d("third", "[Topon] [激励] 获奖，adId：" + configId);
                    // Each reward is reported with an amount of 1.
                    if (networkFirmId > -1) notifyRewardedWithNetwork(1, networkFirmId);
                    else notifyRewarded(1);
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                    if (networkFirmId > -1) notifyClickedWithNetwork(networkFirmId);
                    else notifyClicked();
                }
            });
        } else if (!rewardVideoAd.isAdReady()) {
            clearLoadedAdId();
        }
        // Runs for both the new and the reused ad object.
        rewardVideoAd.load();

    }

    @Override
    public final boolean show(@Nullable Activity activity) {
        AdLog.d("third", "[Topon] [激励] 开始show开始show，adId：" + adId);
        // Cleared before the ready check, so a failed show still frees the placement. Requires a
        // prior load(), as rewardVideoAd is used without a null check.
        clearLoadedAdId();
        if (rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
        // Drops the reference only; the loaded mark stays until show() or release().
        rewardVideoAd = null;
    }

    @Override
    public final void release() {
        clearLoadedAdId();
    }

    @Override
    public final void onTaskResult(String taskTag, AdListener listener) {

    }

    /**
     * Removes adId from the ToponPlatform's loaded set; does nothing when registry id 26 holds
     * another platform type.
     */
    public final void clearLoadedAdId() {
        AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).removeLoadedAdId(adId);
        }
    }

    /**
     * Called only from the load success callback, after both platform checks pass.
     */
    private void addLoadedAdId() {
        AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).addLoadedAdId(adId);
        }
    }
}
