/*
 * Calls the election schedule news endpoint with only the request token, adding no candidate or
 * topic filter.
 */
package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.LoadParamBean

class ParamsRequestBlock(
    private val params: LoadParamBean,
) : Function1<LocalNewsApi, Any> {
    override fun invoke(api: LocalNewsApi): Any {
        val map = HashMap<String, Any?>()
        map["token"] = params.reqToken
        return api.electionScheduleNews(map)
    }
}
