/*
 * Requests popup recommended news of type FIRST_BOOT_FORYOU through getPopupRecommendNews. The
 * object holds no state, so one instance can serve every call.
 */
package app.home

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.PopRecommendType

internal object PopRecommendRequest : (LocalNewsApi) -> Any {

    override fun invoke(api: LocalNewsApi): Any {
        return api.getPopupRecommendNews(
            PopRecommendNewsReq(
                0L,
                0,
                PopRecommendType.FIRST_BOOT_FORYOU.type,
                null
            )
        )
    }
}
