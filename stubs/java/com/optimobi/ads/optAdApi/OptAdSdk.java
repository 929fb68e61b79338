// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// so the SDK keeps its configuration and every ad answers with no fill.
package com.optimobi.ads.optAdApi;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import com.optimobi.ads.optAdApi.config.OptAdSdkConfig;

public final class OptAdSdk {
    private static volatile OptAdSdkConfig config;
    private static volatile WeakReference<Activity> baseActivity;

    private OptAdSdk() {
    }

    public static void initialize(Context context, OptAdSdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static boolean isInitialize() {
        return config != null;
    }

    public static void setBaseActivity(Activity activity) {
        baseActivity = new WeakReference<>(activity);
    }

    public static void reportRegister(Context context) {
    }
}
