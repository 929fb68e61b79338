/*
 * Builds the history-news call as a function of the API, sending the bean's reqToken as the only
 * map entry, under the key token.
 */
package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.LoadParamBean

class TokenRequestBuilder(
    private val bean: LoadParamBean,
) : (LocalNewsApi) -> Any {
    override fun invoke(api: LocalNewsApi): Any {
        return bean.reqToken.let {
            api.getHistoryNewsList(hashMapOf("token" to it))
        }
    }
}
