/*
 * Callback holder with two captured references and an int selector. It serves a deferred
 * computation, an activity-created hook and a listener event. Each method casts the references
 * without checks, so the pair must match the callback in use.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.mediation.debugger.ui.a.d_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import r9.q_2;

import x9.m_2;

public final class z_2 implements p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, z9.a_2.a_3, ListenerSet.Event {

    /**
     * Read only by invoke: 0 selects the a_2.c branch, and every other value selects
     * AnalyticsCollector.c.
     */
    public final int n;
    public final Object t;
    public final Object u;

    public z_2(Object o1, Object o2, int kind) {
        n = kind;
        t = o1;
        u = o2;
    }

    @Override
    public final Object execute() {
        m_2 showFullscreenAd = (m_2) t;
        q_2 maxAd = (q_2) u;
        // Calls m0 on the c field of the first captured object, passing the second, and returns
        // that result unchanged.
        return showFullscreenAd.c.m0(maxAd);
    }

    @Override
    public final void invoke(Object listener) {
        switch (n) {
            case 0:
                a_2.c((b_2.a_2) t, (String) u, (b_2) listener);
                break;
            default:
                AnalyticsCollector.c((AnalyticsListener.EventTime) t, (Player.Commands) u, (AnalyticsListener) listener);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // The cast throws ClassCastException if this hook fires for any other activity type.
        MaxDebuggerAdUnitDetailActivity adUnitDetailActivity = (MaxDebuggerAdUnitDetailActivity) activity;
        d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) t, (o_2) u, adUnitDetailActivity);
    }
}
