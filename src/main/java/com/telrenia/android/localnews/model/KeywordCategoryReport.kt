package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/** The most read tags and categories of a session. */
data class KeywordCategoryReport(
    @SerializedName("keywords") val keywords: List<KeywordReport>,
    @SerializedName("categories") val categories: List<CategoryReport>,
)
