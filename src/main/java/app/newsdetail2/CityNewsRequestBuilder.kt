/*
 * Builds the city briefing call as a function of the API: invoking it first copies the post's
 * area3 into the shared parameter's cityName, then requests the briefing.
 */
package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.PostContent
import com.telrenia.android.localnews.network.req.CityNewsReq

class CityNewsRequestBuilder(
    private val parameter: ContinueNewsParameter,
    private val content: PostContent,
    private val request: CityNewsReq,
) : (LocalNewsApi) -> Any {
    override fun invoke(api: LocalNewsApi): Any {
        parameter.cityName = content.area3
        return api.getCityBriefing(request)
    }
}
