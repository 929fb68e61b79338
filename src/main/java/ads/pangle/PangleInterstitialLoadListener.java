/*
 * Handles the result of a bid-based interstitial load for the adapter that owns it. A loaded ad
 * goes into the owner's interstitialAd and is reported as loaded. An error is forwarded with the
 * fixed code -1001 plus Pangle's code and message. Unlike loadAd's inline listener, it reads no
 * price and attaches no bid record.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.optimobi.ads.admanager.log.AdLog;

public final class PangleInterstitialLoadListener implements PAGInterstitialAdLoadListener {
    public final PangleInterstitialAdapter owner;
    public final String adId;

    public PangleInterstitialLoadListener(PangleInterstitialAdapter owner, String adId) {
        this.owner = owner;
        this.adId = adId;
    }

    @Override
    public void onAdLoaded(PAGInterstitialAd interstitialAd) {
        AdLog.d("third", "[Pangle] [插页] 加载成功，adId：" + adId);
        // The ad must be stored before notifyAdLoaded so that a show started from that
        // notification finds it.
        owner.interstitialAd = interstitialAd;
        owner.notifyAdLoaded();
    }

    @Override
    public void onError(int code, String message) {
        AdLog.d("third", "[Pangle] [插页] 加载失败，adId：" + adId + " code：" + code + " message：" + message);
        owner.notifyAdLoadFailed(-1001, code, message);
    }
}
