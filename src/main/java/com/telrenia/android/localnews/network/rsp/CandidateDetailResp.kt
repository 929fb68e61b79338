/*
 * Carries one election candidate detail, nullable when the response has none.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidateDetail

data class CandidateDetailResp(
    val info: ElectionCandidateDetail?
)
