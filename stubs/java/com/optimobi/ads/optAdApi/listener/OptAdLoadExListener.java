// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// the load listener that also hears of each network's load and of the first fill.
package com.optimobi.ads.optAdApi.listener;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;
import com.optimobi.ads.optAdApi.bean.OptStatus;

public interface OptAdLoadExListener extends OptAdLoadListener {
    void onInstanceLoadEnd(OptStatus status, OptAdInfo info, OptAdError error);

    void onAdLoadFirst(OptAdInfo info);
}
