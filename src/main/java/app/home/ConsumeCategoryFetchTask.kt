package app.home

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.CityReq
import location.CityLocator

class ConsumeCategoryFetchTask(private val service: LocalNewsApi) {
    suspend fun invokeSuspend(): Any? {
        // City state and id are read from CityLocator on every call, never cached here.
        val req = CityReq(
            cityState = CityLocator.getCityStateText(),
            cityId = CityLocator.getServiceCityId()
        )
        return service.getConsumeCategory(req)
    }
}
