/*
 * Given a LocalNewsApi, calls getPopupRecommendNews with a request for the FORYOU type and returns
 * that call's result, typed as Any.
 */
package app.home

import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.PopRecommendType
import app.api.LocalNewsApi

object PopRecommendNewsRequest : (LocalNewsApi) -> Any {
    override fun invoke(api: LocalNewsApi): Any {
        return api.getPopupRecommendNews(PopRecommendNewsReq(0L, 0, PopRecommendType.FORYOU.type))
    }

}
