/*
 * Handles the outcome of one interstitial load for an adapter and ad id. A failure goes to
 * notifyLoadFailed with -1001, the SDK code and the SDK error text. A success stores the ad in the
 * adapter, attaches a paid-event listener and an InterstitialCallback, and only then calls
 * notifyLoaded.
 */
package admanager.adapter;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.a.n0_2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.optimobi.ads.admanager.log.AdLog;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final String adId;
    public final InterstitialAdapter adapter;

    public InterstitialLoadCallback(InterstitialAdapter interstitialAdapter, String str) {
        this.adapter = interstitialAdapter;
        this.adId = str;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLog.d("third", "[A4G] [插页] 加载失败，adId：" + this.adId + " code：" + loadAdError.getCode() + " message：" + loadAdError.toString());
        this.adapter.notifyLoadFailed(-1001, loadAdError.getCode(), loadAdError.toString());
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(@NonNull AdManagerInterstitialAd adManagerInterstitialAd) {
        super.onAdLoaded(adManagerInterstitialAd);
        AdLog.d("third", "[A4G] [插页] 加载成功，adId：" + this.adId);
        // The ad is stored before notifyLoaded, so a show triggered by that notification finds it
        // in the adapter.
        this.adapter.ad = adManagerInterstitialAd;
        adManagerInterstitialAd.setOnPaidEventListener(new n0_2(this, adManagerInterstitialAd, 5));
        adManagerInterstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
        this.adapter.notifyLoaded();
    }
}
