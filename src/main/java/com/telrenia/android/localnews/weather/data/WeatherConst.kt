package com.telrenia.android.localnews.weather.data

import kotlin.math.roundToInt

/**
 * The temperature unit in use. Temperatures arrive in Fahrenheit; weatherUnitF 0 shows them as
 * they are, any other value (1) shows Celsius.
 */
object WeatherConst {
    const val UNIT_FAHRENHEIT = 0
    const val UNIT_CELSIUS = 1

    @JvmStatic
    var weatherUnitF: Int = UNIT_CELSIUS

    /** Read both as a property and as a call. */
    @get:JvmName("unitText")
    val unit: String
        get() = getUnit()

    @JvmStatic
    fun getUnit(): String = if (weatherUnitF == UNIT_FAHRENHEIT) "°F" else "°C"

    @JvmStatic
    fun changeUnit(type: Int) {
        weatherUnitF = type
    }

    /** A Fahrenheit value in the unit in use, rounded: 212 gives 212 or 100. */
    @JvmStatic
    fun showTemp(fahrenheit: Double): Int =
        if (weatherUnitF == UNIT_FAHRENHEIT) fahrenheit.roundToInt() else ((fahrenheit - 32) * 5 / 9.0).roundToInt()
}
