package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.News

/** A news item's detail answer. */
data class UgcDetailInfoRsp(
    @SerializedName("news") val news: News? = null,
)
