// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// a full-screen ad unit; with no fill, show() reports a failed show and gives no view.
package com.optimobi.ads.optAdApi.ad;

import android.app.Activity;

import com.optimobi.ads.optAdApi.listener.OptAdShowListener;
import com.optimobi.ads.optAdApi.renderview.IRenderView;

public class OptAppOpen extends OptAd {
    public OptAppOpen(String placementId) {
        super(placementId);
    }

    public IRenderView show(Activity activity, String positionId, OptAdShowListener listener) {
        if (listener != null) {
            listener.onAdShowFailed(null, notReady());
        }
        return null;
    }
}
