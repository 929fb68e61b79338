/*
 * Turns banner SDK events for one ad id into adapter notifications: load success, load failure,
 * open (reported as a click), close and impression.
 */
package admanager.adapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.optimobi.ads.admanager.log.AdLog;

public final class BannerListener extends AdListener {
    public final String adId;
    public final BannerAdapter adapter;

    public BannerListener(BannerAdapter bannerAdapter, String str) {
        this.adapter = bannerAdapter;
        this.adId = str;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        AdLog.d("third", "[A4G] [Banner] 加载成功，adId：" + this.adId);
        this.adapter.notifyLoaded();
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLog.d("third", "[A4G] [Banner] 加载失败，adId：" + this.adId + " code：" + loadAdError.getCode() + " message：" + loadAdError.toString());
        // The adapter receives -1001 alongside the SDK's own error code, and the SDK error text is
        // appended to the message.
        this.adapter.notifyLoadFailed(-1001, loadAdError.getCode(), "AdMob no msg, BannerAd Load Fail, errorMsg = " + loadAdError.toString());
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
        // onAdOpened is the only click signal used for banners here, since onAdClicked is not
        // overridden.
        AdLog.d("third", "[A4G] [Banner] 点击，adId：" + this.adId);
        this.adapter.notifyClicked();
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClosed() {
        AdLog.d("third", "[A4G] [Banner] 关闭，adId：" + this.adId);
        this.adapter.notifyClosed();
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        // BannerLoadTask clears shown at the start of each load and showInView sets it, so the
        // flag tells whether the current view has been handed to a container.
        if (this.adapter.shown) {
            AdLog.d("third", "[A4G] [Banner] show成功，adId：" + this.adId);
            this.adapter.notifyShown();
            return;
        }
        // Not attached yet; reported once the view is shown
        this.adapter.impressionPending = true;
    }
}
