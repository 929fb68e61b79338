/*
 * Request function that fetches for-you news for a page, using the view model's current
 * forYouRequestId and forYouCursor.
 */
package app.home

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.ForyouNewsReq

class ForYouRetCoroutine(val that: NewsViewModel, val page: Int) : suspend (LocalNewsApi) -> Any? {
    override suspend fun invoke(p1: LocalNewsApi): Any? = p1.getForYouNews(ForyouNewsReq(that.forYouRequestId, page, that.forYouCursor))
}
