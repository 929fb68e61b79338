/*
 * Forwards full-screen events of a loaded rewarded interstitial to its adapter, which it reaches
 * through the load callback's loadTask. Clicks and impressions use the weighted notify calls when
 * the ad source has a weight above -1, and the plain ones otherwise. Dismissals and show failures
 * always use the plain calls.
 */
package ads.rewarded;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.optimobi.ads.admanager.log.AdLog;

import ads.rewarded.RewardedInterstitialLoadTask.RewardedInterstitialLoadCallback;
import com.applovin.exoplayer2.m.y_2;

public final class RewardedInterstitialFullScreenCallback extends FullScreenContentCallback {
    public final RewardedInterstitialLoadCallback callback;

    public RewardedInterstitialFullScreenCallback(RewardedInterstitialLoadCallback rewardedInterstitialLoadCallback) {
        this.callback = rewardedInterstitialLoadCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        y_2.b(new StringBuilder("[Admob] [\u6fc0\u52b1\u5f0f\u63d2\u9875] \u70b9\u51fb\uff0cadId\uff1a"), this.callback.loadTask.adapter.adUnitId, "third");
        // Uses the adSourceId saved on the adapter when the ad loaded.
        int sourcePriWeight = AdRequestUtil.getSourceWeight(callback.loadTask.adapter.adSourceId);
        if (sourcePriWeight > -1) {
            callback.loadTask.adapter.notifyClickedWithWeight(sourcePriWeight);
        } else {
            callback.loadTask.adapter.notifyClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        y_2.b(new StringBuilder("[Admob] [\u6fc0\u52b1\u5f0f\u63d2\u9875] \u5173\u95ed\uff0cadId\uff1a"), this.callback.loadTask.adapter.adUnitId, "third");
        this.callback.loadTask.adapter.notifyClosed();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdLog.d("third", new StringBuilder("[Admob] [\u6fc0\u52b1\u5f0f\u63d2\u9875] show\u5931\u8d25\uff0cadId\uff1a")
                .append(this.callback.loadTask.adapter.adUnitId).append(" code\uff1a").append(adError.getCode()).append(" message\uff1a")
                .append(adError.toString()).toString());
        // The message joins the adapter tag, unit id and SDK error text, as in
        // "AdmobRewardedInterstitialAd | adId = X | ...".
        this.callback.loadTask.adapter.notifyShowFailed(-4001, adError.getCode(), this.callback.loadTask.adapter.tag + " | adId = " + this.callback.loadTask.adapter.adUnitId + " | " + adError.toString());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The reference is cleared as soon as the ad is on screen and before notifying, so the
        // adapter no longer holds an ad that has already been shown.
        this.callback.loadTask.adapter.rewardedInterstitialAd = null;
        y_2.b(new StringBuilder("[Admob] [\u6fc0\u52b1\u5f0f\u63d2\u9875] show\u6210\u529f\uff0cadId\uff1a"), this.callback.loadTask.adapter.adUnitId, "third");
        int sourcePriWeight = AdRequestUtil.getSourceWeight(callback.loadTask.adapter.adSourceId);
        if (sourcePriWeight > -1) {
            callback.loadTask.adapter.notifyShownWithWeight(sourcePriWeight);
        } else {
            callback.loadTask.adapter.notifyShown();
        }
    }
}
