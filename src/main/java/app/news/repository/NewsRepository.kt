package app.news.repository

import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.db.execBound
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.CityNews
import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.PreferenceNews
import com.telrenia.android.localnews.model.TopicNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.OfflineNews
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.TopNews
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The pieces in this package take the repository under this name. */
typealias DbNewsRepository = NewsRepository

/** The screens' access to the news database: each member hands on to a DAO of [database]. */
class NewsRepository(@JvmField val database: NewsDb) {
    val db: NewsDb get() = database

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun getNews(newsId: Long): News? = database.newsDao().findNewsByNewsId(newsId)

    suspend fun getNewsById(newsId: Long): News? = getNews(newsId)

    suspend fun getNewsOnly(newsId: Long): News? = getNews(newsId)

    suspend fun loadNewsDetail(newsId: Long): News? = getNews(newsId)

    suspend fun getNews(newsId: Long, type: String, newsType: String): News? =
        database.newsDao().findNewsByIdAndTypes(newsId, type, newsType)

    suspend fun queryNewsDetail(newsId: Long, type: String, newsType: String): News? = getNews(newsId, type, newsType)

    suspend fun getNewsByIdAndType(newsId: Long, type: String): News? = database.newsDao().findNewsByIdAndType(newsId, type)

    suspend fun queryNews(type: String, newsId: Long): News? = database.newsDao().findNewsByTypeAndId(type, newsId)

    /** The newest [count] news kept for the resident notification. */
    suspend fun queryResidentNews(count: Int): List<News> =
        database.newsDao().queryNewsListByType("resident_push").take(count)

    suspend fun insertNews(news: News) = database.newsDao().insertOrUpdate(news)

    /**
     * Stores a page of pushed news: kind 1 is the resident notification's list, kept under the
     * type "resident_push" that queryResidentNews reads. Answers how many were not stored yet.
     */
    suspend fun insertNews(kind: Int, list: List<News>): Int {
        if (kind != 1) return 0
        var added = 0
        for (news in list) {
            news.type = "resident_push"
            if (queryNews(news.type, news.newsId) == null) added++
            insertNews(news)
        }
        return added
    }

    /** Marks a news item as shown in the resident notification (push_shown). */
    suspend fun markNewsPushed(newsId: Long) = database.newsDao().markPushShown(newsId)

    /** Drops the stored push strategies before a new list is saved. */
    suspend fun saveStrategy() = database.pushConfigDao().deleteAll()

    suspend fun saveStrategyList(list: List<PushConfig>) = database.pushConfigDao().insertAll(list)

    suspend fun saveNews(news: News) = insertNews(news)

    /**
     * Writes a stored item over its row (NewsDao.updateNews, by row id), leaving the live item as it is; an
     * item with no row yet (a server's answer) is stored. A fully loaded text then goes to every stored copy.
     */
    suspend fun updateNews(news: News) {
        val fullContent = news.fullContent
        if (news.id == 0L) insertNews(news) else database.newsDao().updateNews(news)
        if (!fullContent.isNullOrEmpty()) database.newsDao().updateFullContent(fullContent, news.newsId)
    }

    suspend fun clearTopNews() = ClearTopNewsLambda(this)()

    suspend fun insertTopNews(list: List<TopNews>) = database.topNewsDao().insertAll(list)

    /** The stored headlines, as saved with type "headlines". */
    suspend fun getHeadLines(): List<News> = database.newsDao().queryNewsListByType("headlines")

    /** Every stored top news item, in the server's order (top_news). */
    suspend fun getAll(): List<News> = database.newsDao().queryTopNews("top")

    suspend fun clearCityNews(cityId: String) = ClearCityNewsLambda(this, cityId)()

    suspend fun loadCityPage(cityName: String, pageSize: Int): List<CityNews> =
        database.cityNewsDao().queryCities(cityName, pageSize)

    suspend fun loadNewsByIds(cityName: String, newsIds: List<Long>): List<News> =
        database.newsDao().queryNewsByIds(newsIds.toLongArray())

    suspend fun saveCityNews(list: List<CityNews>) = database.cityNewsDao().insertAll(list)

    suspend fun deleteOfflineNews() = DeleteOfflineNewsLambda(this)()

    suspend fun deleteOfflineNews(newsId: Long) = database.offlineNewsDao().deleteById(newsId)

    suspend fun getOfflineNews(newsId: Long): OfflineNews? = database.offlineNewsDao().getById(newsId)

    /** The news stored for offline reading. */
    suspend fun getOfflineNews(): List<News> = database.newsDao().queryNewsListByType("offline")

