/*
 * Loads native ads in the same way as the other loaders: its overrides supply the
 * PlatformAdManager singleton as the ad source, a PlatformAdAdapter per request and
 * BaseNativeAdLoader's type code. loadAd records the auto-load flag and the listener, then calls
 * startLoad(false); stopAutoLoad turns the flag off and calls stopLoad.
 */
package app.ads;

import android.content.Context;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import adapter.AdAdapter;
import adapter.PlatformAdAdapter;
import loader.AdLoader;
import loader.BaseNativeAdLoader;
import manager.BaseAdManager;
import platform.PlatformAdManager;

public final class NativeAdLoader extends BaseNativeAdLoader implements AdLoader {

    public NativeAdLoader(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public final OptAdLoadListener getLoadListener() {
        return loadListener;
    }

    @Override
    public final AdAdapter createAdapter(Context context, String placementId, String unitId, OptAdInfoInner adInfo) {
        // The inherited loadConfig goes into every adapter this loader creates.
        return new PlatformAdAdapter(context, placementId, unitId, adInfo, loadConfig);
    }

    @Override
    public final BaseAdManager getAdSource() {
        return PlatformAdManager.getInstance();
    }

    @Override
    public final int getAdType() {
        return BaseNativeAdLoader.AD_TYPE;
    }

    /**
     * This override and isLoadComplete only delegate to the base class; they add final and no
     * behaviour.
     */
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
        // The flag and listener are assigned before startLoad, so that load uses the values passed
        // here.
        autoLoad = includeAsBackup;
        loadListener = callback;
        startLoad(false);
    }

    @Override
    public final void stopAutoLoad() {
        // autoLoad is set false first, then the running load is stopped.
        autoLoad = false;
        stopLoad();
    }
}
