package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.br.R
import kotlin.math.roundToInt

/** The wind of a reading: speed in miles an hour, deg where it comes from (0 north, 90 east). */
data class WeatherWind(
    @SerializedName("speed") val speed: Double = 0.0,
    @SerializedName("deg") val deg: Int = 0,
) {
    /** "Wind NE 5 mph" */
    fun getWindDes(context: Context): String {
        val directions = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
        val direction = directions[((deg % 360 + 360) % 360 + 22) / 45 % 8]
        return context.getString(R.string.App_Weather_Wind, direction, speed.roundToInt())
    }
}
