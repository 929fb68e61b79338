/*
 * Wraps the locator's city-state text and service city id in a CityReq and returns the API's
 * consumeCategory result for it.
 */
package app.splash

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.CityReq
import location.CityLocator

private object CityRequestBuilder : (LocalNewsApi) -> Any {
    override fun invoke(it: LocalNewsApi): Any {
        return it.consumeCategory(
            CityReq(
                CityLocator.getCityStateText(),
                CityLocator.getServiceCityId()
            )
        )
    }
}
