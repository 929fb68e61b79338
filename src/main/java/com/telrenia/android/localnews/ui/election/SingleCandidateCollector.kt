/*
 * Consumes the combined candidate detail and news pair for one candidate. It stores the detail on
 * the view model and hands the news page, detail and candidate to the view model's handler.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.CandidateDetailResp
import kotlinx.coroutines.flow.FlowCollector

class SingleCandidateCollector(
        private val viewModel: ElectionViewModel,
        private val candidate: ElectionCandidate
) : FlowCollector<Pair<CandidateDetailResp?, PageResponse<News>?>> {
    override suspend fun emit(value: Pair<CandidateDetailResp?, PageResponse<News>?>) {
        // The schedule fetch for the single-candidate type is triggered on every emitted pair,
        // before the candidate fields are updated.
        viewModel.fetchScheduleDetail(ElectionNewType.SINGLE_CANDIDATE.value)
        // The detail is stored first and then read back for the handler. A null detail response
        // sets candidateDetail to null.
        viewModel.candidateDetail = value.first?.info
        viewModel.handleSingleCandidateResponse(value.second, viewModel.candidateDetail, candidate)
    }
}
