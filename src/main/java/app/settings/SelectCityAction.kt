/*
 * Passes a non-null city to CityLocator.updateLocation with true and false, and ignores null.
 */
package app.settings

import com.telrenia.android.localnews.model.City
import location.CityLocator

object SelectCityAction : (City?) -> Unit {

    override fun invoke(city: City?) {
        city?.let { CityLocator.updateLocation(city, true, false) }
    }
}
