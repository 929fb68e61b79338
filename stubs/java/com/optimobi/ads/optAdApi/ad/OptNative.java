// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// a native ad unit; with no fill, show() reports a failed show and gives no view.
package com.optimobi.ads.optAdApi.ad;

import android.view.ViewGroup;

import com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener;
import com.optimobi.ads.optAdApi.renderview.IRenderView;

public class OptNative extends OptAd {
    public OptNative(String placementId) {
        super(placementId);
    }

    public IRenderView show(ViewGroup container, String positionId, int style, OptAdRenderShowListener listener) {
        if (listener != null) {
            listener.onAdShowFailed(null, notReady());
        }
        return null;
    }
}
