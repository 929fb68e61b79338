// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// the answer to IdCallback.getId.
package com.optimobi.ads.optAdApi.helper;

public interface OnIdGotCallback {
    void onIdGot(String id, int status);
}
