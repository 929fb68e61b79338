/*
 * Runs one rewarded interstitial load for AdmobRewardedInterstitialAd. run reads the floor and
 * server prices from the extras map, then calls RewardedInterstitialAd.load with a request built
 * from the raw floor string. The inner callback keeps both prices. On success it stores the ad on
 * the adapter, attaches the paid and full-screen listeners, records the floor, and reports success
 * weighted by ad source or plainly. On failure it records the floor miss and reports the SDK
 * error. The adapter's adUnitId must be set before run, because the request and every log read it.
 */
package ads.rewarded;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.m.y_2;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optUtils.AdmobEcpmUtil;

import app.AppContextHolder;
import cache.AdCacheManager;
import util.PriceUtil;

public final class RewardedInterstitialLoadTask implements Runnable {
    public final AdmobRewardedInterstitialAd adapter;
    /**
     * A raw map whose values are read by key and cast, so values of the wrong type fall into the
     * catch blocks.
     */
    public final java.util.Map extras;

    public RewardedInterstitialLoadTask(AdmobRewardedInterstitialAd AdmobRewardedInterstitialAd, java.util.Map map) {
        this.adapter = AdmobRewardedInterstitialAd;
        this.extras = map;
    }

    @Override
    public void run() {
        AdLog.d("third", new StringBuilder("[Admob] [\u6fc0\u52b1\u5f0f\u63d2\u9875] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a")
                .append(this.adapter.adUnitId).toString());
        Context context = AppContextHolder.getInstance().getContext();
        String cpmForFloor = "";
        double price = -1;
        double serverPrice = -1;
        // 读取失败时保留已读到的值
        try {
            if (extras != null) {
                cpmForFloor = (String) extras.get("arg_cpm_for_floor");
                try {
                    // For example, "180" gives 1.8, and a null or empty floor string gives -1.0.
                    price = !TextUtils.isEmpty(cpmForFloor) ? Double.parseDouble(cpmForFloor) / 100.0 : -1.0;
                    serverPrice = (Double) extras.get("arg_cpm_for_server");
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        // Handed to the callback's constructor so the listeners created on load share the same
        // floor.
        final double finalPrice = price;
        final double bidEcpm = serverPrice;
        RewardedInterstitialAd.load(context, adapter.adUnitId, AdRequestUtil.buildRequest(cpmForFloor).build(), new RewardedInterstitialLoadCallback(finalPrice, bidEcpm));
    }

    public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
        /**
         * Exposes the outer task so that listeners holding this callback can reach the adapter as
         * callback.loadTask.adapter.
         */
        final RewardedInterstitialLoadTask loadTask = RewardedInterstitialLoadTask.this;
        private final double finalPrice;
        private final double bidEcpm;

        RewardedInterstitialLoadCallback(double finalPrice, double bidEcpm) {
            this.finalPrice = finalPrice;
            this.bidEcpm = bidEcpm;
        }

        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
            super.onAdLoaded(ad);
            y_2.b(new StringBuilder("[Admob] [\u6fc0\u52b1\u5f0f\u63d2\u9875] \u52a0\u8f7d\u6210\u529f\uff0cadId\uff1a"), adapter.adUnitId, "third");
            adapter.rewardedInterstitialAd = ad;
            // Listeners are attached before any notify call, so paid and show events after the
            // load can reach the adapter.
            adapter.rewardedInterstitialAd.setOnPaidEventListener(new RewardedInterstitialPaidListener(this, finalPrice));
            adapter.rewardedInterstitialAd.setFullScreenContentCallback(new RewardedInterstitialFullScreenCallback(this));
            // loadedEcpm is set here only for a positive floor, and the paid listener later
            // compares against it.
            if (finalPrice > 0) {
                AdCacheManager.getInstance().recordLoadSuccess(adapter.adUnitId, finalPrice);
                adapter.loadedEcpm = PriceUtil.normalizePrice(finalPrice);
            }
            try {
                AdapterResponseInfo adapterResponseInfo = adapter.rewardedInterstitialAd.getResponseInfo().getLoadedAdapterResponseInfo();
                if (adapterResponseInfo != null) {
                    adapter.adSourceId = adapterResponseInfo.getAdSourceId();
                    adapter.adSourceInstanceId = adapterResponseInfo.getAdSourceInstanceId();
                    int sourcePriWeight = AdRequestUtil.getSourceWeight(adapter.adSourceId);
                    // On the weighted path the eCPM check is repeated inline, because
                    // notifyLoadSuccessWithWeight replaces the plain notify inside
                    // checkEcpmAndReport.
                    if (sourcePriWeight > -1) {
                        if (finalPrice > 0.000000000001) {
                            // For example, a floor of 2.0 with a cached 1.5 sets the eCPM to 2.0.
                            // With no cached value the floor must beat bidEcpm, and a bidEcpm of
                            // -1 lets any positive floor through.
                            double cacheEcpm = AdmobEcpmUtil.getInstance().getEcpm(adapter.adUnitId + "_" + String.valueOf(4));
                            if (cacheEcpm > 0.000000000001) {
                                if (finalPrice > cacheEcpm) {
                                    adapter.setEcpm(finalPrice);
                                }
                            } else if (finalPrice > bidEcpm) {
                                adapter.setEcpm(finalPrice);
                            }
                        }
                        adapter.notifyLoadSuccessWithWeight(sourcePriWeight);
                    } else {
                        AdmobRewardedInterstitialAd.checkEcpmAndReport(adapter, finalPrice, bidEcpm);
                    }
                } else {
                    AdmobRewardedInterstitialAd.checkEcpmAndReport(adapter, finalPrice, bidEcpm);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AdmobRewardedInterstitialAd.checkEcpmAndReport(adapter, finalPrice, bidEcpm);
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // A floor miss is recorded only when a positive floor was requested.
            if (finalPrice > 0) {
                AdCacheManager.getInstance().recordLoadFailed(adapter.adUnitId, finalPrice);
            }
            AdLog.d("third", new StringBuilder("[Admob] [\u6fc0\u52b1\u5f0f\u63d2\u9875] \u52a0\u8f7d\u5931\u8d25\uff0cadId\uff1a")
                    .append(adapter.adUnitId).append(" code\uff1a").append(loadAdError.getCode()).append(" message\uff1a")
                    .append(loadAdError.toString()).toString());
            String str = new StringBuilder("AdMob no msg,  onAdFailedToLoad errorMsg = ").append(loadAdError.toString()).toString();
            adapter.notifyLoadFailed(-1001, loadAdError.getCode(), str);
        }
    }
}
