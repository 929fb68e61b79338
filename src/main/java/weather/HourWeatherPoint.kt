/*
 * Holds one hourly forecast point plus mutable chart coordinates that start at zero.
 */
package weather

data class HourWeatherPoint(val time: String, val weatherRes: Int, val temperature: Int) {
    var chartX: Float = 0f
    var chartY: Float = 0f
}
