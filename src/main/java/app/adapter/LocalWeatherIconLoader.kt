/*
 * Shows the weather background for one weather entry in a given image view. load looks up a URL
 * from the weather description and the night flag, then sets the image on the main thread.
 */
package app.adapter

import androidx.appcompat.widget.AppCompatImageView
import app.news.repository2.WeatherRepository
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class LocalWeatherIconLoader(
    private val weatherInfo: WeatherInfo,
    private val targetView: AppCompatImageView
) {
    suspend fun load() {
        // With no weather or no description, load returns early and the view keeps its previous
        // image.
        val weatherModel = weatherInfo.weather ?: return
        val weatherIconName = weatherModel.description ?: return
        val imageView = targetView

        val url = WeatherRepository.getWeatherBackground(
            weatherIconName,
            weatherInfo.isNightBackgroundFromNet
        )

        // A new MainScope is launched on each call, and load returns without waiting for it. A
        // null or empty URL shows bg_realistic_weather_1, which is also Glide's error image.
        MainScope().launch {
            if (!url.isNullOrEmpty()) {
                Glide.with(imageView)
                    .load(url).error(R.drawable.bg_realistic_weather_1).into(imageView)
            } else {
                imageView.setImageResource(R.drawable.bg_realistic_weather_1)
            }
        }
    }
}
