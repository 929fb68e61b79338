// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// banner sizes.
package com.optimobi.ads.optAdApi.bean;

public enum OptBannerType {
    TYPE_BANNER_320_50
}
