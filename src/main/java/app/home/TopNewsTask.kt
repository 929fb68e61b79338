/*
 * Posts up to three top news items for a category to topNews, using cacheByCategory when it
 * already holds a non-empty list. On a miss it calls getHotNews and posts the DB top-news cache
 * instead if there is an error or no response.
 */
package app.home

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.TopNewsResp

/**
 * Fetches the top news list for the given category.
 */
suspend fun ForyouTopViewModel.getTopNews(catId: Int) {
    // Return cached results if available for this category
    val cached = cacheByCategory[catId]
    if (cached.isNullOrEmpty()) {
        val result = ApiServiceHolder.safeCall { it.getHotNews(hashMapOf<String, Any?>("token" to "").also { m -> m["scene"] = 2 }) }
        val resp = result.data as BaseResponse<TopNewsResp>?
        val err = result.error
        val requestId = resp?.requestId ?: ""

        if (err != null || resp == null) {
            // Fall back to DB cache
            val cacheNews = repository.db.getBookmarkDao().getTopNewsCache()
            topNews.postValue(cacheNews)
            return
        }

        val newList = resp.data?.list ?: return
        // Caps the result at three: a list of 5 keeps indexes 0 to 2, and a list of 2 keeps both.
        val maxCount = if (newList.size > 2) 3 else newList.size
        val resultList = mutableListOf<News>()

        newList.subList(0, maxCount).forEach { news ->
            news.requestId = requestId
            news.newsType = news.mediaId.toString()
            news.type = "top"
            repository.saveNews(news)
            val savedNews = repository.getNewsById(news.newsId)
            // Items that cannot be read back after saving are dropped, so the result may hold
            // fewer than maxCount.
            if (savedNews != null) {
                savedNews.requestId = requestId
                resultList.add(savedNews)
            }
        }

        cacheByCategory[catId] = resultList
        topNews.postValue(resultList)
    } else {
        topNews.postValue(cached)
    }
}
