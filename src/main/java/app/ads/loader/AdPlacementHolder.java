/*
 * Pairs a placement id with its AdPlacementConfig, which starts null.
 */
package app.ads.loader;

import adconfig.AdPlacementConfig;

public final class AdPlacementHolder {
    public AdPlacementConfig config;
    public String placementId;

    public AdPlacementHolder(String placementId) {
        this.placementId = placementId;
    }
}
