/*
 * Fills the view model's cityList once, from whichever outcome arrives first: a confirmed located
 * city, a location error, or a five-second timeout. update starts position updates with a callback
 * object and then suspends in delay. The shared updated flag turns every later outcome into a
 * no-op. Each path also skips the write while the activity is finishing or destroyed.
 */
package app.settings

import android.app.Activity
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.delay
import location.CityLocator
import location.buildCityList
import location.defaultCityList

class LocationUpdateJob(
    private val activity: Activity,
    private val viewModel: LocationViewModel
) {
    suspend fun update() {
        // Shared by both callbacks and the timeout check; whichever sets it first is the only one
        // that assigns cityList.
        var updated = false
        CityLocator().startPositionUpdates(
            activity,
            checkClearAll = false,
            callback = object : CityLocator.LocationCallback {
                // City changes are ignored; only a confirmation or an error settles the list.
                override fun onLocationChanged(oldCity: City, newCity: City) {
                }
                override fun onLocationConfirmed(city: City) {
                    if (!activity.isFinishing && !activity.isDestroyed && !updated) {
                        updated = true
                        viewModel.cityList.value = buildCityList(
                            city.cityName,
                            city.stateName,
                            city.lat,
                            city.lng,
                            city.serviceCityId
                        )
                    }
                }
                override fun onError(code: Int, msg: String) {
                    if (!activity.isFinishing && !activity.isDestroyed && !updated) {
                        updated = true
                        viewModel.cityList.value = defaultCityList
                    }
                }
            }
        )
        // If neither callback has fired within five seconds, the defaults are used. For example, a
        // confirmation at two seconds sets updated, so this check then does nothing.
        delay(5000)
        if (!activity.isFinishing && !activity.isDestroyed && !updated) {
            updated = true
            viewModel.cityList.value = defaultCityList
        }
    }
}
