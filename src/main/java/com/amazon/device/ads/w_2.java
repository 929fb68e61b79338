/*
 * Carries a selector n and two captured values, t and u, and run hands u to a method on t in one
 * of four ways. A metrics processor receives a list, a city search fragment starts a search for a
 * keyword, a share activity loads its share URI with a completion function, or a waterfall
 * loader's listener is told about the first loaded ad.
 */
package com.amazon.device.ads;

import com.telrenia.android.localnews.ui.share.ShareAppActivity;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.home.CitySearchFragment;

import waterfall.WaterfallLoader;

// Runs one of several deferred actions; n selects the action, t and u hold its two captured values.
public final class w_2 implements Runnable {
    public final int n;
    public final Object t;
    public final Object u;

    /**
     * Stores obj in t and obj2 in u, the reverse of o_2's constructor, so here the target comes
     * first.
     */
    public w_2(Object obj, Object obj2, int i) {
        this.n = i;
        this.t = obj;
        this.u = obj2;
    }

    @Override
    public final void run() {
        switch (this.n) {
            case 0:
                DTBMetricsProcessor.b((DTBMetricsProcessor) this.t, (List) this.u);
                return;
            case 1:
                CitySearchFragment citySearchFragment = (CitySearchFragment) this.t;
                String str = (String) this.u;
                Intrinsics.checkNotNullParameter(citySearchFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "$keyWord");
                // A search starts only while the fragment is attached; once it is detached, the
                // keyword is dropped.
                if (!citySearchFragment.isDetached()) {
                    citySearchFragment.startSearchCity(str);
                    return;
                }
                return;
            case 2:
                ShareAppActivity shareAppActivity = (ShareAppActivity) this.t;
                Function1 afterUriRun = (Function1) this.u;
                ShareAppActivity.Companion companion = ShareAppActivity.Companion;
                Intrinsics.checkNotNullParameter(shareAppActivity, "this$0");
                Intrinsics.checkNotNullParameter(afterUriRun, "$afterUriRun");
                shareAppActivity.loadShareUri(afterUriRun);
                // Clearing pendingUriTask after loadShareUri leaves the field null once this task
                // has run.
                shareAppActivity.pendingUriTask = null;
                return;
            default:
                WaterfallLoader loader = (WaterfallLoader) this.t;
                OptAdInfo optAdInfo = (OptAdInfo) this.u;
                OptAdLoadListener optAdLoadListener = loader.loadListener;
                if (optAdLoadListener != null) {
                    // onAdLoadFirst receives the OptAdInfo captured when this task was built, not
                    // the result of a fresh pool lookup; a null listener drops it.
                    optAdLoadListener.onAdLoadFirst(optAdInfo);
                    return;
                }
                return;
        }
    }
}
