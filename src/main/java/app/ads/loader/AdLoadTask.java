/*
 * Looks up or builds the ad loader for one placement and starts a load on it, acting as the rule
 * callback given to the placement repository. load reads the registry's shared loaderMap, builds
 * and caches a loader when none is held, then calls loadAd with the stored forceLoad flag and
 * listener. A forced load is paused again when the config turns off background auto-load and the
 * app is in the background. When no loader can be built, or onNoConfig is called, the listener
 * gets a failed result with the no-config error.
 */
package app.ads.loader;

import adcore.AdConfigManager;
import adcore.AdPlacementRepository;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import adload.AdLoader;

import lifecycle.AppState;

public final class AdLoadTask implements AdPlacementRepository.AdRuleCallback {
    public final String placementId;
    public final boolean forceLoad;

    public final OptAdLoadListener listener;
    public final AdLoaderRegistry registry;

    @Override
    public final void load() {
        AdLoader adLoader = (AdLoader) registry.loaderMap.get(placementId);
        if (adLoader == null) {
            adLoader = registry.createLoader(placementId);
            if (adLoader == null) {
                OptAdLoadListener optAdLoadListener = listener;
                if (optAdLoadListener != null) {
                    optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                    return;
                }
                return;
            }
            // Caching here lets later tasks and refreshStrategies reuse this same loader.
            registry.loaderMap.put(placementId, adLoader);
        }
        adLoader.loadAd(forceLoad, listener);
        if (forceLoad) {
            AdConfigManager configManager = AdConfigManager.getInstance();
            // Any one of these ends the method with auto-load still running: no config, background
            // auto-load not turned off, or app in foreground. For example, turned off and in
            // background reaches pauseAutoLoad.
            if (configManager.config == null || !configManager.config.isDisableAutoLoadInBackground() || AppState.AppStateHolder.INSTANCE.isForeground) {
                return;
            }
            adLoader.pauseAutoLoad();
        }
    }

    public AdLoadTask(AdLoaderRegistry registry, String placementId, OptAdLoadListener listener, boolean forceLoad) {
        this.registry = registry;
        this.placementId = placementId;
        this.listener = listener;
        this.forceLoad = forceLoad;
    }

    @Override
    public final void onNoConfig() {
        OptAdLoadListener optAdLoadListener = listener;
        if (optAdLoadListener != null) {
            optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
        }
    }
}
