/*
 * Passes each location fix to the CityLocator's startGeocoder with the stored forceUpdate flag and
 * callback. Unlike LocationFlagListener, it sets no completion flag. LocationRetryCallback uses it
 * for its retry request.
 */
package location;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

import locationresult.LocationResultListener;

import java.util.Objects;

public final class LocationUpdateListener implements LocationResultListener {
    public final CityLocator fetcher;
    public final boolean forceUpdate;
    public final CityLocator.LocationCallback callback;

    @Override
    public final void onLocationChanged(Location location) {
        CityLocator locator = this.fetcher;
        boolean forceUpdate = this.forceUpdate;
        CityLocator.LocationCallback callback = this.callback;
        Intrinsics.checkNotNullParameter(locator, "this$0");
        Objects.toString(location);
        // Throws on a null fix, so startGeocoder is never given null.
        Intrinsics.checkNotNullExpressionValue(location, "location");
        locator.startGeocoder(forceUpdate, location, callback);
    }

    public LocationUpdateListener(CityLocator fetcher, boolean forceUpdate, CityLocator.LocationCallback callback) {
        this.fetcher = fetcher;
        this.forceUpdate = forceUpdate;
        this.callback = callback;
    }
}
