// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// a banner ad unit of one size.
package com.optimobi.ads.optAdApi.ad;

import com.optimobi.ads.optAdApi.bean.OptBannerType;

public class OptBanner extends OptAd {
    public OptBanner(String placementId, OptBannerType type) {
        super(placementId);
    }
}
