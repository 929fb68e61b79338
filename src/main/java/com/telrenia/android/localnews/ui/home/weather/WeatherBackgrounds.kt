package com.telrenia.android.localnews.ui.home.weather

import app.news.repository2.WeatherRepository
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.detail.LoadBackgroundCoroutine

/** Loads the picture of the reading's sky (day or night) into the screen's background, if one is named. */
suspend fun loadBackgrounds(info: WeatherInfo, activity: WeatherDetailActivity) {
    val description = info.weather?.description ?: return
    val url = WeatherRepository.getWeatherBackground(description, info.isNightBackgroundFromNet)
    if (url.isNullOrEmpty()) return
    withContext(Dispatchers.Main) { LoadBackgroundCoroutine(url, activity).run() }
}
