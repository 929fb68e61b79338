/*
 * Implements AdPlacementRepository's rule callback for a single load request. It either reports a
 * missing configuration to the listener or loads the placement through a shared AdLoader. Loaders
 * are kept per placement id in PlacementLoaderCache, created on first use from the placement's
 * rule, and reused by later requests. An auto-load request is started and then paused at once when
 * the app is in the background and the ad options disable background auto-load.
 */
package ads.placement;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import config.AdConfigManager;
import config.AdPlacementRepository;
import loader.AdLoader;
import lifecycle.AppLifecycleTracker;

public final class PlacementLoadTask implements AdPlacementRepository.AdRuleCallback {

    public final PlacementLoaderCache loaderCache;
    public final String placementId;
    public final OptAdLoadListener listener;
    public final boolean autoLoad;

    public PlacementLoadTask(PlacementLoaderCache loaderCache, String placementId, OptAdLoadListener listener, boolean autoLoad) {
        this.loaderCache = loaderCache;
        this.placementId = placementId;
        this.listener = listener;
        this.autoLoad = autoLoad;
    }

    @Override
    public void onConfigMissing() {
        // With a null listener, the failure is not reported anywhere.
        if (listener != null) {
            OptAdError error = new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg());
            listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, error);
        }
    }

    @Override
    public void loadPlacement() {
        // The cache's map is raw, hence the cast.
        AdLoader adLoader = (AdLoader) loaderCache.loaders.get(placementId);
        if (adLoader == null) {
            // createLoader returns null when the placement has no rule or setting, and that case
            // is reported the same way as a missing config.
            adLoader = loaderCache.createLoader(placementId);
            if (adLoader != null) {
                loaderCache.loaders.put(placementId, adLoader);
            } else {
                if (listener != null) {
                    OptAdError error = new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg());
                    listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, error);
                }
                return;
            }
        }
        adLoader.load(autoLoad, listener);
        // The pause comes after load and applies only to auto-load requests, when adOptions exists
        // and disables background auto-load, and the app is not in the foreground.
        if (autoLoad && AdConfigManager.getInstance().adOptions != null && AdConfigManager.getInstance().adOptions.isDisableAutoLoadInBackground() && !AppLifecycleTracker.Holder.INSTANCE.isForeground) {
            adLoader.pauseAutoLoad();
        }
    }
}
