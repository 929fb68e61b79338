package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** A media's page: the media, and the cursor of the page of its news before (empty for the first). */
data class NewsMediaPageReq(
    @SerializedName("media_id") val mediaId: Int,
    @SerializedName("token") val token: String = "",
)
