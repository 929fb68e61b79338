package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.PushConfig

/** The push strategies in force. */
data class PushStrategyListResp(
    @SerializedName("list") val list: List<PushConfig>? = null,
)
