/*
 * Chooses one news item to show as a recommendation popup and records the rest of the list in the
 * local news database along the way. Calls through getPopRecommendNews run one at a time behind a
 * mutex, so two passes do not insert or stamp the same rows at once; getRecommendNews itself takes
 * no lock.
 */
package app.popup

import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object PopNewsManager {
    private val gate = Mutex()
    private val newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    suspend fun getPopRecommendNews(newsList: List<News>?, category: String?, channel: String?): News? {
        gate.withLock {
            return getRecommendNews(newsList, channel, "PopNewsManager")
        }
    }

    @JvmStatic
    suspend fun fetchPopRecommend(newsList: List<News>?, channel: String?): News? {
        // The channel used for lookups and saves is the constant "pop_recommend".
        return getPopRecommendNews(newsList, channel, "pop_recommend")
    }

    /**
     * The result is the first usable item. For [A, B, C], where A is already stored under the
     * channel, B is bookmarked as "favor" and C is unknown: A is returned with its time refreshed,
     * B is skipped, and C is saved without being marked shown. A null or empty list returns null.
     */
    suspend fun getRecommendNews(newsList: List<News>?, channel: String?, category: String): News? {
        newsList?.size
        if (newsList.isNullOrEmpty()) {
            return null
        }
        var result: News? = null
        for ((index, news) in newsList.withIndex()) {
            news.newsId
            news.title
            //走新闻是否已经存在
            val exitNews = newsRepository.db.getBookmarkDao().findNewsByIdAndType(news.newsId, channel ?: "")
            if (exitNews != null) {
                if (result == null) {
                    result = exitNews
                    exitNews.newsId
                    exitNews.isShown
                    newsRepository.db.getBookmarkDao().updateNewsTime(exitNews.newsId, System.currentTimeMillis())
                }
                continue
            }
            //走新闻是否已存入书签
            val bookmark = newsRepository.db.getBookmarkDao().findNewsByIdAndType(news.newsId, "favor")
            if (bookmark != null) {
                bookmark.isShown
                continue
            }
            // Looks the item up under any type, to decide between inserting it and only refreshing
            // its time.
            val performCreate = newsRepository.db.getBookmarkDao().findNewsByNewsId(news.newsId)
            if (result == null) {
                if (performCreate == null) {
                    news.type = channel ?: ""
                    news.newsType = news.mediaId.toString()
                    news.isShown = 1
                    newsRepository.saveNews(news)
                    news.newsId
                } else {
                    news.newsId
                    newsRepository.db.getBookmarkDao().updateNewsTime(news.newsId, System.currentTimeMillis())
                }
                // The returned item is reloaded from the repository rather than taken from the
                // list entry.
                result = newsRepository.loadNewsDetail(news.newsId)
                news.newsId
                result?.newsId
                result.toString()
            } else {
                if (performCreate == null) {
                    news.type = channel ?: ""
                    news.newsType = news.mediaId.toString()
                    newsRepository.saveNews(news)
                    news.newsId
                } else {
                    news.newsId
                    news.isShown
                }
            }
        }
        result?.newsId
        result?.title
        result?.isShown
        return result
    }
}
