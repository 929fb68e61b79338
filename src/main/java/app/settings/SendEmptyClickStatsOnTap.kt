/*
 * Sends CityLocator a location event of -1 with an empty string on each tap.
 */
package app.settings

import android.view.View
import location.CityLocator

object SendEmptyClickStatsOnTap : (View) -> Unit {

    override fun invoke(it: View) {
        CityLocator.sendLocationEvent(-1, "")
    }
}
