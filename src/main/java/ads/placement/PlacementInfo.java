/*
 * Pairs a placement id with its PlacementConfig; the constructor sets only the id and leaves
 * config null.
 */
package ads.placement;

import model.PlacementConfig;

public final class PlacementInfo {

    public String placementId;
    public PlacementConfig config;

    public PlacementInfo(String placementId) {
        this.placementId = placementId;
    }
}
