/*
 * Holds one day's forecast and formats its temperatures. When WeatherConst.weatherUnitF is 0 the
 * stored value is shown as is; otherwise it is converted from Fahrenheit to Celsius and rounded
 * with PriceUtil.round.
 */
package weather

import com.telrenia.android.localnews.weather.data.WeatherConst
import util.PriceUtil

data class DayWeatherData(
    val time: String,
    val weatherRes: Int,
    val minTemperature: Int,
    val maxTemperature: Int,
) {
    var minTempCelsius = 0.0
    var maxTempCelsius = 0.0
    fun formatMaxTemperature(): String {
        return if (WeatherConst.weatherUnitF == 0) {
            maxTemperature.toString() + '°'
        } else {
            // (maxTemperature - 32) * 5 is computed in integers before dividing by 9.0, so 77
            // gives 225 / 9.0 = 25.0.
            PriceUtil.round(((maxTemperature - 32) * 5 / 9.0)).toString() + "°"
        }
    }

    fun formatMinTemperature(): String {
        return if (WeatherConst.weatherUnitF == 0) {
            minTemperature.toString() + '°'
        } else {
            PriceUtil.round(((minTemperature - 32) * 5 / 9.0)).toString() + "°"
        }
    }
}
