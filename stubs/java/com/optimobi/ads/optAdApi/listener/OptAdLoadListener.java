// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// the load listener.
package com.optimobi.ads.optAdApi.listener;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;
import com.optimobi.ads.optAdApi.bean.OptStatus;

public interface OptAdLoadListener {
    void onAdLoadEnd(OptStatus status, OptAdInfo info, OptAdError error);

    void cannotConcurrencyLoadByPlacementIsLoading();
}
