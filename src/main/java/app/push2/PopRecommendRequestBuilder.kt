package app.push2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq

/**
 * Builds the popup recommend news request for the given type.
 */
class PopRecommendRequestBuilder(private val type: Int) : (LocalNewsApi) -> Any {

    override fun invoke(requestFlow: LocalNewsApi): Any {
        // Only type varies, and the other two request fields are always zero.
        return requestFlow.getPopupRecommendNews(PopRecommendNewsReq(0L, 0, type))
    }
}
