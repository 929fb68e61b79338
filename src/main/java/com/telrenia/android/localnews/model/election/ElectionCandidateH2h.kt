package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName

/**
 * One side of a head-to-head: the candidate, their party ("RP", "DP", "NP") and votes; isFollow
 * is 1 when the user follows them.
 */
data class ElectionCandidateH2h(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("head_image") val headImage: String = "",
    @SerializedName("party") val party: String = "",
    @SerializedName("is_follow") var isFollow: Int = 0,
    @SerializedName("vote") val vote: ElectionVote? = null,
) {
    val isFollowed: Boolean
        get() = isFollow == 1

    val isRePublic: Boolean
        get() = party == "RP"

    val isDemocrat: Boolean
        get() = party == "DP"

    val isNeutral: Boolean
        get() = party == "NP"
}
