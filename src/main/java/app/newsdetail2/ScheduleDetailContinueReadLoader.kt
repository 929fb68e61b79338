/*
 * Handles one page of schedule-detail continue reading. It saves the list as a continue record
 * with no extra item, then records the server's token so the next request can continue from it.
 */
package app.newsdetail2

import android.text.TextUtils
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import java.util.Objects

suspend fun ScheduleDetailContinueReadLoader(
    emitter: Flow<BaseResponse<PageResponse<News>>>,
    viewModel: NewsDetailViewModel,
    parameter: ContinueNewsParameter,
    loadParam: LoadParamBean
) {
    ApiServiceHolder.requestFlow(emitter) { newsListRes ->
        viewModel.saveListAsContinueRecord(newsListRes, parameter, null)
        // A null or empty token ends paging. The token is still written to reqToken below, so
        // reqToken then holds that empty value.
        if (TextUtils.isEmpty(newsListRes.token)) {
            loadParam.hasNext = false
        }
        loadParam.reqToken = newsListRes.token
        Objects.toString(loadParam)
    }
}
