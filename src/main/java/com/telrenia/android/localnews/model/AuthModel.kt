package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.VisibleConfig
import com.telrenia.android.localnews.network.rsp.pay.UserPower

/**
 * The answer of /api/enter/init and of a third-party login, saved as JSON under key_auth_model.
 */
data class AuthModel(
    @SerializedName("token") val token: String = "",
    @SerializedName("user") var user: User = User(),
    @SerializedName("config") var config: VisibleConfig? = null,
    @SerializedName("user_power") var userPower: UserPower? = null,
    @SerializedName("follow_list") val followList: List<NewUserMedia>? = null,
    @SerializedName("election_flag") var electionFlag: String = "",
)
