/*
 * Handles a page response for election continue reading: it marks the news as an election
 * schedule, saves the page as a continue record and moves the paging token forward.
 */
package app.newsdetail2

import android.text.TextUtils
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import app.api.ApiServiceHolder
import kotlinx.coroutines.flow.Flow

suspend fun ElectionContinueReadCoroutine(
    responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    news: News,
    viewModel: NewsDetailViewModel,
    parameter: ContinueNewsParameter,
    bean: LoadParamBean
) {
    ApiServiceHolder.INSTANCE.collectResponse(responseFlow) { response ->
            news.type = "election_schedule"
            viewModel.saveListAsContinueRecord(response, parameter, null)
            // Unlike the plain continue-reading path, hasNext is only ever cleared here, on a null
            // or empty token, and never set back to true.
            if (TextUtils.isEmpty(response.token)) {
                bean.hasNext = false
            }
            bean.reqToken = response.token
            bean.toString()
        }
}
