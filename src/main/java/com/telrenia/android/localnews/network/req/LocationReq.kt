package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** The device's position and the place names the geocoder gave for it. */
data class LocationReq(
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double,
    @SerializedName("country") val country: String,
    @SerializedName("admin_area") val adminArea: String,
    @SerializedName("locality") val locality: String,
    @SerializedName("sub_locality") val subLocality: String,
)
