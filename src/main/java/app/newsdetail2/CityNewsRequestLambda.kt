/*
 * Builds a call, run later against a LocalNewsApi, that fetches the city briefing for req.
 */
package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.ElectionPostContent
import com.telrenia.android.localnews.network.req.CityNewsReq

/**
 * 同城新闻请求
 */
class CityNewsRequestLambda(private val parameter: ContinueNewsParameter, private val content: ElectionPostContent, private val req: CityNewsReq) : (LocalNewsApi) -> Any? {
    override fun invoke(api: LocalNewsApi): Any? {
        // The post's area3 becomes the city name before the request runs, even if the call then
        // fails.
        parameter.cityName = content.area3
        return api.getCityBriefing(req)
    }
}
