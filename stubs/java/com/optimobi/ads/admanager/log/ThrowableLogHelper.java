// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// its report of caught exceptions, written to android.util.Log.
package com.optimobi.ads.admanager.log;

import android.util.Log;

public final class ThrowableLogHelper {
    private ThrowableLogHelper() {
    }

    public static void exception(Throwable t) {
        Log.w("OptAd", "exception", t);
    }
}
