/*
 * Handles a RequestFailure from an activity location request. It first sets the shared completion
 * flag, then retries through the locator's location client only when the activity is still alive,
 * app init is done and Google Play services report available. Otherwise it sends the error to the
 * callback. The retry uses a LocationUpdateListener and a LocationErrorCallback bound to the same
 * locator and callback.
 */
package location;

import android.app.Activity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.telrenia.android.localnews.NewsApplication;

import kotlin.jvm.internal.Intrinsics;

import locationrequest.ActivityCallback;
import locationrequest.RequestFailure;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Objects;

import kotlin.jvm.internal.Ref.BooleanRef;

import locationerror.LocationErrorCallback;
import locationresult.LocationResultListener;

public final class LocationRetryCallback implements ActivityCallback {
    public final BooleanRef completedFlag;
    /**
     * Weak, so this callback does not keep the activity alive. get() can return null once it is
     * collected.
     */
    public final WeakReference activityRef;

    public final CityLocator fetcher;
    public final boolean allowRetry;
    public final CityLocator.LocationCallback callback;

    @Override
    public final void onResult(RequestFailure resultCode) {
        BooleanRef isCallback = this.completedFlag;
        Reference activityReference = this.activityRef;
        CityLocator locator = this.fetcher;
        boolean forceUpdate = this.allowRetry;
        CityLocator.LocationCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(isCallback, "$isCallback");
        Intrinsics.checkNotNullParameter(activityReference, "$activityReference");
        Intrinsics.checkNotNullParameter(locator, "this$0");
        // Set before any check, so it is true whichever branch runs.
        isCallback.element = true;
        Activity activity = (Activity) activityReference.get();
        boolean isUsable = false;
        if (activity != null) {
            if (NewsApplication.Companion.getInitDone()) {
                // Throws if the location client has no playServices object, before availability is
                // checked.
                Objects.requireNonNull(locator.locationClient.playServices);
                // Play services classes may be missing on some devices
                try {
                    // 0 is ConnectionResult.SUCCESS, the only value that allows the retry.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == 0) {
                        isUsable = true;
                    }
                } catch (NoClassDefFoundError e) {
                }
            }
        }
        // isUsable stays false when the activity is gone, init is not done, services are
        // unavailable or the class lookup fails.
        if (isUsable) {
            LocationResultListener listener = new LocationUpdateListener(locator, forceUpdate, callback);
            LocationErrorCallback errorCallback = new LocationErrorCallback(locator, callback);
            locator.locationClient.requestLocation(activity, true, listener, errorCallback);
        } else {
            // Sends -2 and the failure's string form to the callback.
            locator.notifyError(callback, -2, resultCode.toString());
        }
    }

    public LocationRetryCallback(BooleanRef completedFlag, WeakReference activityRef, CityLocator fetcher,
            boolean allowRetry, CityLocator.LocationCallback callback) {
        this.completedFlag = completedFlag;
        this.activityRef = activityRef;
        this.fetcher = fetcher;
        this.allowRetry = allowRetry;
        this.callback = callback;
    }
}
