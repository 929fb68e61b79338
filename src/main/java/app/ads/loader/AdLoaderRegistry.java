/*
 * Keeps one ad loader per placement id in loaderMap and picks the loader class from the
 * placement's strategy mode. createLoader maps a placement rule to a Mix, Waterfall or MixLite
 * loader and returns null when no rule or setting exists. refreshStrategies walks the cached
 * loaders and swaps out each one whose mode no longer matches its rule, restarting auto-load on
 * the new one. AdLoadTask fills the map through createLoader, so a loader lives here until it is
 * replaced.
 */
package app.ads.loader;

import android.content.Context;

import adcore.AdConfigManager;
import adcore.AdPlacementRepository;

import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;
import com.optimobi.ads.optBean.net.AdPlacementData;

import adload.AdLoader;

import adstrategy.MixAdLoader;
import adstrategy.MixLiteAdLoader;
import adstrategy.WaterfallAdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import appcontext.AppContextHolder;

import lifecycle.AppState;

public final class AdLoaderRegistry {
    /**
     * Raw map from placement id to loader. AdLoadTask reads and writes it directly.
     */
    public HashMap loaderMap = new HashMap<>();

    public static volatile AdLoaderRegistry instance;

    /**
     * Lazy singleton: the volatile field and the second null check inside the lock make concurrent
     * first calls share one instance.
     */
    public static AdLoaderRegistry getInstance() {
        if (instance == null) {
            synchronized (AdLoaderRegistry.class) {
                if (instance == null) {
                    instance = new AdLoaderRegistry();
                }
            }
        }
        return instance;
    }

    public final void refreshStrategies() {
        Context context = AppContextHolder.getInstance().getContext();
        for (Map.Entry entry : (Set<Map.Entry>) loaderMap.entrySet()) {
            AdLoader adLoader = (AdLoader) entry.getValue();
            if (adLoader == null) {
                continue;
            }
            // autoLoad and listener are read before the old loader is stopped, so the replacement
            // can resume with the same state.
            boolean autoLoad = adLoader.isAutoLoad();
            String key = (String) entry.getKey();
            OptAdLoadListener listener = adLoader.getListener();
            AdPlacementData.AdPlacementRule rule = AdPlacementRepository.getInstance().getPlacementRule(context, key);
            // Replacement happens only when a rule with a setting exists and its mode differs. A
            // missing rule leaves the loader unchanged.
            if (rule != null && rule.getSetting() != null && rule.getSetting().getStrategyMode() != adLoader.getStrategyMode()) {
                adLoader.stopAutoLoad();
                AdLoader newAdLoader = createLoader(key);
                // If no loader can be built, the stopped old loader stays mapped and only the
                // listener is told.
                if (newAdLoader == null) {
                    if (listener != null) {
                        listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                    }
                    continue;
                }
                // The key already exists, so this put is not a structural change and the entrySet
                // iteration can continue.
                loaderMap.put(key, newAdLoader);
                if (autoLoad) {
                    newAdLoader.loadAd(true, listener);
                    AdConfigManager configManager = AdConfigManager.getInstance();
                    // Mirrors the pause rule in AdLoadTask.load: pause only when a config turns
                    // off background auto-load and the app is not in the foreground.
                    if (configManager.config != null && configManager.config.isDisableAutoLoadInBackground() && !AppState.AppStateHolder.INSTANCE.isForeground) {
                        newAdLoader.pauseAutoLoad();
                    }
                }
            }
        }
    }

    public final AdLoader createLoader(String placementId) {
        Context context = AppContextHolder.getInstance().getContext();
        AdPlacementData.AdPlacementRule rule = AdPlacementRepository.getInstance().getPlacementRule(context, placementId);
        // Null tells callers to report the no-config error.
        if (rule == null || rule.getSetting() == null) {
            return null;
        }

        if(rule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
            return new MixAdLoader(placementId);
        } else if (rule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_WATERFALL) {
            return new WaterfallAdLoader(placementId);
        } else if (rule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
            return new MixLiteAdLoader(placementId);
        }
        // Any other strategy mode also gets a MixAdLoader.
        return new MixAdLoader(placementId);
    }
}
