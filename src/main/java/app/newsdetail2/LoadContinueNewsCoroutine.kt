/*
 * Collects the given response flow through ApiServiceHolder. For a page it receives, it saves the
 * list through the view model as a continue-reading record and moves the shared paging bean on to
 * that page's token.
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

class LoadContinueNewsCoroutine(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter,
    private val bean: LoadParamBean
) {
    suspend operator fun invoke() {
        ApiServiceHolder.collectResponse(responseFlow) { pageResponse ->
            viewModel.saveListAsContinueRecord(pageResponse, parameter, null)
            // No token means there is no further page to load
            if (TextUtils.isEmpty(pageResponse.token)) {
                // Nothing in this class sets hasNext back to true, so an empty token ends paging
                // for this bean.
                bean.hasNext = false
            }
            // The token is stored even when empty, replacing any earlier one.
            bean.reqToken = pageResponse.token
        }
    }
}
