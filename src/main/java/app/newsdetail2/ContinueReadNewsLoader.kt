/*
 * Collects a page response flow for continued reading. Each page is saved through the view model
 * as a continue record, and then the shared load parameters move on to that page's next page.
 */
package app.newsdetail2

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * 加载更多新闻数据的处理流程
 */
internal class ContinueReadNewsLoader(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val continueParameter: ContinueNewsParameter,
    private val loadParam: LoadParamBean
) {
    /**
     * 新闻网络请求函数
     */
    suspend fun load() {
        ApiServiceHolder.requestFlow(responseFlow) {
            viewModel.saveListAsContinueRecord(it, continueParameter, null)
            // A next page equal to the current page means there are no further pages, so paging
            // stops. For example, page 3 returning nextPage 3 sets hasNext to false.
            if (loadParam.page == it.nextPage) {
                loadParam.hasNext = false
            }
            loadParam.page = it.nextPage
            loadParam.toString()
        }
    }

}
