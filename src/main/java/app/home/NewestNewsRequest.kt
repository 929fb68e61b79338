/*
 * Fetches one page of newest news through getNewestNews for the given page and maxTime, with the
 * other request fields fixed at 20 and 1.
 */
package app.home

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.NewestReq

internal class NewestNewsRequest(
    private val page: Int,
    private val maxTime: Long
) :
    (LocalNewsApi) -> Any {

    override fun invoke(api: LocalNewsApi): Any {
        return api.getNewestNews(
            NewestReq(
                page,
                20,
                1,
                maxTime
            )
        )
    }
}
