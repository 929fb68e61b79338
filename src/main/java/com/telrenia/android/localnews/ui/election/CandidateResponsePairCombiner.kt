/*
 * Merges the candidate detail response and the candidate news response into one Pair, with the
 * detail first and the news page second.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp

class CandidateResponsePairCombiner : suspend (BaseResponse<CandidateDetailResp>, BaseResponse<PageResponse<News>>) -> Pair<CandidateDetailResp?, PageResponse<News>?> {
    override suspend fun invoke(
        t1: BaseResponse<CandidateDetailResp>,
        t2: BaseResponse<PageResponse<News>>
    ): Pair<CandidateDetailResp?, PageResponse<News>?> {
        // Only the data of each response is kept, so status codes and messages are dropped here.
        // The pair's types allow null on either side.
        return t1.data to t2.data
    }
}
