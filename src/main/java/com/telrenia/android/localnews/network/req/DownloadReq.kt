package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** How many news to download for offline reading. */
data class DownloadReq(
    @SerializedName("size") val size: Int,
)
