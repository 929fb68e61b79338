package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** Asks for a recommendation pop-up; readIds are the news already read, left out of the answer. */
data class PopRecommendNewsReq(
    @SerializedName("news_id") val newsId: Long,
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("read_ids") val readIds: List<Long>? = null,
    @SerializedName("obj_type") val objType: Int = 0,
)
