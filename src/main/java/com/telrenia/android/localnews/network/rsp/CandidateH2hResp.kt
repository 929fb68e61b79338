/*
 * Carries a titled list of head-to-head candidate entries, with both the title and the list
 * nullable.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionCandidateH2h

import com.google.gson.annotations.SerializedName

data class CandidateH2hResp(
    @SerializedName("title")
    val title: String?,
    @SerializedName("list")
    val list: List<ElectionCandidateH2h>?
)
