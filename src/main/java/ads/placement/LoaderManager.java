/*
 * Lazily creates one process-wide LoaderManager, a BaseAdManager typed to PlacementConfig, using
 * double-checked locking. The volatile field lets threads that skip the lock see a fully built
 * instance.
 */
package ads.placement;

import manager.BaseAdManager;
import model.PlacementConfig;

public final class LoaderManager extends BaseAdManager<PlacementConfig> {

    public static volatile LoaderManager instance;

    public static LoaderManager getInstance(){
        if (instance == null) {
            synchronized (LoaderManager.class) {
                if (instance == null) {
                    instance = new LoaderManager();
                }
            }
        }
        return instance;
    }
}
