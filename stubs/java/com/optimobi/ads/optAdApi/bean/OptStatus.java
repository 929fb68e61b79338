// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// how a load ended.
package com.optimobi.ads.optAdApi.bean;

public enum OptStatus {
    STATUS_SUCCESS, STATUS_FAILED
}
