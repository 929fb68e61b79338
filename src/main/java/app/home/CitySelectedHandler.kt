/*
 * Callback for a picked city: null is ignored, otherwise CityLocator's location is updated before
 * the fragment sends its location-guide event.
 */
package app.home

import com.telrenia.android.localnews.model.City
import location.CityLocator

// Handler for city selection.
class CitySelectedHandler(private val fragment: CitySearchFragment) : (City?) -> Unit {
    override fun invoke(city: City?) {
        city?.run {
            CityLocator.updateLocation(city, true, false)
            fragment.sendLocationGuideEvent()
        }
    }
}
