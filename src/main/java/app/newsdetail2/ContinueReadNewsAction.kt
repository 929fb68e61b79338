/*
 * Collects one page of continuation news from the flow, saves it through the view model and moves
 * the shared LoadParamBean forward so the next load sends the returned token.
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

/**
 * 续读新闻加载：保存分页结果并更新加载参数
 */
class ContinueReadNewsAction(
    private val flow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter,
    private val bean: LoadParamBean
) {
    suspend fun execute() {
        ApiServiceHolder.collectResponse(flow) {
            viewModel.saveListAsContinueRecord(it, parameter, null)
            // A null or empty token means there is no further page, so hasNext becomes false.
            // reqToken still takes that value.
            if (TextUtils.isEmpty(it.token)) {
                bean.hasNext = false
            }
            bean.reqToken = it.token
        }
    }
}
