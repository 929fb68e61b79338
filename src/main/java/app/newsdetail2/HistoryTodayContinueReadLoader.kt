/*
 * Loads a page of continue-reading news from the given flow and drops the news being read from it.
 * It saves the result in the view model as a continue record, then moves the paging state in the
 * bean forward using the page's token.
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

class HistoryTodayContinueReadLoader(private val flow: Flow<BaseResponse<PageResponse<News>>>,
                         private val viewModel: NewsDetailViewModel,
                         private val parameter: ContinueNewsParameter,
                         private val bean: LoadParamBean,
                         private val news: News) {

    suspend fun load() {
        ApiServiceHolder.executeWithResponse(flow) { rsp ->
            var target = rsp
            // With a list, a copy is filtered and rewrapped keeping only the token, and the other
            // PageResponse fields are zero or empty. With a null list, rsp is saved unchanged.
            rsp.list?.toMutableList()?.let { newList ->
                // 去掉当前正在阅读的新闻
                newList.removeIf {
                    it.newsId == news.newsId
                }
                target = PageResponse(rsp.token, newList, 0, 0, "", 0, "")
            }
            viewModel.saveListAsContinueRecord(target, parameter, null)
            // An empty or null token marks the last page, so hasNext becomes false. The token is
            // still stored as the next request token.
            if (TextUtils.isEmpty(rsp.token)) {
                bean.hasNext = false
            }
            bean.reqToken = rsp.token
            bean.toString()
        }
    }
}
