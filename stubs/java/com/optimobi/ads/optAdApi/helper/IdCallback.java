// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// how the app hands the SDK its advertising id.
package com.optimobi.ads.optAdApi.helper;

public interface IdCallback {
    void getId(OnIdGotCallback callback);
}
