package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** The category groups and categories of media news. */
data class NewsCategoriesResponse(
    @SerializedName("top_list") val topList: List<NewsTopCategory>? = null,
    @SerializedName("list") val list: List<NewsCategory>? = null,
)
