/*
 * Recovers from a failed election schedule flow by emitting a successful BaseResponse. It wraps an
 * ElectionScheduleResp built from a new empty mutable list, so collectors get a value rather than
 * an exception.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp
import kotlinx.coroutines.flow.FlowCollector

class ScheduleCandidateErrorFallback : suspend (FlowCollector<BaseResponse<ElectionScheduleResp>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseResponse<ElectionScheduleResp>>, it: Throwable) {
        it.message
        val emptyResp = ElectionScheduleResp(mutableListOf())
        collector.emit(BaseResponse(BaseResponse.API_RESULT_OK, "", emptyResp, ""))
    }
}
