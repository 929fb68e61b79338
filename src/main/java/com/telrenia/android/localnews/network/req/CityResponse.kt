package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** A page of cities; nextPage is the page to ask for next. */
data class CityResponse<T>(
    @SerializedName("list") val list: List<T>? = null,
    @SerializedName("next_page") val nextPage: Int? = null,
)
