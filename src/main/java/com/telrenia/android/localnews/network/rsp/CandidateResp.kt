/*
 * Carries a nullable list of election candidates from a response body.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidate

data class CandidateResp(
    val list: List<ElectionCandidate>?
)
