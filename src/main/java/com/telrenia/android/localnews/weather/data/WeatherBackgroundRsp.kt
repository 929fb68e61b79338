package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

/**
 * The background pictures per weather description, for day and night.
 */
data class WeatherBackgroundRsp(
    @SerializedName("day") val day: Map<String, String> = emptyMap(),
    @SerializedName("night") val night: Map<String, String> = emptyMap(),
)
