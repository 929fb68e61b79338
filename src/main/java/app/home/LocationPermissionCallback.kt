package app.home

import location.CityLocator

class LocationPermissionCallback(private val fragment: CitySearchFragment) : vf.c_2 {
    override fun b(permissions: MutableList<String>?, all: Boolean) {
        // requireActivity throws if the fragment is detached, before the guide event is sent.
        CityLocator.refreshLocation(fragment.requireActivity())
        fragment.sendLocationGuideEvent()
    }

    override fun a(permissions: MutableList<String>?, all: Boolean) {
    }
}
