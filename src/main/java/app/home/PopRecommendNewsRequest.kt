package app.home

import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.PopRecommendType
import network.ApiService

/**
 * Builds the FORYOU popup request and returns the raw call result as Any.
 */
object PopRecommendNewsRequest : (ApiService) -> Any {
    override fun invoke(api: ApiService): Any {
        return api.getPopupRecommendNews(PopRecommendNewsReq(0L, 0, PopRecommendType.FORYOU.type))
    }

}
