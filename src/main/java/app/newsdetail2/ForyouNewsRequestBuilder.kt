/*
 * Builds the for-you news call as a function of the API, sending the keyword, page index and the
 * bean's request token in one ForyouNewsReq.
 */
package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.LoadParamBean

class ForyouNewsRequestBuilder(
    private val keyword: String,
    private val pageIndex: Int,
    private val bean: LoadParamBean,
) : (LocalNewsApi) -> Any {
    override fun invoke(api: LocalNewsApi): Any {
        return api.getForYouNews(
            ForyouNewsReq(
                keyword,
                pageIndex,
                bean.reqToken
            )
        )
    }
}
