/*
 * Builds the parameter map for a local news page request and calls the API with it; the caller
 * supplies the LocalNewsApi when invoking.
 */
package app.newsdetail2

import android.text.TextUtils
import app.api.LocalNewsApi
import location.CityLocator
import com.telrenia.android.localnews.network.req.LoadParamBean

// Requests local news for a city, adding the city id when one is known
class CityNewsRequest(
    private val city: String,
    private val loadParam: LoadParamBean
) : Function1<LocalNewsApi, Any?> {
    override fun invoke(api: LocalNewsApi): Any? {
        val cityId = CityLocator.getServiceCityId()
        val params = hashMapOf<String, Any?>()
        // When the locator returns null or empty, city_id is left out of the map instead of being
        // sent blank.
        if (!TextUtils.isEmpty(cityId)) {
            params["city_id"] = cityId
        }
        params["city"] = city
        params["refresh_mode"] = 1
        params["token"] = loadParam.reqToken
        return api.getLocalNewsPageV3(params)
    }
}
