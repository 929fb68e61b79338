/*
 * Receives the result of one app-open load for a given adapter and ad id. A failure goes to the
 * adapter with code -1001 plus the SDK code. A success stores the ad in the adapter, attaches a
 * paid-event listener and an AppOpenCallback for full-screen events, and then notifies the
 * adapter.
 */
package admanager.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.optimobi.ads.admanager.log.AdLog;

import revenue.AppOpenPaidListener;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final String adId;
    public final AppOpenAdapter adapter;

    public AppOpenLoadCallback(AppOpenAdapter appOpenAdapter, String str) {
        this.adapter = appOpenAdapter;
        this.adId = str;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLog.d("third", "[A4G] [开屏] 加载失败，adId：" + this.adId + " code：" + loadAdError.getCode() + " message：" + loadAdError.toString());
        this.adapter.notifyLoadFailed(-1001, loadAdError.getCode(), "AdMob no msg,  onAdFailedToLoad errorMsg = " + loadAdError.toString());
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        AdLog.d("third", "[A4G] [开屏] 加载成功，adId：" + this.adId);
        // The ad is stored and wired before notifyLoaded, so anything reacting to that
        // notification can already call show and receive its events.
        this.adapter.ad = appOpenAd;
        appOpenAd.setOnPaidEventListener(new AppOpenPaidListener(this));
        this.adapter.ad.setFullScreenContentCallback(new AppOpenCallback(this));
        this.adapter.notifyLoaded();
    }
}
