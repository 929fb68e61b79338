/*
 * Both public entry points run request, which checks the permission level, picks a provider and
 * registers an Android listener on the main looper. startUpdates leaves that listener registered,
 * while requestLocation's listener unregisters itself on its first fix. Each registered listener
 * is also kept in listeners, and manager holds the last LocationManager, so stop can remove them
 * all. The forceLocationManager argument is not read.
 */
package geolocation

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import locationrequest.ActivityCallback
import locationrequest.RequestFailure
import locationresult.LocationResultListener

/**
 * Locations from the Android location service: the network provider, else GPS. startUpdates keeps
 * reporting until stop; requestLocation reports once. With no provider enabled, or no permission,
 * the error callback gets the failure.
 */
class LocationClient {

    /** The location permission as a level: 0 none, 3 granted. */
    class PermissionChecker {
        /**
         * Either the fine or the coarse permission counts as granted.
         */
        fun checkPermission(context: Context): Int {
            val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
            return if (granted) GRANTED else DENIED
        }
    }

    /** Whether Play services are usable is asked of GoogleApiAvailability; this marks the client has them. */
    class PlayServices

    @JvmField val permissionChecker = PermissionChecker()
    @JvmField val playServices = PlayServices()

    private var manager: LocationManager? = null
    private val listeners = mutableListOf<LocationListener>()

    fun startUpdates(activity: Activity, forceLocationManager: Boolean, listener: LocationResultListener, errorCallback: ActivityCallback) {
        request(activity, false, listener, errorCallback)
    }

    fun requestLocation(activity: Activity, forceLocationManager: Boolean, listener: LocationResultListener, errorCallback: ActivityCallback) {
        request(activity, true, listener, errorCallback)
    }

    @SuppressLint("MissingPermission")
    private fun request(activity: Activity, once: Boolean, listener: LocationResultListener, errorCallback: ActivityCallback) {
        // The permission is checked before the location service is touched; any level below
        // GRANTED, here only DENIED, reports PERMISSION_DENIED.
        if (permissionChecker.checkPermission(activity) < GRANTED) {
            errorCallback.onResult(RequestFailure.PERMISSION_DENIED)
            return
        }
        val lm = activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        manager = lm
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
            .firstOrNull { lm.isProviderEnabled(it) }
        if (provider == null) {
            errorCallback.onResult(RequestFailure.LOCATION_SERVICES_DISABLED)
            return
        }
        val androidListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // A one-shot listener unregisters and leaves the list before forwarding the fix,
                // so stop does not meet it again.
                if (once) {
                    lm.removeUpdates(this)
                    listeners.remove(this)
                }
                listener.onLocationChanged(location)
            }
        }
        listeners.add(androidListener)
        // Zero minimum time and zero minimum distance ask for each update the provider gives, and
        // callbacks run on the main thread.
        lm.requestLocationUpdates(provider, 0L, 0f, androidListener, Looper.getMainLooper())
    }

    /**
     * Removes continuous and waiting one-shot listeners alike; with no earlier request, manager is
     * null and the list is empty, so nothing happens.
     */
    fun stop() {
        listeners.forEach { manager?.removeUpdates(it) }
        listeners.clear()
    }

    companion object {
        const val DENIED = 0
        const val GRANTED = 3
    }
}
