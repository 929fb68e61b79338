/*
 * Click handler that asks for fine location permission through the city search screen's launcher,
 * and does nothing while that launcher is null.
 */
package app.settings

import android.Manifest
import android.view.View
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

class CitySearchLocationClickHandler(private val activity: CitySearchActivity) :
    (View) -> Unit {

    override fun invoke(it: View) {
        activity.locationPermissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
