package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** The answer to a city change: the election edition that applies there ("US" or ""). */
data class UpdateCityRsp(
    @SerializedName("election_flag") val electionFlag: String = "",
)
