package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.br.R
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt

/**
 * One weather reading (now, an hour or a day) of the user's place. dt is epoch seconds; night is 1
 * after sunset. Temperatures are in Fahrenheit, shown in the unit of [WeatherConst].
 */
data class WeatherInfo(
    @SerializedName("dt") val dt: Long = 0,
    @SerializedName("main") val main: WeatherMain? = null,
    @SerializedName("weather") val weather: WeatherDesc? = null,
    @SerializedName("night") val night: Int = 0,
    @SerializedName("wind") val wind: WeatherWind? = null,
    @SerializedName("uvi") val uvi: Double? = null,
    /** Probability of precipitation, 0 to 1. */
    @SerializedName("pop") val pop: Double? = null,
    /** In metres. */
    @SerializedName("visibility") val visibility: Int? = null,
    @SerializedName("components") val airComponents: AirComponents? = null,
) {
    private val calendar: Calendar
        get() = Calendar.getInstance().apply { timeInMillis = dt * 1000L }

    /** The icon of this reading; one plain picture stands for every sky. */
    val resId: Int
        get() = R.drawable.shortcut_weather

    val bigResId: Int
        get() = R.drawable.shortcut_weather

    /** The head of the weather detail: a day or a night picture. */
    val bgHeadResId: Int
        get() = if (night == 1) R.drawable.bg_weather_head_night else R.drawable.bg_weather_head_day

    /** "40%" */
    val rainProbability: String
        get() = "${((pop ?: 0.0) * 100).roundToInt()}%"

    /** The UV index, whole: "6" */
    val showUvi: String
        get() = (uvi ?: 0.0).roundToInt().toString()

    /** The level of the UV index: low up to 2, moderate to 5, high to 7, very high to 10, then extreme. */
    fun getUviUnit(context: Context): String {
        val uv = (uvi ?: 0.0).roundToInt()
        return context.getString(
            when {
                uv <= 2 -> R.string.App_Weather_Uv_Low
                uv <= 5 -> R.string.App_Weather_Uv_Moderate
                uv <= 7 -> R.string.App_Weather_Uv_High
                uv <= 10 -> R.string.App_Weather_Uv_Very_High
                else -> R.string.App_Weather_Uv_Extreme
            }
        )
    }

    /** "10.0 km" */
    val visibilityKm: String
        get() = String.format(Locale.US, "%.1f km", (visibility ?: 0) / 1000.0)

    val isNightBackgroundFromNet: Boolean
        get() = night == 1

    /** The week day of dt as a string resource. */
    val showWeekDayResId: Int
        get() = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> R.string.App_Mon
            Calendar.TUESDAY -> R.string.App_Tues
            Calendar.WEDNESDAY -> R.string.App_Wed
            Calendar.THURSDAY -> R.string.App_Thur
            Calendar.FRIDAY -> R.string.App_Fri
            Calendar.SATURDAY -> R.string.App_Sat
            else -> R.string.App_Sun
        }

    /** "HH:mm" of dt. */
    val currentTime: String
        get() = String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))

    /** The hour label of push notices: "HH:mm" of dt. */
    val hourForPush: String
        get() = currentTime

    /** A sky worth a warning: thunderstorm, snow, squall or tornado. */
    fun isAbnormalWeather(): Boolean = weather?.main in setOf("Thunderstorm", "Snow", "Squall", "Tornado")

    /** "MM/dd" of dt. */
    val currentDate: String
        get() = String.format(Locale.US, "%02d/%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))

    val showHour: Int
        get() = calendar.get(Calendar.HOUR_OF_DAY)

    val tempStr: String
        get() = main?.tempDes ?: ""

    val maxTempStr: String
        get() = main?.let { "${WeatherConst.showTemp(it.tempMax ?: it.temp)}°" } ?: ""

    val minTempStr: String
        get() = main?.let { "/${WeatherConst.showTemp(it.tempMin ?: it.temp)}°" } ?: ""

    val tempWidget: String
        get() = main?.tempWithUnit ?: ""
}
