/*
 * Fetches the morning paper by calling getMorningPaper on the receiver API with an empty
 * Int-valued parameter map.
 */
package app.notify

import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.DailyPaperResp

internal val MorningNewsRetCoroutine: suspend LocalNewsApi.(LocalNewsApi) -> BaseResponse<DailyPaperResp> = {
    val param = hashMapOf<String, Int>()
    getMorningPaper(param)
}
