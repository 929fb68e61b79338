/*
 * Turns lists of weather readings into rows of text views on the detail screen. Each function maps
 * the readings on the Default dispatcher, then goes back to the caller's context. There it finds
 * its chart container, clears it and adds one view per item, so it has to be called on the main
 * thread. If the container is not in the activity's layout, nothing is drawn.
 */
package com.telrenia.android.localnews.ui.home.weather

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.deeplink.dpToPx
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.DayWeatherData
import weather.HourWeatherPoint
import kotlin.math.roundToInt

/** Fills the days row of the weather detail: week day, sky and low / high temperature of each day. */
suspend fun loadDaily(activity: WeatherDetailActivity, list: List<WeatherInfo>) {
    val days = withContext(Dispatchers.Default) {
        list.map { info ->
            val main = info.main
            // The low falls back to temp, then to 0.0, and is rounded: tempMin null and temp 21.6
            // give 22, and the high does the same when tempMax is null too.
            DayWeatherData(
                activity.getString(info.showWeekDayResId), info.resId,
                (main?.tempMin ?: main?.temp ?: 0.0).roundToInt(), (main?.tempMax ?: main?.temp ?: 0.0).roundToInt()
            )
        }
    }
    val chart = activity.findViewById<LinearLayout>(R.id.day_chart) ?: return
    chart.removeAllViews()
    days.forEach { day ->
        chart.addView(TextView(activity).apply {
            text = "${day.time}   ${day.formatMinTemperature()} / ${day.formatMaxTemperature()}"
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = dpToPx(8f).toInt()
            setCompoundDrawablesWithIntrinsicBounds(day.weatherRes, 0, 0, 0)
        })
    }
}

/** Fills the hours row of the weather detail: time, sky and temperature (in the unit in use) of each hour. */
suspend fun loadHourly(list: List<WeatherInfo>, activity: WeatherDetailActivity) {
    val hours = withContext(Dispatchers.Default) {
        // A reading without main shows WeatherConst.showTemp(0.0), not a gap.
        list.map { HourWeatherPoint(it.currentTime, it.resId, WeatherConst.showTemp(it.main?.temp ?: 0.0)) }
    }
    val chart = activity.findViewById<LinearLayout>(R.id.hour_chart) ?: return
    chart.removeAllViews()
    hours.forEach { hour ->
        chart.addView(TextView(activity).apply {
            text = "${hour.temperature}°\n${hour.time}"
            gravity = Gravity.CENTER
            setCompoundDrawablesWithIntrinsicBounds(0, hour.weatherRes, 0, 0)
        })
    }
}
