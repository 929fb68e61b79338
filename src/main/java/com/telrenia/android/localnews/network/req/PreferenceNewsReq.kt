package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** The next page of a category's news. */
data class PreferenceNewsReq(
    @SerializedName("category_id") val categoryId: Int,
    @SerializedName("token") val token: String,
)
