/*
 * Fetches today-in-history news by calling getHistoryToday on the receiver API, passing it an
 * empty Int-valued parameter map.
 */
package app.notify

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.req.HistoryTodayNewsResponse

internal val HistoryNewsRetCoroutine: suspend LocalNewsApi.(LocalNewsApi) -> BaseResponse<HistoryTodayNewsResponse> = {
    val param = hashMapOf<String, Int>()
    getHistoryToday(param)
}
