package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** A page of the latest news, older than maxTime when it is set. */
data class NewestReq(
    @SerializedName("page") val page: Int,
    @SerializedName("size") val size: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("max_time") val maxTime: Long,
)
