/*
 * Click handler that requests fine location permission through the location screen's launcher, and
 * does nothing while the launcher is null.
 */
package app.settings

import android.Manifest
import android.view.View
import com.telrenia.android.localnews.ui.settings.LocationActivity

class LocationPermissionClickHandler(private val activity: LocationActivity) :
    (View) -> Unit {

    override fun invoke(it: View) {
        activity.locationPermissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
