/*
 * Fills the header of the notification settings screen. It applies the style first. It then loads
 * the first resident news item on the IO dispatcher to show its title and cover. After that it
 * shows the city name and fetches the current weather for the icon and temperature. Each fetch is
 * awaited, so the view updates run in the calling coroutine's context and not on IO.
 */
package app.settings

import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import app.deeplink.loadCover
import app.news.repository2.WeatherRepository
import location.CityLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class InitStyleCoroutine(
    private val activity: NewsNotificationSettingsActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        NewsNotificationSettingsActivity.applyStyle(activity)
        scope.async(Dispatchers.IO) {
            // An empty query result gives null, and the title and cover are then left unchanged.
            activity.newsRepository.queryResidentNews(1).firstOrNull()
        }.await()?.run {
            activity.binding.titleText.text = title
            if (hasCover())
                activity.binding.coverImage.loadCover(null, this, null)
        }

        activity.binding.locationText.text = CityLocator.getDisplayCityName()
        val info: WeatherInfo? = scope.async(Dispatchers.IO) {
            WeatherRepository.fetchCurrentWeather()
        }.await()
        info?.apply {
            activity.binding.weatherIcon.setImageResource(resId)
            // When main is null the temperature text keeps its previous value.
            main?.run {
                activity.binding.tempText.text = rangTempDes
            }
        }
    }
}
