/*
 * Picks the news for push notifications from a local database that server pages fill. The resident
 * path runs getResidentNews, then getResidentNewsData, then processResidentNews.
 * getResidentNewsData stores pages with a token kept in MMKV and rebuilds the shared
 * residentNewsIds queue. processResidentNews pops ids from that queue until one differs from
 * currentNews. The fetching flag and the companion queue are shared state across these calls.
 * Retention pushes take separate paths: hot news goes through RetainNewsManager, and related or
 * weather news go through collectNewsPage.
 */
package app.push2

import android.net.Uri
import a6.RequestCancellationFilter
import app.api.ApiServiceHolder
import app.api.LocalNewsApi
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.PushReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.tencent.mmkv.MMKV
import app.startup.ImageLoader
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import request.FlowConfig
import app.news.repository.NewsRepository
import app.retain.RetainNewsManager
import app.deeplink.dp
import java.util.concurrent.CopyOnWriteArrayList

class PushDataSource {
    /**
     * Set while a resident fetch runs, so a second non-concurrent getResidentNewsData returns at
     * once; processResidentNews also clears it on every result.
     */
    var fetching = false
    /**
     * The last news handed to onSuccess, kept so the next pick can skip a news with the same id,
     * title or link.
     */
    var currentNews: News? = null
    val newsRepository = NewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))
    /**
     * Page token for the resident request, restored from and saved to "key_resident_push_token" in
     * MMKV.
     */
    var residentToken = ""
    var newsPushToken = ""
    var extraText = ""

    suspend fun clearOldNews() {
        val repository = newsRepository
        val now = System.currentTimeMillis()
        // -1 means the retention days have not been read from the app config yet
        if (NewsApplication.clearCacheDays == -1) {
            // Either a read or parse exception, or a null parse result, makes the fallback below
            // apply.
            val config = try {
                var json = ""
                try {
                    val saved = MMKV.defaultMMKV().decodeString("key_app_config")
                    if (saved != null) {
                        json = saved
                    }
                } catch (e: Exception) {
                }
                JsonConverter.gson.fromJson(json, AppConfig::class.java)
            } catch (e: Exception) {
                null
            }
            // Cached in NewsApplication, so the stored config is read only while the value is
            // still -1.
            NewsApplication.clearCacheDays = config?.clearCacheDays ?: 7
        }
        // The Long literal keeps the product in Long; with 7 days the cutoff is now minus
        // 604800000 ms.
        val time = now - NewsApplication.clearCacheDays * 86400000L
        repository.db.newsDao().deleteNewsBefore(time)
    }

    suspend fun getResidentNews(callback: ResultCallback<News>) {
        val now = System.currentTimeMillis()
        val lastFetchTime = try {
            MMKV.defaultMMKV().decodeLong("last_resident_push_data_fetch_time")
        } catch (e: Exception) {
            0L
        }
        // No new request within an hour while enough ids are still queued
        val limit = if (now - lastFetchTime < 3600000L && residentNewsIds.size >= 5) 0 else 10
        if (limit == 0) {
            processResidentNews(callback)
            return
        }
        residentToken = try {
            MMKV.defaultMMKV().decodeString("key_resident_push_token") ?: ""
        } catch (e: Exception) {
            ""
        }
        // A non-empty queue is served before the refresh; an empty one waits for the fetch so
        // there is something to pick.
        val processAfterFetch = residentNewsIds.isEmpty()
        if (!processAfterFetch) {
            processResidentNews(callback)
        }
        getResidentNewsData(PushReq(1, residentToken), limit, false, 0)
        try {
            // Written even when the request failed, so a failed fetch also counts toward the hour.
            MMKV.defaultMMKV().encode("last_resident_push_data_fetch_time", System.currentTimeMillis())
        } catch (e: Exception) {
        }
        if (processAfterFetch) {
            processResidentNews(callback)
        }
    }

    suspend fun getResidentNewsData(req: PushReq, limit: Int, concurrent: Boolean, base: Int) {
        // Only the recursive page calls pass concurrent = true, so paging goes on while the flag
        // is still set.
        if (fetching && !concurrent) {
            return
        }
        fetching = true
        val result = ApiServiceHolder.request { it.getPushNews(req) }
        val pushResponse = result.data?.data
        if (result.error != null || pushResponse == null) {
            fetching = false
            return
        }
        var nCount = 0
        val token = pushResponse.token
        residentToken = token
        try {
            MMKV.defaultMMKV().encode("key_resident_push_token", token)
        } catch (e: Exception) {
        }
        pushResponse.list?.let { newsList ->
            nCount = newsRepository.insertNews(1, newsList)
        }
        // If fewer than half the limit were inserted (under 5 of 10) and the server sent a next
        // token, the next page is requested. This page's count is added to the base carried on.
        if (nCount < (limit / 2) && token.isNotEmpty()) {
            req.token = residentToken
            // Example with limit 10: the first page inserts 3, so the call recurses with base 3;
            // the next inserts 6, 6 is not below 5, and nCount becomes 9.
            getResidentNewsData(req, limit, true, nCount + base)
            return
        }
        // The queue is rebuilt from the database, not appended to.
        residentNewsIds.clear()
        // The base adds the preceding requests' inserts, so the query covers every page.
        nCount += base
        val loader = ImageLoader.with(NewsApplication.INSTANCE.applicationContext)
        val newsList = newsRepository.queryResidentNews(nCount)
        if (newsList != null) {
            try {
                // Walks from the last row to the first, so the last row queried is queued first;
                // ids already queued are skipped.
                for (index in newsList.size - 1 downTo 0) {
                    val news = newsList[index]
                    if (!residentNewsIds.contains(news.newsId)) {
                        residentNewsIds.add(news.newsId)
                        // Preload the thumbnails of the first queued news
                        if (residentNewsIds.size < 10) {
                            withContext(Dispatchers.Default) {
                                loader.load(Uri.parse(news.orgImgUrl))
                                    .override(94.dp.toInt(), 64.dp.toInt())
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .preload()
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // A failure here stops the queue fill partway, but the flag is still cleared
                // below.
                e.printStackTrace()
            }
        }
        fetching = false
    }

    suspend fun processResidentNews(callback: ResultCallback<News>) {
        if (residentNewsIds.isEmpty()) {
            fetching = false
            callback.onFailure()
            return
        }
        var news: News? = null
        // Each pass either returns the news found on the previous pass or pops one more id. The
        // loop ends when a usable news is found, the queue runs out or an exception occurs.
        while (true) {
            val found = news
            if (found != null) {
                currentNews = found
                newsRepository.markNewsPushed(found.newsId)
                fetching = false
                callback.onSuccess(found)
                return
            }
            try {
                if (residentNewsIds.isEmpty()) {
                    fetching = false
                    callback.onFailure()
                    return
                }
                val newsId = residentNewsIds[0]
                // Removes by value, not by index, because newsId is a Long element.
                residentNewsIds.remove(newsId)
                // A null result leaves news null, so the loop moves on to the next id.
                news = newsRepository.queryNews("resident_push", newsId)
                val loaded = news
                val current = currentNews
                // Drop news that repeats the one pushed last time
                if (loaded != null && current != null) {
                    if (current.newsId == loaded.newsId || current.title == loaded.title || current.linkUrl == loaded.linkUrl) {
                        // A duplicate is marked as pushed, like a delivered news, before it is
                        // dropped.
                        newsRepository.markNewsPushed(loaded.newsId)
                        news = null
                    }
                }
            } catch (e: Exception) {
                fetching = false
                callback.onFailure()
                return
            }
        }
    }

    suspend fun getRetainHotTopNews(callback: ResultCallback<News>) {
        val result = ApiServiceHolder.request {
            // Asks for hot news with an empty token and scene 0; a null list below is treated as
            // empty.
            it.getHotNews(hashMapOf<String, Any?>("token" to "", "scene" to 0))
        }
        val response = result.data
        val error = result.error
        if (error != null || response == null) {
            callback.onFailure()
            return
        }
        val topNewsResp = response.data
        val news = RetainNewsManager.getRetainNews(topNewsResp?.list.orEmpty(), "top_hot", "top")
        if (news != null) {
            callback.onSuccess(news)
        } else {
            callback.onFailure()
        }
    }

    /** The related news of newsId (any news when null) for the retention push; the callback gets the one picked. */
    suspend fun getRetainRelateNews(newsId: Long?, callback: ResultCallback<News>) =
        collectNewsPage(TokenParamsBuilder(newsId), ErrorToFailureCallback(callback)) { relateNews(it, callback) }

    /** The popup recommend news of the given type for the retention push; the callback gets the one picked. */
    suspend fun getRetainWeatherNews(type: Int, callback: ResultCallback<News>) =
        collectNewsPage(PopRecommendRequestBuilder(type), ErrorToFailureCallbackAlt(callback)) { popupRecommendNews(it, callback) }

    /** Runs a request built by request (a news page flow) and hands its page on; a failure goes to onError. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun collectNewsPage(
        request: (LocalNewsApi) -> Any,
        onError: (Throwable) -> Unit,
        onPage: suspend (PageResponse<News>) -> Unit
    ) {
        // The flow is cast unchecked to a news page flow; errors go to onError and each page goes
        // to onPage.
        ApiServiceHolder.collectWithConfig(
            ApiServiceHolder.requestFlow { request(it) as Flow<BaseResponse<PageResponse<News>>> },
            FlowConfig(true, RequestCancellationFilter()),
            onError,
            onPage
        )
    }

    /**
     * Shared by every PushDataSource, so the queue and the instance singleton outlive any single
     * call.
     */
    companion object {
        val newsIdHistory = CopyOnWriteArrayList<Long>()
        val residentNewsIds = CopyOnWriteArrayList<Long>()
        val instance = PushDataSource()
        var newsCache = CopyOnWriteArrayList<News>()
    }
}
