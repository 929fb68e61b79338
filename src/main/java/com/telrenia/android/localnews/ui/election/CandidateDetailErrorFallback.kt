/*
 * Turns any failure of a candidate detail flow into a normal result: downstream steps get a
 * successful BaseResponse wrapping CandidateDetailResp(null) instead of an exception.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp
import kotlinx.coroutines.flow.FlowCollector

class CandidateDetailErrorFallback : suspend (FlowCollector<BaseResponse<CandidateDetailResp>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<BaseResponse<CandidateDetailResp>>,
        it: Throwable
    ) {
        it.message
        collector.emit(BaseResponse(BaseResponse.API_RESULT_OK, "", CandidateDetailResp(null), ""))
    }
}
