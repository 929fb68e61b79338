/*
 * Dismisses the weather widget tip popup this extension is called on.
 */
package app.popup

internal fun AddWeatherWidgetTipPop.WeatherTipClosePop() {
    this@WeatherTipClosePop.dismiss()
}
