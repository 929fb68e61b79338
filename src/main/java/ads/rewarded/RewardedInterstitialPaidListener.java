/*
 * Turns each paid event of a rewarded interstitial into event data that carries the adapter's
 * source ids, then notifies and tracks it through the adapter.
 */
package ads.rewarded;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import ads.rewarded.RewardedInterstitialLoadTask.RewardedInterstitialLoadCallback;
import util.PriceUtil;
import event.AdEventData;
import cache.AdCacheManager;

public final class RewardedInterstitialPaidListener implements OnPaidEventListener {
    public final RewardedInterstitialLoadCallback callback;
    public final double floorEcpm;

    public RewardedInterstitialPaidListener(RewardedInterstitialLoadCallback rewardedInterstitialLoadCallback, double floorEcpm) {
        this.callback = rewardedInterstitialLoadCallback;
        this.floorEcpm = floorEcpm;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        RewardedInterstitialLoadCallback rewardedInterstitialLoadCallback = this.callback;
        double floorPrice = this.floorEcpm;
        AdmobRewardedInterstitialAd adapter = rewardedInterstitialLoadCallback.loadTask.adapter;
        AdEventData eventData = AdRequestUtil.buildEventData(6, adValue, adapter.adSourceId, adapter.adSourceInstanceId);
        // With a floor, a paid eCPM whose normalized value differs from the loadedEcpm stored at
        // load replaces the cached price for the unit, and the event is marked as having a floor.
        if (floorPrice > 0.0d) {
            if (PriceUtil.normalizePrice(eventData.ecpm) != this.callback.loadTask.adapter.loadedEcpm) {
                AdCacheManager.getInstance().updateEcpm(callback.loadTask.adapter.adUnitId, eventData.ecpm);
            }
            eventData.hasFloor = true;
        }
        // Notify runs before tracking, and both receive the same event data, including any
        // hasFloor change.
        callback.loadTask.adapter.notifyPaidEvent(eventData);
        callback.loadTask.adapter.trackPaidEvent(eventData);
    }
}
