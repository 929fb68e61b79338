/*
 * Declares reads, counts and deletes over News rows plus an insert of ElectionNews. Most are
 * suspend functions taking limits, times, category ids or a channel.
 */
package app.news.db

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionNews

interface NewsDao {
    /**
     * queryNewsFor, queryNewsByKeyword and queryNewsByMedia are plain functions, so they block the
     * calling thread until the list returns.
     */
    fun queryNewsFor(detailNewsId: Long, typeFilter: String): List<News>

    fun queryNewsByKeyword(typeFilter: String, offset: Long, authialType: Int): List<News>

    suspend fun getCachedNews(limit: Int): List<News>

    suspend fun getLatestNews(limit: Int): List<News>

    suspend fun getHotNews(limit: Int): List<News>

    suspend fun deleteNews(newsId: Int)

    suspend fun countNews(time: Long, categoryId: Int): Long

    suspend fun countNewsByTime(time: Long, categoryId: Int): Long

    fun queryNewsByMedia(mediaId: Long, keyword: String, time: Long): List<News>

    suspend fun insertElectionNews(news: List<ElectionNews>)

    suspend fun getNewsPage(channel: Int): List<News>
}
