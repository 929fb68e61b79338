/*
 * Loads recommended news for a detail page through the view model's repository and posts it. When
 * fewer than ten items come back, or the source is weather, it builds a page-0 request of size ten
 * and passes it to loadNextPage.
 */
package app.newsdetail2

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import location.CityLocator

internal suspend fun NewsDetailViewModel.recommendNewsCoroutine(
    news: News,
    preType: String?,
    keyWords: String?,
    cid: Int
) {
    val recommendNewsTemp =
        repository.getRecommendNewsList(
            baseNews = news,
            preType = preType,
            keyWords = keyWords,
        )
    newsList.postValue(recommendNewsTemp)
    val checkType = preType ?: news.type
    // The source comes from preType when given, else the news type; "push" maps to 8 and any
    // unlisted value to 6.
    val type = when (checkType) {
        "local" -> 1
        "preference" -> 2
        "follow" -> 3
        "media" -> 4
        "search" -> 5
        "weather" -> 10
        "topic" -> 9
        "foryou", "pop_recommend", "hot_word", "top", "push" -> 8
        else -> 6
    }
    // Example: 7 items from "local" give type 1, so a request carrying the city name is sent; 12
    // weather items still trigger it.
    if (recommendNewsTemp.size < 10 || type == 10) {
        val request = RecommendNewsReq(type, page = 0, size = 10).apply {
            newsId = news.newsId
            // Only types 5, 2, 1 and 4 add a filter field; the others send just the news id.
            when (type) {
                5 -> this.keyWord = keyWords
                2 -> this.cid = cid
                1 -> this.city = CityLocator.getCityName()
                4 -> this.mediaId = news.mediaId
                else -> {
                }
            }
        }
        loadNextPage(request, news, preType, keyWords)
    }
}
