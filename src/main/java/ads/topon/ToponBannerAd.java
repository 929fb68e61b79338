/*
 * Adapts an ATBannerView to the BaseAdapter callbacks: loadSizedAd builds a full-width view,
 * attaches a listener and starts loading. The listener turns SDK events into onAdLoaded,
 * onAdClicked, onAdShown and onAdClosed calls, or their ByNetwork forms. A load counts as a
 * success only when its adId passes a loaded-id registry kept in the ToponPlatform found under
 * platform id 26, the same registry the interstitial adapter uses. The id is added only after a
 * checked load, and removed on show, on destroy and before a load whose view is not ready.
 * showAdInContainer needs a prior loadSizedAd, since it returns false while bannerView is null.
 */
package ads.topon;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.optimobi.ads.adapter.topon.ToponPlatform;
import com.optimobi.ads.admanager.log.AdLog;

import java.util.Map;

import app.AppContextHolder;
import core.AdAdapterContext;
import core.AdPlatform;
import core.BaseAdapter;
import event.AdEventData;
import executor.TaskExecutor;
import listener.AdLoadListener;
import manager.PlatformRegistry;
import task.ShowTask;

public final class ToponBannerAd extends BaseAdapter {
    /**
     * View built by the latest loadSizedAd call; null before the first load and after release.
     */
    public ATBannerView bannerView;
    /**
     * Placement id of the last load and the key used in the platform's loaded-id registry; empty
     * until loadSizedAd runs.
     */
    public String adId = "";
    /**
     * Pixel height computed in loadSizedAd; stays 0 until then.
     */
    public int bannerHeight = 0;
    /**
     * Network type mapped from the winning ad's firm id; while it is below 0, the callbacks use
     * the plain forms instead of the ByNetwork ones.
     */
    public int networkType = -1;

    public ToponBannerAd(AdAdapterContext adAdapterContext) {
        super(adAdapterContext, 0);
    }

