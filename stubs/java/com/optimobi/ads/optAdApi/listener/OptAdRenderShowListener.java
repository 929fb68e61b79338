// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// the show listener of ads drawn into a container.
package com.optimobi.ads.optAdApi.listener;

import com.optimobi.ads.optAdApi.bean.OptAdInfo;

public interface OptAdRenderShowListener extends OptAdShowListener {
    void onAdDelayReady();

    void onAdRefresh(OptAdInfo info);
}
