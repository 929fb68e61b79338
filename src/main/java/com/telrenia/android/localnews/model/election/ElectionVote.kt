package com.telrenia.android.localnews.model.election

import com.google.gson.annotations.SerializedName

/**
 * A candidate's vote counts: electoral votes, the popular vote and its share as text ("45%").
 */
data class ElectionVote(
    @SerializedName("votes") val votes: Long? = null,
    @SerializedName("public_votes") val publicVotes: Long? = null,
    @SerializedName("public_votes_percentage") val publicVotesPercentage: String? = null,
)
