package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * How many characters of a news text a user without the full view sees: per language, else the
 * default.
 */
data class VisibleConfig(
    @SerializedName("lang_limit") val langLimit: Map<String, Int>? = null,
    @SerializedName("default_limit") val defaultLimit: Int = 200,
)
