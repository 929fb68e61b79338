package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/**
 * The body of a third-party login: the platform (2 Facebook, 3 Google), its token and the user name.
 */
data class LoginReq(
    @SerializedName("platform") val platform: Int,
    @SerializedName("token") val token: String,
    @SerializedName("user_name") val userName: String,
)
