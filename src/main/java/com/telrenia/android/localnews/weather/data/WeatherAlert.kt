package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

/**
 * A weather alert for the user's place; md5 tells one alert from another.
 */
data class WeatherAlert(
    @SerializedName("event") val event: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("start") val start: Long = 0,
    @SerializedName("end") val end: Long = 0,
    @SerializedName("md5") val md5: String = "",
)
