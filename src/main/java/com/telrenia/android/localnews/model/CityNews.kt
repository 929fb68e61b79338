package com.telrenia.android.localnews.model

/**
 * A news id listed under a city (table city_news).
 */
data class CityNews(
    val newsId: Long,
    val cityName: String,
) {
    var id: Long = 0
}
