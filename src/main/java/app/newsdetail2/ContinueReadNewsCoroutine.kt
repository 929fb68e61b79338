/*
 * Feeds a continue-reading page response into the detail view model and updates the paging bean,
 * so the next request carries the returned token and knows whether more pages exist.
 */
package app.newsdetail2

import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import app.api.ApiServiceHolder
import kotlinx.coroutines.flow.Flow

suspend fun ContinueReadNewsCoroutine(
    responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    viewModel: NewsDetailViewModel,
    parameter: ContinueNewsParameter,
    bean: LoadParamBean
) {
    ApiServiceHolder.INSTANCE.collectResponse(responseFlow) { response ->
        viewModel.saveListAsContinueRecord(response, parameter, null)
        bean.reqToken = response.token
        val tokenSize = bean.reqToken.length
        // An empty token ends paging: length 0 gives hasNext false, and any non-empty token gives
        // true.
        bean.hasNext = tokenSize > 0
        bean.toString()
    }
}
