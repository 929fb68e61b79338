package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/** How many news of a category were read in a session. */
data class CategoryReport(
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("count") var count: Int,
)
