/*
 * Loads rewarded ads by plugging the platform pieces into BaseRewardedAdLoader: the shared
 * PlatformAdManager instance as the source, a PlatformAdAdapter built with the inherited
 * loadConfig, and the rewarded type code. loadAd saves the auto-load flag and the listener and
 * then starts a load, and stopAutoLoad clears the flag and stops it.
 */
package app.ads;

import android.content.Context;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import adapter.AdAdapter;
import adapter.PlatformAdAdapter;
import loader.AdLoader;
import loader.BaseRewardedAdLoader;
import manager.BaseAdManager;
import platform.PlatformAdManager;

public final class RewardedAdLoader extends BaseRewardedAdLoader implements AdLoader {

    public RewardedAdLoader(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public final OptAdLoadListener getLoadListener() {
        return loadListener;
    }

    @Override
    public final AdAdapter createAdapter(Context context, String placementId, String unitId, OptAdInfoInner adInfo) {
        // Adapters get this loader's loadConfig in addition to the per-request context, ids and ad
        // info.
        return new PlatformAdAdapter(context, placementId, unitId, adInfo, loadConfig);
    }

    @Override
    public final BaseAdManager getAdSource() {
        return PlatformAdManager.getInstance();
    }

    @Override
    public final int getAdType() {
        return BaseRewardedAdLoader.AD_TYPE;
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
        // Setting the flag and listener before startLoad means the new load reports to this call's
        // listener.
        autoLoad = includeAsBackup;
        loadListener = callback;
        startLoad(false);
    }

    @Override
    public final void stopAutoLoad() {
        // Turning autoLoad off precedes stopLoad, so the flag is false by the time loading stops.
        autoLoad = false;
        stopLoad();
    }
}
