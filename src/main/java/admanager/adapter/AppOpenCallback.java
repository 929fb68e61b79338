/*
 * Relays full-screen events of a loaded app-open ad to its adapter. On shown, failed-to-show,
 * clicked and dismissed, it logs the ad id and calls the matching notify method. It reaches both
 * the adapter and the ad id through the AppOpenLoadCallback that created it in onAdLoaded, so each
 * instance belongs to exactly one load.
 */
package admanager.adapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.optimobi.ads.admanager.log.AdLog;

public final class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenLoadCallback loadCallback;

    public AppOpenCallback(AppOpenLoadCallback appOpenLoadCallback) {
        this.loadCallback = appOpenLoadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        AdLog.d("third", "[A4G] [开屏] show成功，adId：" + this.loadCallback.adId);
        this.loadCallback.adapter.notifyShown();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.d("third", "[A4G] [开屏] show失败，adId：" + this.loadCallback.adId + " code：" + adError.getCode() + " message：" + adError.toString());
        AppOpenLoadCallback appOpenLoadCallback = this.loadCallback;
        // Passes -4001 as the adapter's code and the SDK's error code separately. The message
        // joins the adapter tag, the ad id and the SDK error text.
        appOpenLoadCallback.adapter.notifyShowFailed(-4001, adError.getCode(), appOpenLoadCallback.adapter.tag + " | adId = " + appOpenLoadCallback.adId + " | " + adError.toString());
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        super.onAdClicked();
        AdLog.d("third", "[A4G] [开屏] 点击，adId：" + this.loadCallback.adId);
        this.loadCallback.adapter.notifyClicked();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        AdLog.d("third", "[A4G] [开屏] 关闭，adId：" + this.loadCallback.adId);
        this.loadCallback.adapter.notifyClosed();
    }
}
