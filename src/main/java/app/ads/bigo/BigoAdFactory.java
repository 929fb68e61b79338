/*
 * Supplies the Bigo adapter for each ad format the ad layer asks for. Splash and rewarded get
 * full-screen adapters, while banner, native and native banner get view-based ones. Each create
 * method builds a fresh adapter around the context it is given, so the factory keeps no adapter
 * between requests.
 */
package app.ads.bigo;

import android.app.Application;

import adcore.AdAdapterContext;
import adcore.BaseAdapter;
import adcore.FullScreenAdContext;
import adcore.FullScreenAdapter;

import adplatform.AdFactory;
import adplatform.AdPlatform;

import bid.LossReason;

public final class BigoAdFactory extends AdFactory {
    @Override // adplatform.AdFactory
    public final String getPlatformName(String str, double d) {
        return null;
    }

    @Override // adplatform.AdFactory
    public final Class<? extends AdPlatform> getAdClass() {
        return null;
    }

    @Override // adplatform.AdFactory
    public final void initialize(Application application) {
    }

    @Override // adplatform.AdFactory
    public final FullScreenAdapter createSplashAd(AdAdapterContext context) {
        return new BigoSplashAd(context);
    }

    @Override // adplatform.AdFactory
    public final BaseAdapter createBannerAd(AdAdapterContext context) {
        // BigoBannerAd serves both standard banners and, when load receives type 1002, medium
        // rectangles.
        return new BigoBannerAd(context);
    }

    @Override // adplatform.AdFactory
    public final BaseAdapter createNativeAd(AdAdapterContext context) {
        return new BigoNativeAd(context);
    }

    @Override // adplatform.AdFactory
    public final FullScreenAdapter createRewardedAd(FullScreenAdContext context) {
        // Only the rewarded path takes a FullScreenAdContext; every other create method takes an
        // AdAdapterContext.
        return new BigoRewardedAd(context);
    }

    @Override // adplatform.AdFactory
    public final BaseAdapter createNativeBannerAd(AdAdapterContext context) {
        return new BigoNativeBannerAd(context);
    }

    @Override // adplatform.AdFactory
    public final BaseAdapter createMediumAd(AdAdapterContext context) {
        return null;
    }

    @Override // adplatform.AdFactory
    public final String getBidToken(String str, double d, LossReason lossReason) {
        return null;
    }

    @Override // adplatform.AdFactory
    public final String getPriceLabel(String str, double d) {
        return null;
    }
}
