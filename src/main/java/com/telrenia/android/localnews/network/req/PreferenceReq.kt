package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** The ids of the categories the user prefers. */
data class PreferenceReq(
    @SerializedName("categories") val categories: List<Int>,
)
