/*
 * Holds one target and a branch selector n, and run performs the selected step. Besides an
 * ad-request callback and switching the main screen to its local tab, the last branch reports the
 * outcome of a waterfall load to its listener, based on whatever ads the pool holds for the
 * loader's placement.
 */
package com.amazon.device.ads;

import com.telrenia.android.localnews.ui.MainActivity;
import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import kotlin.jvm.internal.Intrinsics;

import waterfall.WaterfallLoader;

import java.util.List;

import pool.PooledAd;

// Runs one of several deferred actions on the captured target t; n selects the action.
public final class r_2 implements Runnable {
    public final Object t;
    public final int n;

    public r_2(Object obj, int i) {
        this.n = i;
        this.t = obj;
    }

    @Override
    public final void run() {
        int i = this.n;
        Object obj = this.t;
        switch (i) {
            case 0:
                DTBAdRequest.c((DTBAdRequest) obj);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj;
                MainActivity.IntentFactory intentFactory = MainActivity.INTENT_FACTORY;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.selectLocalTab();
                return;
            default:
                WaterfallLoader loader = (WaterfallLoader) obj;
                // The outcome depends only on the pool's contents for this placement at the moment
                // the task runs.
                List loadedAds = loader.getAdPool().getLoadedAds(loader.placementId);
                if (loadedAds.size() != 0) {
                    OptAdLoadListener optAdLoadListener = loader.loadListener;
                    if (optAdLoadListener != null) {
                        // On success, the listener receives the adInfo of the ad at index 0 and a
                        // null error; when the pool holds several ads, the others are not reported
                        // here.
                        optAdLoadListener.onAdLoadEnd(OptStatus.STATUS_SUCCESS, ((PooledAd) loadedAds.get(0)).actualAd.adInfo, null);
                        return;
                    }
                    return;
                }
                OptAdLoadListener optAdLoadListener2 = loader.loadListener;
                if (optAdLoadListener2 != null) {
                    OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_LOAD_WF_NO_AD;
                    // An empty pool reports STATUS_FAILED with no ad info and an
                    // ERROR_LOAD_WF_NO_AD error. In both branches, a null listener means the
                    // result is dropped.
                    optAdLoadListener2.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
                    return;
                }
                return;
        }
    }
}
