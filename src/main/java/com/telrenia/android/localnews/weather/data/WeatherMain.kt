package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

/**
 * The temperatures of a weather reading, in Fahrenheit, and their texts in the unit in use.
 */
data class WeatherMain(
    @SerializedName("temp") val temp: Double = 0.0,
    @SerializedName("temp_min") val tempMin: Double? = null,
    @SerializedName("temp_max") val tempMax: Double? = null,
) {
    /** "25°" */
    val tempDes: String
        get() = "${WeatherConst.showTemp(temp)}°"

    /** "25°C" */
    val tempWithUnit: String
        get() = "${WeatherConst.showTemp(temp)}${WeatherConst.getUnit()}"

    /** "18°C / 27°C" */
    val rangTempDes: String
        get() = "${WeatherConst.showTemp(tempMin ?: temp)}${WeatherConst.getUnit()} / " +
            "${WeatherConst.showTemp(tempMax ?: temp)}${WeatherConst.getUnit()}"

    /** "18° / 27°C" */
    val rangTempDesOneUnit: String
        get() = "${WeatherConst.showTemp(tempMin ?: temp)}° / ${WeatherConst.showTemp(tempMax ?: temp)}${WeatherConst.getUnit()}"
}
