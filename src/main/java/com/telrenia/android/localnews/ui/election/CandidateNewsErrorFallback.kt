/*
 * Recovers from a failed candidate news flow by emitting a successful BaseResponse around a
 * PageResponse built with only the view model's singleCandidateToken.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

class CandidateNewsErrorFallback(private val viewModel: ElectionViewModel) : suspend (FlowCollector<BaseResponse<PageResponse<News>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseResponse<PageResponse<News>>>, it: Throwable) {
        it.message
        // The token is read when the error happens, not when this fallback is constructed.
        collector.emit(
            BaseResponse(BaseResponse.API_RESULT_OK, "", PageResponse<News>(token = viewModel.singleCandidateToken), "")
        )
    }
}
