/*
 * Holds the one AdManager, a BaseAdManager typed to AdPlacementConfig, created lazily under
 * double-checked locking.
 */
package app.ads.loader;

import admanager.BaseAdManager;

import adconfig.AdPlacementConfig;

public final class AdManager extends BaseAdManager<AdPlacementConfig> {
    public static volatile AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }
}
