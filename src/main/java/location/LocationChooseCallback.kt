/*
 * Handles the outcomes of a location lookup. When the city changes it stores the old city as JSON
 * under key_gps_location_city and posts a LocationChooseEvent with both cities. When the city is
 * confirmed it deletes that stored value and sends location event code 0. Errors are passed on to
 * CityLocator.sendLocationEvent with their code and message.
 */
package location

import eventbus.EventBusHolder
import json.getGson
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.model.City
import com.tencent.mmkv.MMKV

class LocationChooseCallback : CityLocator.LocationCallback {
    override fun onLocationChanged(oldCity: City, currentCity: City) {
        try {
            val jsonString = getGson().toJson(oldCity)
            // The stored value is the old city, not the new one. It stays stored until
            // onLocationConfirmed removes it. A failure to serialize or store it is swallowed, and
            // the event is still posted.
            MMKV.defaultMMKV().encode("key_gps_location_city", jsonString)
        } catch (e: Exception) {
            e.toString()
        }
        val event = LocationChooseEvent(oldCity, currentCity)
        // If no event bus is available, nothing is posted, but the old city was already saved
        // above.
        EventBusHolder.eventbus()?.let {
            it.withTag(false).post(event::class.java.name, event)

        }
    }

    override fun onLocationConfirmed(city: City) {
        try {
            MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
        } catch (e: Exception) {
            e.toString()
        }
        CityLocator.sendLocationEvent(0, "")
    }

    override fun onError(code: Int, msg: String) {
        CityLocator.sendLocationEvent(code, msg)
    }

}
