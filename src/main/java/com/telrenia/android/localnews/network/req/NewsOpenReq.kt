package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/**
 * Reports a news item opened: how it reads (method: 1 text, 2 pictures, 3 video, 4 voice) and
 * where from (source).
 */
data class NewsOpenReq(
    @SerializedName("news_id") val newsId: Long,
    @SerializedName("obj_type") val objType: Int,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("tags") val tags: String,
    @SerializedName("method") val method: Int,
    @SerializedName("source") val source: Int,
)
