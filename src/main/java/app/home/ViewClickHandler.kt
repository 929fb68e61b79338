package app.home

import android.view.View
import location.CityLocator

/**
 * Click handler that resets the selected city.
 */
object ViewClickHandler : Function1<View, Unit> {
    override fun invoke(it: View) {
        // The clicked view is not used, so every click makes the same call.
        CityLocator.sendLocationEvent(-1, "")

    }
}
