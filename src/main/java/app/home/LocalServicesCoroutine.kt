/*
 * Fetches the local service list by sending CityLocator's city-state text and service city id
 * together in one CityReq.
 */
package app.home

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.CityReq
import location.CityLocator

class LocalServicesCoroutine( private val apiService: LocalNewsApi ) {

        suspend operator fun invoke(): Any? {
        val cityState = CityLocator.getCityStateText()
        val cityId = CityLocator.getServiceCityId()
        return apiService.getServiceList(CityReq(cityState,cityId))
    }

}
