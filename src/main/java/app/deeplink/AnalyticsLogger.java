/*
 * Sends a named event with its parameters to Firebase Analytics, using the application context
 * from the app helper. It returns quietly when that context is null, and any Throwable is printed
 * rather than thrown, so callers never see a failure.
 */
package app.deeplink;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telrenia.android.localnews.NewsApplication;

/**
 * 记录事件
 */
public final class AnalyticsLogger {

    @SuppressLint("MissingPermission")
    public static void logEvent(String event, Bundle bundle) {
        try {
            NewsApplication.AppHelper appHelper = NewsApplication.Companion.getAppHelper();
            if (appHelper.getInstance().getApplicationContext() == null) {
                return;
            }
            FirebaseAnalytics.getInstance(appHelper.getInstance()
                    .getApplicationContext()).logEvent(event, bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
