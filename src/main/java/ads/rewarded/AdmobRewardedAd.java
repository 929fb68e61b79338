/*
 * Loads and shows an AdMob rewarded ad for the adapter framework and reports load, show and price
 * results to BaseAdapter. loadAd picks the unit id, then posts a task to the main thread. That
 * task reads the floor and server prices from the extras and starts RewardedAd.load. Its callback
 * stores the ad, attaches the paid and full-screen listeners, records the floor with the cache
 * manager, and reports success either weighted by ad source or plainly. showAd needs the ad stored
 * by that callback, and destroyAd drops it.
 */
package ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.exoplayer2.m.y_2;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optUtils.AdmobEcpmUtil;

import core.BaseAdapter;
import core.AdAdapterContext;
import listener.AdListener2;
import display.AdShowCallback;
import device.TestDeviceUtil;
import app.AppContextHolder;
import cache.AdCacheManager;
import util.PriceUtil;

import java.util.Map;

public final class AdmobRewardedAd extends BaseAdapter {
    public final String tag = getClass().getSimpleName();
    /**
     * Set only in onAdLoaded and cleared by destroyAd; showAd returns false while it is null.
     */
    public RewardedAd rewardedAd;
    public String adUnitId = "";
    /**
     * Main-looper handler, so the load request is issued from the UI thread whatever thread calls
     * loadAd.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reset to 0 each time showAd starts a show.
     */
    public int showState = 0;
    // 广告来源
    public String adSourceId = "";
    // 广告实例Id
    public String adSourceInstanceId = "";
    // 按加载底价换算的eCPM值
    public double loadedEcpm = -1.0;

    public AdmobRewardedAd(AdAdapterContext context) {
        super(context, 2);
    }

    @Override
    public void onBidResult(String id, AdListener2 listener) {
    }

