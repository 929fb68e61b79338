// Stand-in for the geolocator plugin's PermissionUndefinedException (com.baseflow.geolocator,
// not served): thrown when the app declares no location permission in its manifest.
package com.baseflow.geolocator.errors;

public class PermissionUndefinedException extends Exception {
    public PermissionUndefinedException() {
        super("No location permissions are defined in the manifest.");
    }
}
