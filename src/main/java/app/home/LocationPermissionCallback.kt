/*
 * Handles the runtime location permission answer. When it is granted, the city location is
 * refreshed from the hosting activity and then the location guide event is sent. A denial is
 * ignored.
 */
package app.home

import com.hjq.permissions.OnPermissionCallback

import location.CityLocator

class LocationPermissionCallback(private val fragment: CitySearchFragment) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
        CityLocator.refreshLocation(fragment.requireActivity())
        fragment.sendLocationGuideEvent()
    }

    override fun onDenied(permissions: MutableList<String>?, all: Boolean) {
    }
}
