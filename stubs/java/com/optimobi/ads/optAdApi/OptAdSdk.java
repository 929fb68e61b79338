// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// so the SDK keeps its configuration and every ad answers with no fill.
package com.optimobi.ads.optAdApi;

import android.content.Context;

import com.optimobi.ads.optAdApi.config.OptAdSdkConfig;

public final class OptAdSdk {
    private static volatile OptAdSdkConfig config;

    private OptAdSdk() {
    }

    public static void initialize(Context context, OptAdSdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static void reportRegister(Context context) {
    }
}
