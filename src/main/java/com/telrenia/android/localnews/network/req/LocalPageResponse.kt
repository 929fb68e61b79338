package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** The local news answer read as a page: the same fields as [PageResponse]. */
data class LocalPageResponse<T>(
    @SerializedName("token") val token: String = "",
    @SerializedName("list") val list: List<T>? = null,
    @SerializedName("next_page") val nextPage: Int = 0,
)
