package weatherdetail

import android.view.View
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

/** Shows the alert text in the screen's alert bar, scrolling; a blank text hides the bar. */
fun showWeatherAlert(text: String, activity: WeatherDetailActivity) {
    activity.binding.weatherAlert.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
    activity.binding.alertText.text = text
    // A marquee-ellipsized TextView scrolls only while selected.
    activity.binding.alertText.isSelected = true
}
