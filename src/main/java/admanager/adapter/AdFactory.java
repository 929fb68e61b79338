/*
 * Supplies this network's adapters to the platform's factory. Interstitial, rewarded video,
 * banner, app-open and native requests each get a new adapter bound to the given context. Splash,
 * the three price formatters and the event class all return null. Nothing is kept between calls,
 * so every create call yields an independent instance, and initialize has no set-up to do.
 */
package admanager.adapter;

import android.app.Application;

public final class AdFactory extends adplatform.AdFactoryBase {
    @Override // adplatform.AdFactoryBase
    public final void initialize(Application application) {
    }

    @Override // adplatform.AdFactoryBase
    public final adcore.BaseAdapter createInterstitial(adcore.AdAdapterContext adAdapterContext) {
        return new InterstitialAdapter(adAdapterContext);
    }

    @Override // adplatform.AdFactoryBase
    public final adcore.BaseAdapter createRewardedVideo(adcore.AdAdapterContext adAdapterContext) {
        return new RewardedVideoAdapter(adAdapterContext);
    }

    @Override // adplatform.AdFactoryBase
    public final adcore.BaseAdapter createBanner(adcore.AdAdapterContext adAdapterContext) {
        return new BannerAdapter(adAdapterContext);
    }

    @Override // adplatform.AdFactoryBase
    public final adcore.SimpleAdapter createAppOpen(adcore.AdAdapterContext adAdapterContext) {
        return new AppOpenAdapter(adAdapterContext);
    }

    @Override // adplatform.AdFactoryBase
    public final adcore.SimpleAdapter createNative(adcore.NativeAdContext nativeAdContext) {
        return new NativeAdapter(nativeAdContext);
    }

    @Override // adplatform.AdFactoryBase
    public final adcore.BaseAdapter createSplash(adcore.AdAdapterContext adAdapterContext) {
        // Returns null, so no splash adapter is built here and callers must accept a null result
        // for this format.
        return null;
    }

    @Override // adplatform.AdFactoryBase
    public final String formatPrice(String str, double d) {
        // None of the price formatters produce text; each returns null whatever the currency
        // string or amount.
        return null;
    }

    @Override // adplatform.AdFactoryBase
    public final Class<? extends adplatform.AdEvent> getEventClass() {
        return null;
    }

    @Override // adplatform.AdFactoryBase
    public final String formatPriceWithInfo(String str, double d, adcommon.AdPriceInfo priceInfo) {
        return null;
    }

    @Override // adplatform.AdFactoryBase
    public final String formatPriceLocal(String str, double d) {
        return null;
    }
}
