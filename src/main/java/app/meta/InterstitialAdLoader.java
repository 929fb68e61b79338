/*
 * Adapts the Meta interstitial SDK to the shared BaseAdapter lifecycle: load or loadWithBid
 * creates a fresh InterstitialAd on the application context and attaches an InterstitialListener,
 * whose callbacks report failure, load, click, impression and dismissal to the base class. show
 * can only display an ad that a load call has already created, and release destroys it. The outer
 * class and the listener share the adId and clickCount fields. clickCount restarts at zero on each
 * show and closes the ad automatically once a configured click limit is reached.
 */
package app.meta;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.z_2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.optimobi.ads.admanager.log.AdLog;

import adapter.AdAdapterContext;
import adapter.BaseAdapter;
import bidding.BidResult;
import config.AdConfigManager;
import core.AppContextHolder;
import lifecycle.activity.AppStateHolder;

import java.util.Map;

public final class InterstitialAdLoader extends BaseAdapter {

    /**
     * Null until load or loadWithBid runs, and null again after release; show returns false while
     * it is null.
     */
    public InterstitialAd interstitialAd;

    public String adId = "";
    /**
     * Counts clicks since the last show, and onAdClicked compares it against the configured click
     * limit.
     */
    public int clickCount = 0;

    public InterstitialAdLoader(final AdAdapterContext context) {
        super(context, 1);
    }

    @Override
    public final void release() {
        // Reading into a local makes destroy and the null assignment act on the same instance; a
        // second release sees null and does nothing.
        final InterstitialAd ad = interstitialAd;
        if (ad != null) {
            ad.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public final boolean closeIfShowing() {
        // Finishes the current activity only when z_2.d accepts it with the SDK package string and
        // it is not already finishing, then reports the close. Otherwise it returns false so the
        // caller knows nothing was closed.
        final Activity activity = AppStateHolder.activityStack.current();
        if (z_2.d(activity, "com.facebook.ads") && !activity.isFinishing()) {
            activity.finish();
            onClosed();
            return true;
        }
        return false;
    }

    @Override
    public final void load(final String adId, final Map<String, Object> extraInfo) {
        this.adId = adId;
        AdLog.d("third", "[Meta] [\u63d2\u9875] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + adId);
        final Context context = AppContextHolder.get().getContext();
        // Each call builds a new instance on the application context, not on an activity, and
        // overwrites the field.
        interstitialAd = new InterstitialAd(context, adId);
        final InterstitialAdListener listener = new InterstitialListener();
        final InterstitialAd.InterstitialLoadAdConfig config = interstitialAd.buildLoadAdConfig().withAdListener(listener).build();
        interstitialAd.loadAd(config);
    }

    @Override
    public final void loadWithBid(final String adId, final BidResult bidResult) {
        this.adId = adId;
        AdLog.d("third", "[Meta] [\u63d2\u9875] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + adId);
        final Context context = AppContextHolder.get().getContext();
        interstitialAd = new InterstitialAd(context, adId);
        final InterstitialAdListener listener = new InterstitialListener();
        // Identical to load except that bidResult.bid is attached to the load request.
        final InterstitialAd.InterstitialLoadAdConfig config = interstitialAd.buildLoadAdConfig().withBid(bidResult.bid).withAdListener(listener).build();
        interstitialAd.loadAd(config);
    }

    @Override
    public final boolean show(@Nullable final Activity activity) {
        AdLog.d("third", "[Meta] [\u63d2\u9875] \u5f00\u59cb\u8c03\u7528show\uff0cadId\uff1a" + adId);
        if (null == interstitialAd) {
            return false;
        }
        // Resetting here makes the click limit count per display, not over the ad's whole
        // lifetime.
        clickCount = 0;
        AdLog.d("third", "[Meta] [\u63d2\u9875] \u5f00\u59cbshow\uff0cadId\uff1a" + adId);
        // True means only that show was requested; the shown event arrives later through
        // onLoggingImpression.
        interstitialAd.show();
        return true;
    }

    public final class InterstitialListener implements InterstitialAdListener {

        @Override
        public final void onError(final Ad ad, final AdError adError) {
            AdLog.d("third", "[Meta] [\u63d2\u9875] \u52a0\u8f7d\u5931\u8d25\uff0cadId\uff1a" + adId + " code\uff1a" + adError.getErrorCode() + " message\uff1a" + adError.getErrorMessage());
            // The first argument is always -1001, passed along with the SDK's own error code and
            // message.
            onFailed(-1001, adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public final void onAdLoaded(final Ad ad) {
            AdLog.d("third", "[Meta] [\u63d2\u9875] \u52a0\u8f7d\u6210\u529f\uff0cadId\uff1a" + adId);
            onLoaded();
        }

        @Override
        public final void onAdClicked(final Ad ad) {
            AdLog.d("third", "[Meta] [\u63d2\u9875] \u70b9\u51fb\uff1a" + adId);
            // onClicked is reported before the count changes, so every click is forwarded,
            // including one that then triggers a close.
            onClicked();
            clickCount++;
            // Close the ad activity once the configured click limit is reached
            final int clickLimit = AdConfigManager.getConfig().getClickLimit();
            // A limit of 0 or less turns the rule off. With a limit of 2, the first click only
            // counts, and the second click after show finishes the ad activity and reports
            // onClosed.
            if (clickLimit > 0 && clickCount >= clickLimit) {
                final Activity activity = AppStateHolder.activityStack.current();
                if (null != activity && z_2.d(activity, "com.facebook.ads") && !activity.isFinishing()) {
                    activity.finish();
                    onClosed();
                }
            }
        }

        @Override
        public final void onLoggingImpression(final Ad ad) {
            AdLog.d("third", "[Meta] [\u63d2\u9875] show\u6210\u529f\uff0cadId\uff1a" + adId);
            onImpression();
            // Impression and shown are both reported from this single SDK callback, in that order.
            onShown();
        }

        @Override
        public final void onInterstitialDisplayed(final Ad ad) {

        }

        @Override
        public final void onInterstitialDismissed(final Ad ad) {
            AdLog.d("third", "[Meta] [\u63d2\u9875] \u5173\u95ed\uff0cadId\uff1a" + adId);
            // A close forced by the click limit also calls onClosed itself, apart from this
            // dismissal callback.
            onClosed();
        }
    }
}
