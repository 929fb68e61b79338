// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// the name under which an ad network's id is reported.
package com.optimobi.ads.optAdApi.bean;

public final class OptAdPlatform {
    private OptAdPlatform() {
    }

    public static String getPlatFormName(int platformId) {
        return platformId < 0 ? "unknown" : "platform_" + platformId;
    }
}
