package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** The next `take` followed media after sequence. */
data class SequenceFollowReq(
    @SerializedName("sequence") var sequence: Long,
    @SerializedName("take") val take: Int,
)
