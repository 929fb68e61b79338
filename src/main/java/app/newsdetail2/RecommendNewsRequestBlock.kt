/*
 * Wraps a prebuilt recommend request so the API call can be passed around as a function of the
 * API.
 */
package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.RecommendNewsReq

class RecommendNewsRequestBlock(
    private val request: RecommendNewsReq,
) : Function1<LocalNewsApi, Any> {
    override fun invoke(api: LocalNewsApi) = api.getRecommendNewsList(request)
}
