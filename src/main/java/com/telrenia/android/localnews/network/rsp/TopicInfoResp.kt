package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** A topic's name. */
data class TopicInfoResp(
    @SerializedName("name") val name: String? = null,
)
