package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** Asks for push news of a type (1 resident); token continues from the last answer. */
data class PushReq(
    @SerializedName("type") val type: Int,
    @SerializedName("token") var token: String,
)
