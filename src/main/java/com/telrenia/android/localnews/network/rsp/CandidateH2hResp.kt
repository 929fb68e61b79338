package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidateH2h

import kf.b_2

/**
 * Both title and list are nullable and may be absent from the response.
 */
data class CandidateH2hResp(
    @b_2("title")
    val title: String?,
    @b_2("list")
    val list: List<ElectionCandidateH2h>?
)
