package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

/**
 * An election post: its text, the place it is posted from, an id that makes a repeated send
 * harmless, and the side it supports ("RP", "DP", "NP", or "" for none).
 */
data class ElectionPostContentReq(
    @SerializedName("content") val content: String,
    @SerializedName("state") val state: String,
    @SerializedName("city") val city: String,
    @SerializedName("service_city_id") val serviceCityId: String,
    @SerializedName("lat") val lat: String,
    @SerializedName("lng") val lng: String,
    @SerializedName("request_id") val requestId: String,
    @SerializedName("faction") val faction: String,
)
