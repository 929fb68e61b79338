/*
 * Click handler that sends CityLocator a location event of -1 with an empty string.
 */
package app.settings

import android.view.View
import location.CityLocator

object SendEmptyClickStats : (View) -> Unit {

    override fun invoke(it: View) {
        CityLocator.sendLocationEvent(-1, "")
    }
}
