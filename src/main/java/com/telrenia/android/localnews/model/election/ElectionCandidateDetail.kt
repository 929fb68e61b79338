package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName

/**
 * A candidate's profile page, with the address of its source.
 */
data class ElectionCandidateDetail(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("intro") val intro: String = "",
    @SerializedName("source_url") val sourceUrl: String = "",
)
