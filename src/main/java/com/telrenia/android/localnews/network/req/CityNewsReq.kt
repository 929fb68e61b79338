package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** A page of a city's (or one of its districts') news. */
data class CityNewsReq(
    @SerializedName("city_id") val cityId: String,
    @SerializedName("district") val district: String,
    @SerializedName("token") val token: String,
    @SerializedName("type") val type: Int,
)
