/*
 * Forwards full-screen events of a loaded interstitial to its adapter, logging each with the ad
 * id. The adapter and the id come from the InterstitialLoadCallback that attached this callback,
 * so each instance follows exactly one load.
 */
package admanager.adapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.optimobi.ads.admanager.log.AdLog;

public final class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loadCallback;

    public InterstitialCallback(InterstitialLoadCallback interstitialLoadCallback) {
        this.loadCallback = interstitialLoadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        AdLog.d("third", "[A4G] [插页] show成功，adId：" + this.loadCallback.adId);
        this.loadCallback.adapter.notifyShown();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.d("third", "[A4G] [插页] show失败，adId：" + this.loadCallback.adId + " code：" + adError.getCode() + " message：" + adError.toString());
        InterstitialLoadCallback interstitialLoadCallback = this.loadCallback;
        // -4001 is the adapter-level code and the SDK code travels separately. The message joins
        // the adapter tag, the ad id and the SDK error text.
        interstitialLoadCallback.adapter.notifyShowFailed(-4001, adError.getCode(), interstitialLoadCallback.adapter.tag + " | adId = " + interstitialLoadCallback.adId + " | " + adError.toString());
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        super.onAdClicked();
        AdLog.d("third", "[A4G] [插页] 点击，adId：" + this.loadCallback.adId);
        this.loadCallback.adapter.notifyClicked();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        AdLog.d("third", "[A4G] [插页] 关闭，adId：" + this.loadCallback.adId);
        // Dismissal notifies the adapter but leaves its ad field as it is; only destroy sets that
        // field to null.
        this.loadCallback.adapter.notifyClosed();
    }
}
