package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** A page of the cities whose names match keyword, nearest first. */
data class CitySeachReq(
    @SerializedName("keyword") val keyword: String,
    @SerializedName("page_token") val pageToken: Int,
    @SerializedName("page_size") val pageSize: Int,
    @SerializedName("lng") val lng: Double,
    @SerializedName("lat") val lat: Double,
)
