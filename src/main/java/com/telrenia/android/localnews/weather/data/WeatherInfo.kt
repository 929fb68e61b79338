package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.br.R
import java.util.Calendar
import java.util.Locale

/**
 * One weather reading (now, an hour or a day) of the user's place. dt is epoch seconds; night is 1
 * after sunset. Temperatures are in Fahrenheit, shown in the unit of [WeatherConst].
 */
data class WeatherInfo(
    @SerializedName("dt") val dt: Long = 0,
    @SerializedName("main") val main: WeatherMain? = null,
    @SerializedName("weather") val weather: WeatherDesc? = null,
    @SerializedName("night") val night: Int = 0,
    @SerializedName("wind_speed") val wind: Double = 0.0,
    @SerializedName("uvi") val uvi: Double = 0.0,
) {
    private val calendar: Calendar
        get() = Calendar.getInstance().apply { timeInMillis = dt * 1000L }

    /** The icon of this reading; one plain picture stands for every sky. */
    val resId: Int
        get() = R.drawable.shortcut_weather

    val bigResId: Int
        get() = R.drawable.shortcut_weather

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

    val tempMelteVan: String
        get() = main?.tempWithUnit ?: ""
}
