package locationresult

import android.location.Location

/** Receives each location the location client reports. */
fun interface LocationResultListener {
    fun onLocationChanged(location: Location)
}
