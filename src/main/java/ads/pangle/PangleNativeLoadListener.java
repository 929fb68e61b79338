/*
 * Handles the result of a bid-based native load for the adapter that owns it. It stores the
 * returned ad in the owner, reports a null ad as a no-fill failure (-1001, code -1) and any other
 * ad as loaded, and forwards errors with -1001 plus Pangle's code and message. Unlike loadAd's
 * inline listener, it reads no price.
 */
package ads.pangle;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.optimobi.ads.admanager.log.AdLog;

public final class PangleNativeLoadListener implements PAGNativeAdLoadListener {
    public final PangleNativeAdapter owner;
    public final String adId;

    public PangleNativeLoadListener(PangleNativeAdapter owner, String adId) {
        this.owner = owner;
        this.adId = adId;
    }

    @Override
    public void onError(int code, String message) {
        AdLog.d("third", "[Pangle] [原生] 加载失败，adId：" + adId + " code：" + code + " message：" + message);
        owner.notifyAdLoadFailed(-1001, code, message);
    }

    @Override
    public void onAdLoaded(PAGNativeAd ad) {
        // Stored before the null check, so a no-fill result also clears any earlier ad and a later
        // showAd returns false.
        owner.nativeAd = ad;
        if (ad == null) {
            owner.notifyAdLoadFailed(-1001, -1, "feedAdListener loaded success .but ad no fill ");
            AdLog.d("third", "[Pangle] [原生] 加载失败，adId：" + adId + " code：-1001 message：feedAdListener loaded success .but ad no fill ");
        } else {
            AdLog.d("third", "[Pangle] [原生] 加载成功，adId：" + adId);
            owner.notifyAdLoaded();
        }
    }
}
