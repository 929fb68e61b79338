package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/** How many news with a tag were read in a session. */
data class KeywordReport(
    @SerializedName("keywords") val keywords: String,
    @SerializedName("count") var count: Int,
)
