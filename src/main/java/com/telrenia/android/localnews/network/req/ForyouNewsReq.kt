package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** A page of the For You feed: the feed's request id, the page and the cursor of the last page. */
data class ForyouNewsReq(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("page") val page: Int,
    @SerializedName("cursor") val cursor: String,
)
