/*
 * Handles one page of continue-reading news that pages by page number. It saves the list as a
 * continue record with no extra item, then moves the page cursor and max time in loadParam
 * forward.
 */
package app.newsdetail2

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import java.util.Objects

suspend fun ContinueReadPageLoader(
    emitter: Flow<BaseResponse<PageResponse<News>>>,
    viewModel: NewsDetailViewModel,
    parameter: ContinueNewsParameter,
    loadParam: LoadParamBean
) {
    ApiServiceHolder.requestFlow(emitter) { newsListRes ->
        viewModel.saveListAsContinueRecord(newsListRes, parameter, null)
        // If the server returns the requested page as the next page, paging has stalled, so
        // loading stops. For example, page 3 with nextPage 3 sets hasNext to false.
        if (loadParam.page == newsListRes.nextPage) {
            loadParam.hasNext = false
        }
        loadParam.page = newsListRes.nextPage
        loadParam.maxTime = newsListRes.maxCreateTime
        Objects.toString(loadParam)
    }
}
