/*
 * Keeps one AdLoader per placement id and builds each loader from the strategy mode in that
 * placement's rule. PlacementLoadTask fills the map on first load. reloadPlacements later compares
 * each cached loader's strategy mode with the current rule. When the two differ, it stops the old
 * loader and builds a replacement; if the old one was auto-loading, it restarts loading with the
 * old listener.
 */
package ads.placement;

import android.content.Context;

import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;
import com.optimobi.ads.optBean.net.AdPlacementData;

import config.AdConfigManager;
import config.AdPlacementRepository;
import loader.AdLoader;
import strategy.MixLiteLoader;
import strategy.MixLoader;
import strategy.WaterfallLoader;
import app.AppContextHolder;
import lifecycle.AppLifecycleTracker;

import java.util.HashMap;
import java.util.Map;

public final class PlacementLoaderCache {

    /**
     * Raw map from placement id String to AdLoader, so readers cast values when they fetch them.
     */
    public HashMap loaders = new HashMap<>();

    public static volatile PlacementLoaderCache instance;

    /**
     * Double-checked lazy creation; the volatile field lets threads that skip the lock see a fully
     * built instance.
     */
    public static PlacementLoaderCache getInstance() {
        if (instance == null) {
            synchronized (PlacementLoaderCache.class) {
                if (instance == null) {
                    instance = new PlacementLoaderCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the rule or its setting is missing. Otherwise it builds a mix, waterfall
     * or mix-lite loader by strategy mode, and any other mode falls back to MixLoader.
     */
    public final AdLoader createLoader(String placementId) {
        Context context = AppContextHolder.getInstance().getContext();
        AdPlacementData.AdPlacementRule rule = AdPlacementRepository.getInstance().getPlacementRule(context, placementId);
        if (rule == null || rule.getSetting() == null) {
            return null;
        }
        if (rule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
            return new MixLoader(placementId);
        } else if (rule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_WATERFALL) {
            return new WaterfallLoader(placementId);
        } else if (rule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
            return new MixLiteLoader(placementId);
        } else {
            return new MixLoader(placementId);
        }
    }

    public final void reloadPlacements() {
        Context context = AppContextHolder.getInstance().getContext();
        // Replacing the value of an existing key does not change a HashMap's structure, so the put
        // inside this loop does not break the iteration.
        for (Object entry : this.loaders.entrySet()) {
            Map.Entry<String, AdLoader> loader = (Map.Entry) entry;
            AdLoader adLoader = loader.getValue();
            if (adLoader == null) {
                continue;
            }
            // The auto-load flag and listener are read from the old loader before it is stopped,
            // so they carry over to the replacement.
            boolean isAutoLoad = adLoader.isAutoLoad();
            String placementId = loader.getKey();
            OptAdLoadListener listener = adLoader.getLoadListener();
            AdPlacementData.AdPlacementRule newRule = AdPlacementRepository.getInstance().getPlacementRule(context, placementId);
            // A missing rule or setting keeps the current loader, and only a changed strategy mode
            // triggers a rebuild. For example, a cached MixLoader whose rule now says waterfall is
            // stopped and replaced by a WaterfallLoader.
            if (newRule != null && newRule.getSetting() != null && newRule.getSetting().getStrategyMode() != adLoader.getStrategyMode()) {
                adLoader.stopAutoLoad();
                adLoader = createLoader(placementId);
                if (adLoader != null) {
                    loaders.put(placementId, adLoader);
                    // A replacement for a loader that was not auto-loading is only put in the map;
                    // no load is started for it.
                    if (isAutoLoad) {
                        adLoader.load(true, listener);
                        if (AdConfigManager.getInstance().adOptions != null && AdConfigManager.getInstance().adOptions.isDisableAutoLoadInBackground() && !AppLifecycleTracker.Holder.INSTANCE.isForeground) {
                            adLoader.pauseAutoLoad();
                        }
                    }
                } else {
                    // When no replacement can be built, the stopped old loader stays in the map
                    // and its listener receives a no-config failure.
                    if (listener != null) {
                        OptAdError error = new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg());
                        listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, error);
                    }
                }
            }
        }
    }
}
