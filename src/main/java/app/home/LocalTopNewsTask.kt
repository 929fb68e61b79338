package app.home

import android.text.TextUtils
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.NewsModel
import app.deeplink.ErrorLogger
import request.CancellationFilter
import request.FlowConfig
import java.util.HashMap
import java.util.concurrent.CancellationException
import location.CityLocator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun NewsViewModel.getLocalTopNews() {
    try {
        val city = CityLocator.getCityName()
        val flow = ApiServiceHolder.requestFlow {
            val cityId = CityLocator.getServiceCityId()
            val params = HashMap<String, Any?>()
            if (!TextUtils.isEmpty(cityId)) {
                params["city_id"] = cityId
            }
            params["city"] = city
            localAndTopNews(params)
        }

        ApiServiceHolder.collectRequest(
            flow,
            FlowConfig(true, object : CancellationFilter {
                override fun isCancellation(e: Throwable): Boolean {
                    return e is CancellationException
                }
            }),
            {}
        ) {
            if (!it.list.isNullOrEmpty()) {
                foryouModelLiveData.postValue(
                    NewsModel.LocalTopHeaderItem(it.list)
                )
            }
        }
    } catch (e: Throwable) {
        e.toString()
        ErrorLogger.logError("getLocalTopNews", e)
    }
}

/** getLocalTopNews as a coroutine block, for the Java refresh handler; completion is unused. */
class LocalTopNewsTask(private val viewModel: NewsViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getLocalTopNews()
}
