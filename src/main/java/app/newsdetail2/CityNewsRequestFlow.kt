package app.newsdetail2

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.CityNewsReq

/**
 * 本地新闻网络请求函数
 */
internal class CityNewsRequestFlow(private val request: CityNewsReq) : LocalNewsApi.() -> Any {
    /**
     * Lets a CityNewsReq be passed wherever a LocalNewsApi receiver function is expected.
     */
    override fun invoke(api: LocalNewsApi): Any {
        return api.getCityBriefing(request)
    }
}
