/*
 * Plugs the DTB ad SDK into the app's AdAdapter framework as a factory of per-format adapters.
 * Only createBanner and createInterstitial return objects: a new AmazonBannerAd or
 * AmazonInterstitialAd bound to the given context on every call. The native, rewarded-video,
 * rewarded and app-open factories, the three price formatters and getExtrasClass all return null.
 */
package app.ads.amazon;

import android.app.Application;

import an.LossReason;
import bn.AdAdapter;
import bn.AdExtras;
import cn.AdAdapterContext;
import cn.BaseAdapter;
import cn.NativeAdapter;
import cn.RewardedContext;

public final class AmazonAdAdapter extends AdAdapter {
    @Override
    public final NativeAdapter createNativeAd(AdAdapterContext context) {
        return null;
    }

    @Override
    public final BaseAdapter createBanner(AdAdapterContext context) {
        return new AmazonBannerAd(context);
    }

    @Override
    public final BaseAdapter createInterstitial(AdAdapterContext context) {
        return new AmazonInterstitialAd(context);
    }

    @Override
    public final NativeAdapter createRewardedVideo(RewardedContext context) {
        return null;
    }

    @Override
    public final BaseAdapter createRewarded(AdAdapterContext context) {
        return null;
    }

    @Override
    public final BaseAdapter createAppOpen(AdAdapterContext context) {
        return null;
    }

    @Override
    public final String formatBidPrice(String networkName, double price) {
        return null;
    }

    @Override
    public final String formatBidPriceLabel(String networkName, double price) {
        return null;
    }

    @Override
    public final String formatBidPriceWithExtra(String networkName, double price, LossReason lossReason) {
        return null;
    }

    @Override
    public final Class<? extends AdExtras> getExtrasClass() {
        return null;
    }

    /**
     * No SDK setup runs here, and the application argument is ignored.
     */
    @Override
    public final void init(Application application) {
    }
}
