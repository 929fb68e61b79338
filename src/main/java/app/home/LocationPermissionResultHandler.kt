/*
 * Acts on a yes/no location permission result. A granted result sends the fragment's location
 * guide event right away.
 */
package app.home

import com.hjq.permissions.XXPermissions

import android.Manifest

class LocationPermissionResultHandler(private val fragment: CitySearchFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val onLocationGranted = granted
        if (onLocationGranted) {
            fragment.sendLocationGuideEvent()
        } else {
            // When denied, fine and coarse location are asked for, with LocationPermissionCallback
            // as the answer.
            val permissionRequest = XXPermissions.with(fragment.requireContext())
            permissionRequest.permission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            // The guide event is then sent only from the callback's granted branch, so a second
            // refusal ends the flow silently.
            permissionRequest.request(LocationPermissionCallback(fragment))
        }
    }
}