    /**
     * Drops adId from the registry so a later load of the same placement is not rejected with
     * -2009; does nothing when id 26 does not resolve to a ToponPlatform.
     */
    public final void removeLoadedAdId3() {
        final AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).removeLoadedAdId(adId);
        }
    }

    /**
     * Marks adId as loaded; called only from onBannerLoaded, after every check there has passed.
     */
    private void addLoadedAdId() {
        final AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
        if (adPlatform instanceof ToponPlatform) {
            ((ToponPlatform) adPlatform).addLoadedAdId(adId);
        }
    }

    @Override
    public final void onSizedAdPrepared(String adId, int adHeight, AdLoadListener listener, Map<String, Object> params) {
    }

    @Override
    public final boolean isAdNotReady() {
        // True when there is no view, the view reports no status, or the status is not ready;
        // release nulls the view, so this is true after it.
        return bannerView == null || bannerView.checkAdStatus() == null || !bannerView.checkAdStatus().isReady();
    }

    /**
     * Each call builds a new view and listener; the listener reads the bannerView field rather
     * than a captured view, so it sees whichever view is current.
     */
    @Override
    public final void loadSizedAd(final String adId, int adHeight, Map<String, Object> params) {
        this.adId = adId;
        final Context ctx = AppContextHolder.getInstance().getContext();
        AdLog.d("third", "[Topon] [Banner] 开始加载，adId：" + adId);
        // The banner height is the screen width divided by this ratio
        float ratio = adHeight == 1002 ? 1.2f : 6.4f;
        // Example: a width of 1080 px with adHeight 1002 gives 1080 / 1.2 = 900 px; any other
        // adHeight gives 1080 / 6.4 = 168.75, truncated to 168.
        final int ALL_WIDTH = ctx.getResources().getDisplayMetrics().widthPixels;
        bannerHeight = (int) (ALL_WIDTH / ratio);

        bannerView = new ATBannerView(ctx);
        bannerView.setPlacementId(adId);// 设置广告位ID
        // The view is fixed at full screen width and the computed height before loading starts.
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(ALL_WIDTH, bannerHeight));// 设置Banner尺寸
        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                final AdPlatform adPlatform = PlatformRegistry.getInstance().getPlatform(26);
                if (!(adPlatform instanceof ToponPlatform)) {
                    // Fails with -2006 before touching the registry when id 26 does not resolve to
                    // a ToponPlatform.
                    onAdLoadFailed(-2006, 0, "load interstitial exception, platformId = 26error : adPlatform error adId : " + adId);
                    return;
                }
                // The id is still registered from an earlier load that was not shown or destroyed,
                // so this load is reported as -2009 and not registered again.
                if (((ToponPlatform) adPlatform).hasLoadedAdId(adId)) {
                    onAdLoadFailed(-2009, 0, "load interstitial exception, platformId = 26error : ad has loaded adId : " + adId);
                    return;
                }

                // A load with no top ad info counts as failure -9999, since the ecpm and network
                // type below come from that info.
                if (bannerView == null || bannerView.checkAdStatus() == null || bannerView.checkAdStatus().getATTopAdInfo() == null) {
                    AdLog.d("third", "[Topon] [Banner] 加载失败，adId：" + adId + " code：" + -9999 + " message：failedToReceiveAd");
                    onAdLoadFailed(-9999, 0, "failedToReceiveAd");
                    return;
                }

                // Registering only after all three checks means a failed load never leaves the id
                // in the registry.
                addLoadedAdId();

                ATAdInfo adInfo = bannerView.checkAdStatus().getATTopAdInfo();
                if (adInfo != null) {
                    // The network type and ecpm are set before success is reported, so the loaded
                    // callbacks already see them.
                    networkType = ToponRevenueUtils.mapNetworkFirmId(adInfo.getNetworkFirmId());

                }
                if (adInfo != null) {
                    setEcpm(adInfo.getEcpm());
                }
                AdLog.d("third", "[Topon] [Banner] 加载成功，adId：" + adId);
                if (networkType > -1) {
                    onAdLoadedByNetwork(networkType);
                } else {
                    onAdLoaded();
                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                String message;
                // -100 stays when adError is null or its code is not an integer: code "3001" gives
                // 3001, while a null or non-numeric code keeps -100. The adapter's own -1001 goes
                // first and the SDK code second.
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
                AdLog.d("third", "[Topon] [Banner] 加载失败，adId：" + adId + " code：" + errorCode + " message：" + message);
                onAdLoadFailed(-1001, errorCode, message);
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                AdLog.d("third", "[Topon] [Banner] 点击，adId：" + adId);
                if (networkType > -1) {
                    onAdClickedByNetwork(networkType);
                } else {
                    onAdClicked();
                }
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                AdLog.d("third", "[Topon] [Banner] show成功，adId：" + adId);
                if (networkType > -1) {
                    onAdShownByNetwork(networkType);
                    if (networkType == 4) {
                        // Network type 4 also reports revenue from the shown ad's info; the banner
                        // passes 1 to buildRevenueInfo, where the interstitial passes 2.
                        AdEventData adEventData = ToponRevenueUtils.buildRevenueInfo(atAdInfo, 1);
                        onAdRevenuePaid(adEventData);
                    }
                } else {
                    onAdShown();
                }
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                AdLog.d("third", "[Topon] [Banner] 关闭，adId：" + adId);
                onAdClosed();
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                // An auto-refresh is reported as a new show, with the same revenue rule as
                // onBannerShow.
                AdLog.d("third", "[Topon] [Banner] show成功，adId：" + adId);
                if (networkType > -1) {
                    onAdShownByNetwork(networkType);
                    if (networkType == 4) {
                        AdEventData adEventData = ToponRevenueUtils.buildRevenueInfo(atAdInfo, 1);
                        onAdRevenuePaid(adEventData);
                    }
                } else {
                    onAdShown();
                }
            }

            @Override
            public void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        });
        // A freshly built view normally has no ready status, so the id is dropped and this load's
        // onBannerLoaded does not hit the -2009 check.
        if (bannerView.checkAdStatus() == null || !bannerView.checkAdStatus().isReady()) {
            removeLoadedAdId3();
        }
        bannerView.loadAd();
    }

    @Override
    public final boolean showAdInContainer(ViewGroup adContainer) {
        // The id is removed before anything else, so the placement can load again while this
        // banner is on screen.
        removeLoadedAdId3();
        AdLog.d("third", "[Topon] [Banner] 开始调用show，adId：" + adId);
        if (bannerView != null) {
            AdLog.d("third", "[Topon] [Banner] 开始show，adId：" + adId);
            // Display is handed to a ShowTask posted on TaskExecutor; true means the task was
            // posted, not that the banner appeared.
            TaskExecutor.getInstance().post(new ShowTask(this, adContainer, 4));
            return true;
        }
        return false;
    }

    @Override
    public final void release() {
        // Destroys the view and drops its reference. The id registration is cleared by destroy or show.
        if (bannerView != null) {
            // The view is destroyed before the field is cleared, so no reference to it remains
            // here.
            bannerView.destroy();
        }
        bannerView = null;
    }

    @Override
    public final void destroy() {
        // Only the registry entry is cleared here; the view itself is freed by release.
        removeLoadedAdId3();
    }
}
