package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.br.R
import kotlin.math.roundToInt

/**
 * The temperatures of a weather reading, in Fahrenheit, and their texts in the unit in use.
 */
data class WeatherMain(
    @SerializedName("temp") val temp: Double = 0.0,
    @SerializedName("temp_min") val tempMin: Double? = null,
    @SerializedName("temp_max") val tempMax: Double? = null,
    /** In percent. */
    @SerializedName("humidity") val humidity: Double? = null,
    /** In Fahrenheit. */
    @SerializedName("dew_point") val dewPoint: Double? = null,
    /** In hPa. */
    @SerializedName("pressure") val pressure: Double? = null,
    /** The air quality, 1 (good) to 5 (very poor). */
    @SerializedName("aqi") val aqi: Int? = null,
) {
    /** "25°"; read both as a property and as a call. */
    @get:JvmName("tempDesText")
    val tempDes: String
        get() = "${WeatherConst.showTemp(temp)}°"

    fun getTempDes(): String = tempDes

    /** "27°C" */
    fun getMaxTempWithUnit(): String = "${WeatherConst.showTemp(tempMax ?: temp)}${WeatherConst.getUnit()}"

    /** "18°C" */
    fun getMinTempWithUnit(): String = "${WeatherConst.showTemp(tempMin ?: temp)}${WeatherConst.getUnit()}"

    /** "12", in the unit in use. */
    fun getDewPointDes(): String = dewPoint?.let { WeatherConst.showTemp(it).toString() } ?: ""

    /** "Humidity 67%", or null without a humidity. */
    fun getHumidityDes(context: Context): String? =
        humidity?.let { context.getString(R.string.App_Weather_Humidity, it.roundToInt()) }

    /** The word for the air quality ("Good" ... "Very poor"); empty without one. */
    fun getAqi(context: Context): String {
        val res = when (aqi) {
            1 -> R.string.App_Weather_Aqi_1
            2 -> R.string.App_Weather_Aqi_2
            3 -> R.string.App_Weather_Aqi_3
            4 -> R.string.App_Weather_Aqi_4
            5 -> R.string.App_Weather_Aqi_5
            else -> return ""
        }
        return context.getString(res)
    }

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
