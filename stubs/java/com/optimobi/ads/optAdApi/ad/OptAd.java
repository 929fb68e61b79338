// Stand-in for the optimobi ad mediation SDK (com.optimobi.ads), not served: ads are not rebuilt,
// the part that every ad unit shares: nothing ever loads, so a load ends with no fill and
// isReady() gives null.
package com.optimobi.ads.optAdApi.ad;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

public abstract class OptAd {
    private final String placementId;

    protected OptAd(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    private boolean loadComplete;

    /** True once a load has ended (here always with no fill). */
    public boolean isLoadComplete() {
        return loadComplete;
    }

    public void loadAd(boolean includeAsBackup, OptAdLoadListener listener) {
        loadComplete = true;
        if (listener != null) {
            listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, noFill());
        }
    }

    /** The stand-in loads nothing by itself, so there is nothing to stop. */
    public void stopAutoLoad() {
    }

    public OptAdInfo isReady() {
        return null;
    }

    public void shouldShow(String positionId) {
    }

    protected static OptAdError noFill() {
        return new OptAdError(OptAdErrorEnum.ERROR_LOAD_WF_NO_AD);
    }

    protected static OptAdError notReady() {
        return new OptAdError(OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL);
    }
}
