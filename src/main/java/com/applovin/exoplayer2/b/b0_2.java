/*
 * Runnable whose selector picks one of three jobs. It can report an audio codec error through the
 * audio event dispatcher, pass a listener to a DRM dispatcher helper, or record a "show" action
 * for a recommended news item.
 */
package com.applovin.exoplayer2.b;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.telrenia.android.localnews.model.News;
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent;

import kotlin.jvm.internal.Intrinsics;

import adapter.ForyouExposureTracker;

public final class b0_2 implements Runnable {

    public final int n;
    public final Object t;
    public final Object u;

    public b0_2(Object obj, Object obj2, int k) {
        n = k;
        t = obj;
        u = obj2;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                // g.a_2.j leads to the listener's c(Exception), the codec-error callback, not the
                // sink-error one.
                g.a_2.j((g.a_2) t, (Exception) u);
                break;
            case 1:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) t,
                        (DrmSessionEventListener) u);
                break;
            // Every selector other than 0 and 1 lands here.
            default:
                qp.t_2 refRecommendType = (qp.t_2) t;
                News news = (News) u;
                ForyouExposureTracker.ExposureDelayHelper helper = ForyouExposureTracker.exposureHelper;
                Intrinsics.checkNotNullParameter(refRecommendType, "$moduleType");
                Intrinsics.checkNotNullParameter(news, "$this_apply");
                // The module type's n field is cast to String, so it must hold a String or null,
                // or ClassCastException is thrown.
                RecommendModuleActionEvent.Companion.onEvent((String) refRecommendType.n, "show", news);
        }
    }
}
