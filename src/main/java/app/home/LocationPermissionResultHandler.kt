package app.home

import android.Manifest

class LocationPermissionResultHandler(private val fragment: CitySearchFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val onLocationGranted = granted
        if (onLocationGranted) {
            fragment.sendLocationGuideEvent()
        } else {
            // When denied, fine and coarse location are passed to the vf.u_2.d object, and
            // LocationPermissionCallback to its c.
            val permissionRequest = vf.u_2.d(fragment)
            permissionRequest.b(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            permissionRequest.c(LocationPermissionCallback(fragment))
        }
    }
}
