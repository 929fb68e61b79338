/*
 * Supplies this package's ad adapters for the splash, banner, interstitial, native and
 * reward-video formats, each built around the context it is given. Rewarded interstitial, the win,
 * loss and bid notice builders and the initializer class all return null, and init does nothing.
 * Callers must treat a null from this factory as "not supported".
 */
package ads.topon;

import android.app.Application;

import callback.LossReason;

import mediation.AdAdapter;
import mediation.AdAdapterContext;
import mediation.BaseAdapter;
import mediation.NativeAdapterContext;

import platform.AdFactory;
import platform.PlatformInitializer;

public final class SplashAdFactory extends AdFactory {
    @Override
    public final AdAdapter createSplashAd(AdAdapterContext adapterContext) {
        return new TopOnSplashPlatform(adapterContext);
    }

    @Override
    public final BaseAdapter createBannerAd(AdAdapterContext adapterContext) {
        return new ToponBannerAd(adapterContext);
    }

    @Override
    public final BaseAdapter createInterstitialAd(AdAdapterContext adapterContext) {
        return new ToponInterstitialAd(adapterContext);
    }

    @Override
    public final AdAdapter createNativeAd(NativeAdapterContext nativeContext) {
        return new ToponNativeAdapter(nativeContext);
    }

    @Override
    public final BaseAdapter createRewardVideoAd(AdAdapterContext adapterContext) {
        return new ToponRewardVideoAdapter(adapterContext);
    }

    @Override
    public final BaseAdapter createRewardedInterstitialAd(AdAdapterContext adapterContext) {
        // No rewarded-interstitial adapter is offered here, so callers get null.
        return null;
    }

    @Override
    public final String buildWinNotice(String str, double d3) {
        return null;
    }

    @Override
    public final Class<? extends PlatformInitializer> getInitializerClass() {
        return null;
    }

    @Override
    public final String buildLossNotice(String str, double d3, LossReason lossReason) {
        return null;
    }

    @Override
    public final String buildBidNotice(String str, double d3) {
        return null;
    }

    /**
     * Nothing is initialized and the Application argument is ignored.
     */
    @Override
    public final void init(Application application) {
    }
}
