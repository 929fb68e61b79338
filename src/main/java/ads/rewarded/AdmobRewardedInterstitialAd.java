/*
 * Holds the state of an AdMob rewarded interstitial: the loaded ad, unit id, load price and source
 * ids. RewardedInterstitialLoadTask fills these in, and the full-screen and paid listeners read
 * them through it. Its static checkEcpmAndReport is the plain success path that task uses.
 */
package ads.rewarded;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.optimobi.ads.optUtils.AdmobEcpmUtil;

import core.BaseAdapter;
import core.AdAdapterContext;

public final class AdmobRewardedInterstitialAd extends BaseAdapter {
    public final String tag = getClass().getSimpleName();
    public RewardedInterstitialAd rewardedInterstitialAd;
    public String adUnitId = "";
    public Handler handler = new Handler(Looper.getMainLooper());
    // 广告来源
    public String adSourceId = "";
    // 广告实例Id
    public String adSourceInstanceId = "";
    // 按加载底价换算的eCPM值
    public double loadedEcpm = -1.0;

    public AdmobRewardedInterstitialAd(AdAdapterContext context) {
        super(context);
    }

    // 底价高于缓存eCPM（无缓存时高于服务端eCPM）时上报底价，然后通知加载成功
    public static void checkEcpmAndReport(AdmobRewardedInterstitialAd adapter, double adMobEcpm, double serverEcpm) {
        // Prices at or below 1e-12, such as 0 or the -1 default, count as absent. A cached eCPM,
        // when present, takes priority over the server value as the bar the floor must beat.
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
}
