/*
 * Builds the follow-news call as a function of the API, sending the bean's current page and a
 * fixed 20 in PageReq.
 */
package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageReq

class PageRequestBuilder(
    private val bean: LoadParamBean,
) : (LocalNewsApi) -> Any {
    override fun invoke(api: LocalNewsApi): Any {
        return api.getFollowNews(
            PageReq(
                bean.page,
                20
            )
        )
    }
}
