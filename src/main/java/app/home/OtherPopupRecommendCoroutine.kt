/*
 * Sends one popup recommendation request through the shared request helper, which takes the
 * request flow, a config with a cancellation filter, and two callbacks.
 */
package app.home

import app.popup.PopNewsManager
import app.api.ApiServiceHolder
import request.FlowConfig
import request.CancellationFilter
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.PopRecommendType
import java.util.concurrent.CancellationException

/**
 * Requests OTHER_TAB popup recommendations for id and posts whatever PopNewsManager picks under
 * the "Other" tag.
 */
suspend fun NewsViewModel.otherPopupRecommend(id: Int?) {
    val helper = ApiServiceHolder.requestHelper
    helper.request(
        helper.requestFlow {
            // A null id is sent as 0, and the first request field is always 0.
            getPopupRecommendNews(
                PopRecommendNewsReq(
                    0L,
                    id ?: 0,
                    PopRecommendType.OTHER_TAB.type
                )
            )
        },
        FlowConfig(true, object : CancellationFilter {
            // This filter counts only CancellationException as cancellation.
            override fun isCancellation(e: Throwable): Boolean {
                return e is CancellationException
            }
        }),
        {
            it.toString()
        },
        {
            val news = PopNewsManager.fetchPopRecommend(it.list, "Other")
            // When the manager returns null, nothing is posted and the LiveData keeps its previous
            // value.
            if (news != null) {
                news.newsId
                this.popupNewsLiveData.postValue(news!!)
            }
        }
    )
}