    @Override
    public void loadAd(String id, Map<String, Object> objectMap) {
        // In test mode the given id is ignored and a fixed unit id is requested instead.
        if (TestDeviceUtil.isTestMode(adapterContext)) {
            adUnitId = "ca-app-pub-3940256099942544/5224354917";
        } else {
            adUnitId = id;
        }
        // adUnitId is assigned before posting, so the posted task and its callbacks all read the
        // id chosen here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdLog.d("third", new StringBuilder("[Admob] [\u6fc0\u52b1] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a")
                        .append(adUnitId).toString());
                Context context = AppContextHolder.getInstance().getContext();
                String cpmForFloor = "";
                double price = -1;
                double serverPrice = -1;
                // 读取失败时保留已读到的值
                try {
                    if (objectMap != null) {
                        // The floor arrives as a string in hundredths: "250" parses to 250 and
                        // divides to a price of 2.5, and a null or empty string gives -1.0. The
                        // raw string is still passed to the request builder below.
                        cpmForFloor = (String) objectMap.get("arg_cpm_for_floor");
                        try {
                            price = !TextUtils.isEmpty(cpmForFloor) ? Double.parseDouble(cpmForFloor) / 100.0 : -1.0;
                            // If this cast fails, serverPrice stays -1 while price keeps the value
                            // already parsed.
                            serverPrice = (Double) objectMap.get("arg_cpm_for_server");
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ignored) {
                }
                // Copied to finals so the anonymous callback can capture them; -1 means no floor
                // or no server price.
                final double finalPrice = price;
                final double bidEcpm = serverPrice;
                // The load is asynchronous and reports back through one of the two callbacks
                // below.
                RewardedAd.load(context, adUnitId, AdRequestUtil.buildRequest(cpmForFloor).build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        super.onAdLoaded(ad);
                        y_2.b(new StringBuilder("[Admob] [\u6fc0\u52b1] \u52a0\u8f7d\u6210\u529f\uff0cadId\uff1a"), adUnitId, "third");
                        // The ad is stored before any notify call, so a caller reacting to load
                        // success can already show it.
                        rewardedAd = ad;
                        rewardedAd.setOnPaidEventListener(new RewardedPaidListener(this, finalPrice));
                        rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this));
                        // Only a real floor is recorded with the cache manager and kept as
                        // loadedEcpm; -1 skips both.
                        if (finalPrice > 0) {
                            AdCacheManager.getInstance().recordLoadSuccess(adUnitId, finalPrice);
                            loadedEcpm = PriceUtil.normalizePrice(finalPrice);
                        }
                        try {
                            AdapterResponseInfo adapterResponseInfo = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
                            if (adapterResponseInfo != null) {
                                adSourceId = adapterResponseInfo.getAdSourceId();
                                adSourceInstanceId = adapterResponseInfo.getAdSourceInstanceId();
                                // A weight above -1 selects the weighted success path; otherwise
                                // checkEcpmAndReport reports plainly.
                                int sourcePriWeight = AdRequestUtil.getSourceWeight(adSourceId);
                                if (sourcePriWeight > -1) {
                                    // This repeats the rule in checkEcpmAndReport inline, because
                                    // the weighted notify below replaces its plain
                                    // notifyLoadSuccess. The tiny threshold treats 0 and -1 as no
                                    // floor.
                                    if (finalPrice > 0.000000000001) {
                                        // The cached value is looked up by unit id plus "_4", for
                                        // example "unitA_4".
                                        double cacheEcpm = AdmobEcpmUtil.getInstance().getEcpm(adUnitId + "_" + String.valueOf(4));
                                        if (cacheEcpm > 0.000000000001) {
                                            if (finalPrice > cacheEcpm) {
                                                setEcpm(finalPrice);
                                            }
                                        } else if (finalPrice > bidEcpm) {
                                            setEcpm(finalPrice);
                                        }
                                    }
                                    notifyLoadSuccessWithWeight(sourcePriWeight);
                                } else {
                                    checkEcpmAndReport(AdmobRewardedAd.this, finalPrice, bidEcpm);
                                }
                            } else {
                                checkEcpmAndReport(AdmobRewardedAd.this, finalPrice, bidEcpm);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            checkEcpmAndReport(AdmobRewardedAd.this, finalPrice, bidEcpm);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // The failure is recorded against the floor only when a positive floor was
                        // requested.
                        if (finalPrice > 0) {
                            AdCacheManager.getInstance().recordLoadFailed(adUnitId, finalPrice);
                        }
                        AdLog.d("third", new StringBuilder("[Admob] [\u6fc0\u52b1] \u52a0\u8f7d\u5931\u8d25\uff0cadId\uff1a")
                                .append(adUnitId).append(" code\uff1a").append(loadAdError.getCode()).append(" message\uff1a")
                                .append(loadAdError.toString()).toString());
                        String errMsg = new StringBuilder("AdMob no msg,  onAdFailedToLoad errorMsg = ").append(loadAdError.toString()).toString();
                        // -1001 is passed together with the SDK error code and the error text.
                        notifyLoadFailed(-1001, loadAdError.getCode(), errMsg);
                    }
                });
            }
        });
    }

    // 底价高于缓存eCPM（无缓存时高于服务端eCPM）时上报底价，然后通知加载成功
    public static void checkEcpmAndReport(AdmobRewardedAd adapter, double adMobEcpm, double serverEcpm) {
        // Example: a floor of 2.5, no cached value and a server price of 2.0 call setEcpm(2.5);
        // with a cached 3.0 nothing is set. Success is notified either way, even when there is no
        // floor.
        if (adMobEcpm > 0.000000000001) {
            double cacheEcpm = AdmobEcpmUtil.getInstance().getEcpm(adapter.adUnitId + "_" + String.valueOf(4));
            if (cacheEcpm > 0.000000000001) {
                if (adMobEcpm > cacheEcpm) {
                    adapter.setEcpm(adMobEcpm);
                }
            } else {
                if (adMobEcpm > serverEcpm) {
                    adapter.setEcpm(adMobEcpm);
                }
            }
        }
        adapter.notifyLoadSuccess();
    }

    @Override
    public boolean showAd(@Nullable Activity activity) {
        y_2.b(new StringBuilder("[Admob] [\u6fc0\u52b1] \u5f00\u59cb\u8c03\u7528show\uff0cadId\uff1a"), adUnitId, "third");
        // Without a loaded ad or an activity nothing is shown and the caller gets false.
        if (rewardedAd == null || activity == null) {
            return false;
        }
        try {
            // Source ids are refreshed from the response before showing; if reading them fails,
            // the error is printed and the show goes on.
            AdapterResponseInfo adapterResponseInfo = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
            if (adapterResponseInfo != null) {
                adSourceId = adapterResponseInfo.getAdSourceId();
                adSourceInstanceId = adapterResponseInfo.getAdSourceInstanceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        y_2.b(new StringBuilder("[Admob] [\u6fc0\u52b1] \u5f00\u59cbshow\uff0cadId\uff1a"), adUnitId, "third");
        showState = 0;
        // The ad reference is kept after show; in this class only destroyAd clears it.
        rewardedAd.show(activity, new AdShowCallback(this));
        return true;
    }

    @Override
    public void destroyAd() {
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }
}
