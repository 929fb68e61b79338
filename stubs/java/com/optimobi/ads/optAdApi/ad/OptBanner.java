// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// a banner ad unit of one size; with no fill, show() reports a failed show and gives no view.
package com.optimobi.ads.optAdApi.ad;

import android.view.ViewGroup;

import com.optimobi.ads.optAdApi.bean.OptBannerType;
import com.optimobi.ads.optAdApi.listener.OptAdRenderShowListener;
import com.optimobi.ads.optAdApi.renderview.IRenderView;

public class OptBanner extends OptAd {
    public OptBanner(String placementId, OptBannerType type) {
        super(placementId);
    }

    public IRenderView show(ViewGroup container, int backgroundColor, String positionId, OptAdRenderShowListener listener) {
        if (listener != null) {
            listener.onAdShowFailed(null, notReady());
        }
        return null;
    }
}
