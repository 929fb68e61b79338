package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * The answer of /api/user/info.
 */
data class UserInfoRsp(
    @SerializedName("user") val user: User = User(),
    @SerializedName("config") val config: VisibleConfig? = null,
    @SerializedName("election_flag") val electionFlag: String = "",
)
