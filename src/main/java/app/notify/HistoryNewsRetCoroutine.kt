package app.notify

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.DailyPaperResp

/**
 * Runs on a LocalNewsApi receiver and fetches today-in-history news with an empty parameter map.
 */
internal val HistoryNewsRetCoroutine: suspend LocalNewsApi.(LocalNewsApi) -> BaseResponse<DailyPaperResp> = {
    val param = hashMapOf<String, Int>()
    getHistoryTodayNews(param)
}
