/*
 * Adapts the Meta rewarded video SDK to BaseAdapter: load or loadWithBid creates a RewardedVideoAd
 * on the application context, with fail-on-cache-failure turned on and a RewardedListener that
 * reports failure, load, click, impression, reward and close to the base class. show displays the
 * loaded video and resets clickCount. The listener compares that count with the configured click
 * limit and finishes the ad activity early when the limit is reached. release destroys the ad and
 * clears the field.
 */
package app.meta;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.z_2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.S2SRewardedVideoAdListener;
import com.optimobi.ads.admanager.log.AdLog;

import adapter.AdAdapterContext;
import adapter.BaseAdapter;
import bidding.BidResult;
import config.AdConfigManager;
import core.AppContextHolder;
import lifecycle.activity.AppStateHolder;

import java.util.Map;

public final class RewardedAdLoader extends BaseAdapter {

    /**
     * Null before a load and after release; show returns false while it is null.
     */
    public RewardedVideoAd rewardedVideoAd;

    public String adId = "";
    /**
     * Clicks since the last show, checked against the configured limit in onAdClicked.
     */
    public int clickCount = 0;

    public RewardedAdLoader(final AdAdapterContext context) {
        super(context, 2);
    }

    @Override
    public final void release() {
        // The local copy lets destroy and the reset act on one instance; a second release does
        // nothing.
        final RewardedVideoAd ad = rewardedVideoAd;
        if (ad != null) {
            ad.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public final void load(final String adId, final Map<String, Object> extraInfo) {
        this.adId = adId;
        AdLog.d("third", "[Meta] [\u6fc0\u52b1] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + adId);
        final Context context = AppContextHolder.get().getContext();
        rewardedVideoAd = new RewardedVideoAd(context, adId);
        final RewardedVideoAdListener listener = new RewardedListener();
        // With fail-on-cache-failure turned on, a video that cannot be cached is reported through
        // onError rather than as a successful load.
        final RewardedVideoAd.RewardedVideoLoadAdConfig config = rewardedVideoAd.buildLoadAdConfig().withAdListener(listener)
                .withFailOnCacheFailureEnabled(true)
                .build();
        rewardedVideoAd.loadAd(config);
    }

    @Override
    public final void loadWithBid(final String adId, final BidResult bidResult) {
        this.adId = adId;
        AdLog.d("third", "[Meta] [\u6fc0\u52b1] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + adId);
        final Context context = AppContextHolder.get().getContext();
        rewardedVideoAd = new RewardedVideoAd(context, adId);
        final RewardedVideoAdListener listener = new RewardedListener();
        // Identical to load apart from attaching bidResult.bid; the same cache-failure option is
        // set.
        final RewardedVideoAd.RewardedVideoLoadAdConfig config = rewardedVideoAd.buildLoadAdConfig().withBid(bidResult.bid)
                .withAdListener(listener)
                .withFailOnCacheFailureEnabled(true)
                .build();
        rewardedVideoAd.loadAd(config);
    }

    @Override
    public final boolean show(@Nullable final Activity activity) {
        AdLog.d("third", "[Meta] [\u6fc0\u52b1] \u5f00\u59cb\u8c03\u7528show\uff0cadId\uff1a" + adId);
        if (null == rewardedVideoAd) {
            return false;
        }
        // Resetting here makes the click limit apply per display of the video.
        clickCount = 0;
        AdLog.d("third", "[Meta] [\u6fc0\u52b1] \u5f00\u59cbshow\uff0cadId\uff1a" + adId);
        rewardedVideoAd.show();
        return true;
    }

    public final class RewardedListener implements S2SRewardedVideoAdListener {

        @Override
        public final void onAdClicked(final Ad ad) {
            AdLog.d("third", "[Meta] [\u6fc0\u52b1] \u70b9\u51fb\uff1a" + adId);
            // Every click is forwarded before counting. With a limit of 3, the third click after
            // show finishes the ad activity and reports onClosed; a limit of 0 or less turns this
            // off.
            onClicked();
            clickCount++;
            // Close the ad activity once the configured click limit is reached
            final int clickLimit = AdConfigManager.getConfig().getClickLimit();
            if (clickLimit > 0 && clickCount >= clickLimit) {
                final Activity activity = AppStateHolder.activityStack.current();
                if (null != activity && z_2.d(activity, "com.facebook.ads") && !activity.isFinishing()) {
                    activity.finish();
                    onClosed();
                }
            }
        }

        @Override
        public final void onError(final Ad ad, final AdError adError) {
            AdLog.d("third", "[Meta] [\u6fc0\u52b1] \u52a0\u8f7d\u5931\u8d25\uff0cadId\uff1a" + adId + " code\uff1a" + adError.getErrorCode() + " message\uff1a" + adError.getErrorMessage());
            // The first argument is always -1001, passed along with the SDK error code and
            // message.
            onFailed(-1001, adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public final void onAdLoaded(final Ad ad) {
            AdLog.d("third", "[Meta] [\u6fc0\u52b1] \u52a0\u8f7d\u6210\u529f\uff0cadId\uff1a" + adId);
            onLoaded();
        }

        @Override
        public final void onLoggingImpression(final Ad ad) {
            AdLog.d("third", "[Meta] [\u6fc0\u52b1] show\u6210\u529f\uff0cadId\uff1a" + adId);
            onImpression();
            // Impression and shown are both reported from this single SDK callback.
            onShown();
        }

        @Override
        public final void onRewardedVideoCompleted() {
            AdLog.d("third", "[Meta] [\u6fc0\u52b1] \u83b7\u5956\uff0cadId\uff1a" + adId);
            // Completion grants the reward through onRewarded with an amount of 1. Reward
            // therefore depends only on this client-side event.
            onRewarded(1);
        }

        @Override
        public final void onRewardedVideoClosed() {
            AdLog.d("third", "[Meta] [\u6fc0\u52b1] \u5173\u95ed\uff0cadId\uff1a" + adId);
            // A close forced by the click limit calls onClosed separately from this callback.
            onClosed();
        }

        @Override
        public final void onRewardServerSuccess() {

        }

        @Override
        public final void onRewardServerFailed() {

        }
    }
}
