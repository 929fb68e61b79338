package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** The user's new city: its country, names (ASCII and shown), position and service id. */
data class UpdateCityReq(
    @SerializedName("country") val country: String,
    @SerializedName("city") val city: String,
    @SerializedName("city_show") val cityShow: String,
    @SerializedName("lat") val lat: String,
    @SerializedName("lon") val lon: String,
    @SerializedName("service_city_id") val serviceCityId: String,
)
