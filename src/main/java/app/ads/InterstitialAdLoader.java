/*
 * Loads interstitial ads by overriding the hooks of BaseInterstitialAdLoader: the ad source is the
 * PlatformAdManager singleton, each adapter is a PlatformAdAdapter, and the type is the base
 * class's interstitial code. loadAd stores the auto-load flag and the listener in inherited fields
 * and then starts a load; stopAutoLoad clears the flag and stops loading.
 */
package app.ads;

import android.content.Context;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import adapter.AdAdapter;
import adapter.PlatformAdAdapter;
import loader.AdLoader;
import loader.BaseInterstitialAdLoader;
import manager.BaseAdManager;
import platform.PlatformAdManager;

public final class InterstitialAdLoader extends BaseInterstitialAdLoader implements AdLoader {

    public InterstitialAdLoader(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public final OptAdLoadListener getLoadListener() {
        return loadListener;
    }

    @Override
    public final AdAdapter createAdapter(Context context, String placementId, String unitId, OptAdInfoInner adInfo) {
        // Each adapter is built with this loader's inherited loadConfig, along with the caller's
        // context, ids and ad info.
        return new PlatformAdAdapter(context, placementId, unitId, adInfo, loadConfig);
    }

    @Override
    public final BaseAdManager getAdSource() {
        return PlatformAdManager.getInstance();
    }

    @Override
    public final int getAdType() {
        return BaseInterstitialAdLoader.AD_TYPE;
    }

    @Override
    public final void onLoadError(String errorCode, Object pair) {
        super.onLoadError(errorCode, pair);
    }

    @Override
    public final boolean isLoadComplete() {
        return super.isLoadComplete();
    }

    @Override
    public final void loadAd(boolean includeAsBackup, OptAdLoadListener callback) {
        // Both fields are set before startLoad runs, so the load it begins sees this call's flag
        // and listener.
        autoLoad = includeAsBackup;
        loadListener = callback;
        startLoad(false);
    }

    @Override
    public final void stopAutoLoad() {
        // The flag is cleared before stopLoad, so it already reads false while the stop runs.
        autoLoad = false;
        stopLoad();
    }
}
