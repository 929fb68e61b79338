package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

/**
 * The weather of a place: now, the next hours and the next days.
 */
data class WeatherDetailRsp(
    @SerializedName("current") val current: WeatherInfo? = null,
    @SerializedName("hourly") val hourly: List<WeatherInfo> = emptyList(),
    @SerializedName("daily") val daily: List<WeatherInfo> = emptyList(),
)
