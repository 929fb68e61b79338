/*
 * Collects a token-paged news response flow. Each page is saved as a continue record, and its
 * token becomes the next request token; an empty token ends paging. When a page has no items but
 * still carries a token, a city briefing request is built from the election post content's city
 * and area, that token and page 1. That request runs in a separate coroutine on the view model
 * scope and gets the same save and token handling.
 */
package app.newsdetail2

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.deeplink.CoroutineScopes
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.ElectionPostContent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 加载更多新闻数据的处理流程
 */
internal class ContinueReadTokenLoader(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val loadParam: LoadParamBean,
    private val viewModel: NewsDetailViewModel,
    private val continueParameter: ContinueNewsParameter,
    private val content: ElectionPostContent,
    private val cityRequest: CityNewsReq
){
    suspend fun load() {
        ApiServiceHolder.requestFlow(responseFlow) {
            if (TextUtils.isEmpty(it.token)) {
                loadParam.hasNext = false
            }
            // The token is assigned even when it is empty, so the previous token is always
            // replaced.
            loadParam.reqToken = it.token

            viewModel.saveListAsContinueRecord(it, continueParameter, null)
            loadParam.toString()
            // A page with zero items but a non-empty token would otherwise show nothing new, so
            // the city briefing is asked for right away.
            if (it.list.isNullOrEmpty() && !TextUtils.isEmpty(it.token)) {
                val request = CityNewsReq(
                    content.cityId,
                    content.area3,
                    loadParam.reqToken,
                    1
                )
                //  请求
                cityRequest.toString()
                val flow = ApiServiceHolder.requestFlow { getCityBriefing(request) }
                // The follow-up is launched rather than awaited, so load returns before it
                // finishes. It runs on IO with the shared error handler.
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                    ApiServiceHolder.requestFlow(flow) {
                        viewModel.saveListAsContinueRecord(it, continueParameter, null)
                        if (TextUtils.isEmpty(it.token)) {
                            loadParam.hasNext = false
                        }
                        loadParam.reqToken = it.token
                        loadParam.toString()
                    }
                }
            }
        }
    }
}
