package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/** A page of a consume category's coupons in the user's city. */
data class ConsumeReq(
    @SerializedName("city") val city: String,
    @SerializedName("service_city_id") val serviceCityId: String,
    @SerializedName("type") val type: Int,
    @SerializedName("page") val page: Int,
)
