package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/** The categories shipped with the app, read when none are cached. */
data class NewsCategoriesLocal(
    @SerializedName("top_list") val topList: List<NewsTopCategory> = emptyList(),
    @SerializedName("list") val list: List<NewsCategory> = emptyList(),
)
