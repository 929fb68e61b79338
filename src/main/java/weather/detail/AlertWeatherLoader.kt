/*
 * Fetches the current weather alert from the repository and shows or hides the alert banner to
 * match. The fetch runs on whatever dispatcher calls load, and only the view updates are switched
 * to the main thread.
 */
package weather.detail

import android.view.View
import app.news.repository2.WeatherRepository
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlertWeatherLoader(private val activity: WeatherDetailActivity) {

    suspend fun load() {
        val weatherAlert = WeatherRepository.fetchWeatherAlert(60 * 60 * 1000L)
        withContext(Dispatchers.Main) {
            if (weatherAlert == null) {
                activity.binding.weatherAlert.visibility = View.GONE
            } else {
                activity.binding.weatherAlert.visibility = View.VISIBLE
                activity.binding.alertText.text = weatherAlert.desc
                activity.binding.alertText.isSelected = true
            }
        }
    }
}
