package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.News

/** A page of top news; token asks for the next one. */
data class TopNewsResp(
    @SerializedName("list") val list: List<News>? = null,
    @SerializedName("token") val token: String? = null,
)
