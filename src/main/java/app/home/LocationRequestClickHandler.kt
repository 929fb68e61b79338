/*
 * On click, launches the fragment's permission launcher for fine location. Nothing happens if the
 * launcher is null.
 */
package app.home

import android.Manifest
import android.view.View

class LocationRequestClickHandler(private val owner: CitySearchFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = owner
        fragment.permissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
