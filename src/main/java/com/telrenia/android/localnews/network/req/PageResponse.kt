package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/**
 * A page of a list answer. token asks for the next page (empty on the last one); nextPage is the
 * next page number for page-numbered lists; maxCreateTime is the newest create time in the page.
 */
data class PageResponse<T>(
    @SerializedName("token") val token: String = "",
    @SerializedName("list") val list: List<T>? = null,
    @SerializedName("next_page") val nextPage: Int = 0,
    @SerializedName("max_create_time") val maxCreateTime: Long = 0,
    @SerializedName("topic_id") val topicId: String = "",
    @SerializedName("total") val total: Int = 0,
    @SerializedName("request_id") val requestId: String = "",
)
