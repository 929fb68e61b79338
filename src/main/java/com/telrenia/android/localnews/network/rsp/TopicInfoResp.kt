package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** A topic's name. */
data class TopicInfoResp(
    @SerializedName("name") val name: String? = null,
    @SerializedName("special_id") val specialId: Long = 0,
)