    /** Empties the offline store: its records and the news kept for offline reading. */
    suspend fun clearOfflineCache() {
        database.offlineNewsDao().deleteAll()
        database.newsDao().deleteNewsByType("offline")
    }

    suspend fun saveOfflineNews(news: OfflineNews) = database.offlineNewsDao().insertOrUpdate(news)

    suspend fun getMediaById(mediaId: Int) = database.newsMediaDao().getMediaOrNull(mediaId)

    /** No stored follow cursor: the stored media are dropped, the paging from 0 saves them anew. */
    suspend fun initSequence() = database.newsMediaDao().clearMedia()

    /** A page of the user's followed media. */
    suspend fun saveMedias(list: List<NewsMedia>) = list.forEach { database.newsMediaDao().insertOrUpdate(it, true) }

    suspend fun updateMediaFollow(mediaId: Int, followed: Int) = FollowMediaLambda(mediaId, followed, this)()

    /** Empties the media news list (media_news). */
    fun deleteMediaNews() = database.openHelper.writableDatabase.execSQL("DELETE FROM media_news")

    /** The user's comment records (likes, hides) go with the user. */
    suspend fun clearUserData() = database.execBound("DELETE FROM comment_record")

    suspend fun getReadNewsList(): List<News> = database.newsDao().queryReadNews()

    /** Clears the read history: every news counts as unread again. */
    suspend fun markAsUnRead() = database.newsDao().resetReadState()

    /** A news marked not interesting leaves the local lists. */
    suspend fun markNoInterested(news: News) = database.newsDao().deleteNewsByNewsId(news.newsId)

    /** The next stored popup recommendation not shown yet, marked shown; null when none is left. */
    suspend fun fetchNews(): News? = database.newsDao().queryNewsListByType(NewsModel.TYPE_POP_RECOMMEND)
        .firstOrNull { it.isShown == 0 }?.also { database.newsDao().updateNewsStatus(it.newsId, 1) }

    /** Empties the follow list: its rows and the news stored with type "follow". */
    suspend fun clearFollowNews() {
        database.followNewsDao().clearAll()
        database.newsDao().deleteNewsByType("follow")
    }

    suspend fun insertFollowNews(list: List<FollowNews>) = database.followNewsDao().insertAll(list)

    /** The stored follow news, as saved with type "follow". */
    suspend fun queryFollowNews(): List<News> = database.newsDao().queryNewsListByType("follow")

    suspend fun fetchFollowNews(): List<News> = queryFollowNews()

    /** The stored "for you" news, newest list first, at most [count]. */
    suspend fun queryForyouNews(count: Int): List<News> = fetchForyouNews().take(count)

    /** Empties the "for you" list: its rows and the news stored with type "foryou". */
    suspend fun clearForyouNews() {
        database.foryouNewsDao().clearAll()
        database.newsDao().deleteNewsByType("foryou")
    }

    suspend fun insertForyouNews(list: List<ForyouNews>) = database.foryouNewsDao().insertAll(list)

    /** The stored "for you" news, as saved with type "foryou"; [refresh] asks for the whole list. */
    suspend fun queryForyouNewsList(refresh: Boolean): List<News> = fetchForyouNews()

    suspend fun fetchForyouNews(): List<News> = database.newsDao().queryNewsListByType("foryou")

    /** The first [count] stored headline rows. */
    suspend fun loadMoreNews(count: Int): List<HeadlinesNews> = loadLocalHeadlines().take(count)

    /** Empties the headlines list: its rows and the news stored with type "headlines". */
    suspend fun refreshCache() {
        database.headlinesNewsDao().clearAll()
        database.newsDao().deleteNewsByType("headlines")
    }

    suspend fun saveHeadlines(list: List<HeadlinesNews>) = database.headlinesNewsDao().insertAll(list)

    suspend fun loadLocalHeadlines(): List<HeadlinesNews> = database.headlinesNewsDao().getAllHeadlines()

    suspend fun getPreferenceNews(categoryId: Int, limit: Int): List<PreferenceNews> =
        database.preferenceNewsDao().getPreferencesByCategory(categoryId, limit)

    /** The stored news of a city, as saved with type "city" and the city code as news type. */
    suspend fun fetchNewsList(cityCode: String, refresh: Boolean): List<News> =
        database.newsDao().queryNewsListByType("city").filter { it.newsType == cityCode }

    suspend fun saveTopicNews(list: List<TopicNews>) = database.topicNewsDao().insertAll(list)
}
