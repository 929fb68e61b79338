/*
 * Builds a category news request from the news's category id and the load params' request token,
 * then returns the API's result to the caller that supplies LocalNewsApi.
 */
package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PreferenceNewsReq

// Requests news of the same category as the given news
class PreferenceNewsRequest(
    private val news: News,
    private val loadParam: LoadParamBean
) : Function1<LocalNewsApi, Any?> {
    override fun invoke(api: LocalNewsApi): Any? {
        val req = PreferenceNewsReq(news.categoryId, loadParam.reqToken)
        req.toString()
        return api.categoryNews(req)
    }
}
