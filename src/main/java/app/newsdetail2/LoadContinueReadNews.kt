/*
 * Handles a continue-reading page response for NewsDetailViewModel: the callback given to
 * ApiServiceHolder.request saves the returned list as a continue-reading record, then moves the
 * paging state in bean forward using the response token.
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
 * 加载续读新闻列表
 * 请求成功后保存续读记录，并根据返回的 token 更新分页参数
 */
suspend fun NewsDetailViewModel.loadContinueReadNews(
    responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    parameter: ContinueNewsParameter,
    bean: LoadParamBean
) {
    ApiServiceHolder.request(responseFlow) { response ->
        saveListAsContinueRecord(response, parameter, null)
        // TextUtils.isEmpty treats null and "" alike, so a missing token ends paging; reqToken is
        // still overwritten below with that empty value.
        if (TextUtils.isEmpty(response.token)) {
            bean.hasNext = false
        }
        bean.reqToken = response.token
        bean.toString()
    }
}
