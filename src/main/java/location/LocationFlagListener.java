/*
 * Takes a location fix, marks the shared completion flag, then hands the fix to the CityLocator's
 * geocoding step together with the stored retry flag and callback.
 */
package location;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

import locationresult.LocationResultListener;

import java.util.Objects;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class LocationFlagListener implements LocationResultListener {
    /**
     * Mutable box received from the caller, so whoever passed it sees element become true.
     */
    public final BooleanRef completedFlag;
    public final CityLocator fetcher;
    public final boolean allowRetry;
    public final CityLocator.LocationCallback callback;

    @Override
    public final void onLocationChanged(Location location) {
        BooleanRef isCallback = this.completedFlag;
        CityLocator locator = this.fetcher;
        boolean allowRetry = this.allowRetry;
        CityLocator.LocationCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(isCallback, "$isCallback");
        Intrinsics.checkNotNullParameter(locator, "this$0");
        Objects.toString(location);
        // The flag is set before the null check, so it stays true even when location is null and
        // the next check throws.
        isCallback.element = true;
        Intrinsics.checkNotNullExpressionValue(location, "location");
        // allowRetry goes through as startGeocoder's first argument.
        locator.startGeocoder(allowRetry, location, callback);
    }

    public LocationFlagListener(BooleanRef completedFlag, CityLocator fetcher, boolean allowRetry,
            CityLocator.LocationCallback callback) {
        this.completedFlag = completedFlag;
        this.fetcher = fetcher;
        this.allowRetry = allowRetry;
        this.callback = callback;
    }
}
