/*
 * Handles one page of continue-reading news that pages by token. For load type 0 it may pick one
 * item from the list to save with the record. It then saves the record and keeps the returned
 * token for the next request.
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

suspend fun ForyouContinueReadLoader(
    emitter: Flow<BaseResponse<PageResponse<News>>>,
    loadType: Int,
    viewModel: NewsDetailViewModel,
    parameter: ContinueNewsParameter,
    loadParam: LoadParamBean,
    targetTab: String
) {
    ApiServiceHolder.requestFlow(emitter) { newsListRes ->
        var ad: News? = null
        // Other load types skip the scan and pass null. A null list also leaves ad null.
        if (loadType == 0) {
            // keeps the last news of push group 4
            newsListRes.list?.forEach {
                if (it.pushGroup == 4) {
                    Objects.toString(it)
                    ad = it
                }
            }
        }
        viewModel.saveListAsContinueRecord(newsListRes, parameter, ad)
        // A null or empty token ends paging. The token is still copied into reqToken below, so
        // reqToken then holds that empty value.
        if (TextUtils.isEmpty(newsListRes.token)) {
            loadParam.hasNext = false
        }
        loadParam.reqToken = newsListRes.token
        Objects.toString(loadParam)
    }
}
