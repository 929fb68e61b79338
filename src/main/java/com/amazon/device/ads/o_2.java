/*
 * Bundles several unrelated deferred tasks behind one Runnable, so one class can be posted to a
 * thread or executor for any of them. The int n, fixed at construction, picks the branch in run,
 * and u and t carry the objects that the branch casts back to concrete types. The branches forward
 * to a controller callback, log an app event, log a login heartbeat, notify a DRM listener, start
 * an interstitial ad load, and show an app-open ad. Instances share no state. The casts in run
 * succeed only if the constructor received values of the types that the chosen case expects.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Bundle;

import appopen.AppOpenAdapter;

import com.facebook.login.y_2;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.admanager.log.ThrowableLogHelper;
import com.optimobi.ads.optActualAd.ad.ActualAdAppOpen;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;

import admanager.adapter.InterstitialAdapter;
import admanager.adapter.InterstitialLoadCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import l8.t_2;

import o8.a_2;

import core.AppContextHolder;

// Runs one of several deferred actions; n selects the action, u and t hold its two captured values.
public final class o_2 implements Runnable {
    /**
     * Selects the branch of run: values 0 to 4 each have their own case, and any other value falls
     * through to the app-open show branch.
     */
    public final int n;
    public final Object u;
    public final Object t;

    /**
     * Stores obj in u and obj2 in t, so callers must pass the arguments in the order the chosen
     * case casts them; for case 4, the adapter comes first and the ad unit id second.
     */
    public o_2(Object obj, Object obj2, int i) {
        this.n = i;
        this.u = obj;
        this.t = obj2;
    }

    // Event-logging action: t is the event name, u its parameters.
    public o_2(String eventName, Bundle parameters) {
        // Fixing n at 1 routes run to the event-logging branch.
        this.n = 1;
        this.t = eventName;
        this.u = parameters;
    }

    @Override
    public final void run() {
        switch (this.n) {
            case 0:
                DTBAdMRAIDController.b((DTBAdMRAIDController) this.u, (String) this.t);
                return;
            case 1:
                String str = (String) this.t;
                Bundle bundle = (Bundle) this.u;
                // The branch body runs only when d9.a_2.b returns false for a_2.class, and any
                // Throwable raised inside it goes to d9.a_2.a instead of escaping run.
                if (!d9.a_2.b(a_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(str, "$eventName");
                        Intrinsics.checkNotNullParameter(bundle, "$parameters");
                        // A new logger is built on each run from t_2.a() and a null second
                        // argument, and d then receives the event name and bundle.
                        com.facebook.appevents.o_2 eventsLogger = new com.facebook.appevents.o_2(t_2.a(), (String) null);
                        eventsLogger.d(str, bundle);
                    } catch (Throwable th) {
                        d9.a_2.a(th, a_2.class);
                    }
                }
                return;
            case 2:
                y_2 logger = (y_2) this.u;
                Bundle bundle2 = (Bundle) this.t;
                y_2.a_2 companion = y_2.d;
                // Uses the same guard and catch pattern as case 1, keyed on y_2.class, and passes
                // the bundle to the logger's field b under the fixed name
                // fb_mobile_login_heartbeat.
                if (!d9.a_2.b(y_2.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(logger, "this$0");
                        Intrinsics.checkNotNullParameter(bundle2, "$bundle");
                        logger.b.a("fb_mobile_login_heartbeat", bundle2);
                    } catch (Throwable th2) {
                        d9.a_2.a(th2, y_2.class);
                    }
                }
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher.b((DrmSessionEventListener.EventDispatcher) this.u, (DrmSessionEventListener) this.t);
                return;
            case 4:
                InterstitialAdapter interstitialAdapter = (InterstitialAdapter) this.u;
                String str2 = (String) this.t;
                // Throws NullPointerException before any load starts if the adapter is null.
                Objects.requireNonNull(interstitialAdapter);
                try {
                    AdLog.d("third", "[A4G] [\u63d2\u9875] \u5f00\u59cb\u52a0\u8f7d\uff0cadId\uff1a" + str2);
                    // Load results arrive later through InterstitialLoadCallback, which receives
                    // the adapter and the ad unit id; run returns as soon as the request has
                    // started.
                    AdManagerInterstitialAd.load(AppContextHolder.getInstance().getContext(), str2, new AdManagerAdRequest.Builder().build(), new InterstitialLoadCallback(interstitialAdapter, str2));
                    return;
                } catch (Exception e) {
                    AdLog.d("third", "[A4G] [\u63d2\u9875] \u52a0\u8f7d\u5931\u8d25\uff0cadId\uff1a" + str2 + " code\uff1a-2006 message\uff1a" + ThrowableLogHelper.exception(e));
                    // An exception thrown while starting the load reaches the adapter as a load
                    // failure with code -2006 and the exception text, rather than propagating out
                    // of run.
                    interstitialAdapter.onAdLoadFailed(-2006, 0, "load interstitial exception, platformId = 4" + "error : " + ThrowableLogHelper.exception(e));
                    return;
                }
            default:
                ActualAdAppOpen actualAdAppOpen = (ActualAdAppOpen) this.u;
                Activity activity = (Activity) this.t;
                AppOpenAdapter adapter = actualAdAppOpen.adapter;
                // show is attempted only when an adapter exists. A null adapter or a false return
                // from show leads to onShowFailed, while a true return ends the branch with no
                // callback.
                if (adapter == null || !adapter.show(activity)) {
                    // This check separates the two failures: a null adapter reports
                    // ERROR_SHOW_ERROR_IS_NULL, and a refused show reports
                    // ERROR_SHOW_ERROR_CALL_SHOW_ERROR.
                    if (actualAdAppOpen.adapter == null) {
                        OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_SHOW_ERROR_IS_NULL;
                        actualAdAppOpen.onShowFailed(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg());
                        return;
                    }
                    OptAdErrorEnum optAdErrorEnum2 = OptAdErrorEnum.ERROR_SHOW_ERROR_CALL_SHOW_ERROR;
                    actualAdAppOpen.onShowFailed(optAdErrorEnum2.getCode(), 0, optAdErrorEnum2.getMsg());
                    return;
                }
                return;
        }
    }
}
