/*
 * Collects one continue-read page, saves it as the continue record through the view model, and
 * then moves the shared paging state in reqParam forward.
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

/**
 * Collects a continue-read page, stores it and updates the paging token.
 */
suspend fun continueReadLoader(
    flow: Flow<BaseResponse<PageResponse<News>>>,
    vm: NewsDetailViewModel,
    parameter: ContinueNewsParameter,
    reqParam: LoadParamBean
) {
    ApiServiceHolder.collect(flow) { rsp ->
        vm.saveListAsContinueRecord(rsp, parameter, null)
        // A null or empty token means no further page; hasNext is never set back to true here.
        if (TextUtils.isEmpty(rsp.token)) {
            reqParam.hasNext = false
        }
        // Copied even when empty, so reqParam always holds the latest response's token.
        reqParam.reqToken = rsp.token
        Objects.toString(reqParam)
    }
}
