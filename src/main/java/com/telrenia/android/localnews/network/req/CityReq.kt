package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** The user's city, as "city, state" text and service id. */
data class CityReq(
    @SerializedName("city") val city: String,
    @SerializedName("service_city_id") val serviceCityId: String,
)
