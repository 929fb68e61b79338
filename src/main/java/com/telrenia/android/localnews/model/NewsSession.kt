/*
 * Keeps one process-wide record of a reading session, with the counters held in MMKV through
 * MmkvStore so they outlive the process. recordReadNews and recordShareNews add to stored lists of
 * read and shared items, and each read also bumps stored keyword and category counts.
 * updateSessionForeground and updateSessionBackground run on app transitions: each uploads and
 * clears those lists through reportReadNews and logs cached image-load stats. Foreground stamps
 * foregroundTime, which background later subtracts to add to the stored session length, so the two
 * are meant to alternate. googleAdSessionStartEvent separately counts sessions against the value
 * UpdateManager.getVersionCode() returns.
 */
package com.telrenia.android.localnews.model

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.network.req.NewsReportReq
import com.tencent.mmkv.MMKV
import config.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import update.UpdateManager
import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils

/**
 * Lifecycle bookkeeping for a session. It reports reading, sharing, preference and image-load
 * stats, and fires session-count and session-length events. Every access to instance yields the
 * same object, so the in-memory fields below are shared between callers.
 */
class NewsSession private constructor() {

    companion object {
        /**
         * Holds the UpdateManager.getVersionCode() value seen on the previous
         * googleAdSessionStartEvent call; 0 means no call has stored one yet.
         */
        private const val MMKV_LAST_SDK_SESSION_ID = "mmkv_last_sdk_session_id"
        /**
         * Running count that googleAdSessionStartEvent increments and buckets into the
         * User_session event families.
         */
        private const val MMKV_SDK_SESSION_COUNT = "mmkv_sdk_session_count"

        // 所有调用共用同一个实例
        val instance: NewsSession = NewsSession()
    }

    /**
     * Epoch millis set by updateSessionForeground; updateSessionBackground adds now minus this
     * value to the stored "key_session_time".
     */
    private var foregroundTime: Long = 0

    //判断本次session内是否已经请求过hot word news feed
    var hotWordNewsRequested = false
    var id: Long = 0
    /**
     * Both transition methods reset this to 0; nothing else in this class writes it.
     */
    var showNewDedicateTime = 0

    /**
     * Runs only inside recordReadNews's coroutine: reads the stored category list, bumps the first
     * entry with this categoryId or appends one with count 1, then writes the whole list back.
     */
    private fun recordCategory(news: News) {

        val categoryArray = MmkvStore.getArray<CategoryReport>("session_category").toMutableList()
        val categoryId = news.categoryId
        val categoryEntry = categoryArray.filter {
            it.categoryId == categoryId
        }
        if (categoryEntry.isNotEmpty()) {
            val category = categoryEntry[0]
            val newCount = category.count + 1
            // filter returns a new list holding the same objects, so changing this entry changes
            // the one inside categoryArray that is saved below.
            categoryEntry[0].count = newCount
            categoryEntry[0].toString()
        } else {
            val newCategory = CategoryReport(
                categoryId, 1
            )
            categoryArray.add(newCategory)
            newCategory.toString()
        }
        MmkvStore.putArray("session_category", categoryArray)
    }

    /**
     * Tags are one comma-separated string; each piece is trimmed before matching, so "
     * sports,local,sports" adds 2 to "sports" and 1 to "local".
     */
    private fun recordKeywords(news: News) {
        val tags = news.tags
        if (TextUtils.isEmpty(tags)) return
        val keywordArray = MmkvStore.getArray<KeywordReport>("session_keyword").toMutableList()
        val keywords = tags.trim().split(",").toMutableList()
        keywords.forEach { keyword ->
            val keywordEntry = keywordArray.filter {
                it.keywords == keyword.trim()
            }
            if (keywordEntry.isNotEmpty()) {
                val keywordY = keywordEntry[0]
                val newCount = keywordY.count + 1
                keywordEntry[0].count = newCount
                keywordEntry[0].toString()
            } else {
                // Blank pieces, as from "a,,b" or a trailing comma, are skipped rather than stored
                // as an empty keyword.
                if (TextUtils.isEmpty(keyword.trim()).not()) {
                    val newKeyword = KeywordReport(
                        keyword.trim(),
                        1
                    )
                    newKeyword.toString()
                    keywordArray.add(newKeyword)
                }
            }
        }
        MmkvStore.putArray("session_keyword", keywordArray)
    }

    /**
     * 排序规则，count 出现次数降序
     */
    private fun reportReadNews() {
        // Runs on Dispatchers.Default and is not awaited, so the transition methods return before
        // any upload or clearing happens.
        CoroutineScope(Dispatchers.Default + CoroutineScopes.errorHandler).launch {
            val readNewsArray =
                MmkvStore.getArray<SessionReadNews>("session_read_news")
            readNewsArray.forEach {
                it.toString()
            }
            val shareNewsArray =
                MmkvStore.getArray<SessionShareNews>("session_share_news")
            shareNewsArray.forEach {
                it.toString()
            }
            // Read and share lists go out together in one NewsReportReq when either has entries,
            // and both are emptied after the request call so the next report starts fresh.
            if (readNewsArray.isNotEmpty() || shareNewsArray.isNotEmpty()) {
                ApiServiceHolder.request {
                    reportNewsInteraction(NewsReportReq(readNewsArray, shareNewsArray))
                }

                MmkvStore.putArray("session_read_news", mutableListOf<SessionReadNews>())
                MmkvStore.putArray("session_share_news", mutableListOf<SessionShareNews>())
            }

            val keywordArray = MmkvStore.getArray<KeywordReport>("session_keyword")
            // Only the ten highest counts are sent. Both full lists are then cleared, so with 12
            // stored keywords, 10 are uploaded and all 12 are removed.
            val keywordArraySorted = keywordArray.sortedByDescending { item ->
                item.count
            }.take(10)
            val categoryArray =
                MmkvStore.getArray<CategoryReport>("session_category")
            val categoryArraySorted = categoryArray.sortedByDescending { item ->
                item.count
            }.take(10)
            if (keywordArraySorted.isNotEmpty() || categoryArraySorted.isNotEmpty()) {
                keywordArraySorted.toString()
                categoryArraySorted.toString()
                ApiServiceHolder.request {
                    uploadKeyWordTimes(
                        KeywordCategoryReport(
                            keywordArraySorted, categoryArraySorted
                        )
                    )
                }
                MmkvStore.putArray("session_keyword", mutableListOf<KeywordReport>())
                MmkvStore.putArray("session_category", mutableListOf<CategoryReport>())
            }
        }
    }

    private fun updateSunLoadPictureEvent() {
        // When the remote flag is off, the cache is neither logged nor cleared.
        if (RemoteConfig.isLoadPictureStatEnabled()) {
            NewsApplication.imageLoadCache.forEach {
                it.toString()
                // One behavior event per cached entry; arguments after the name alternate key and
                // value, with the load status sent as "1" or "0".
                UpEventUtils.logBehaviorParamsEvent(
                    "Sum_LoadPicture",
                    "Picture",
                    it.pictureType,
                    "Sum",
                    "${it.count}",
                    "Success",
                    if (it.loadStatus) "1" else "0",
                    "Type",
                    it.loadTime,
                    "NetworkType",
                    it.netType,
                    "CityName",
                    it.currentCity
                )
            }
            NewsApplication.imageLoadCache.clear()
        }
    }

    /**
     * All three windows are measured from "first_open_app_time"; if that key is missing it reads
     * as 0, the age is huge, first90 is false and no count is taken.
     */
    fun googleAdSessionStartEvent(activity: Activity) {
        val lastSdkSessionId = MmkvStore.getLongOrDefault(MMKV_LAST_SDK_SESSION_ID, 0)
        val currentSdkSessionId = UpdateManager.getVersionCode()
        val currentTime = System.currentTimeMillis()
        val first30 = currentTime - MmkvStore.getLongOrDefault("first_open_app_time", 0L) < TimeUnit.DAYS.toMillis(30)
        val first60 = currentTime - MmkvStore.getLongOrDefault("first_open_app_time", 0L) < TimeUnit.DAYS.toMillis(60)
        val first90 = currentTime - MmkvStore.getLongOrDefault("first_open_app_time", 0L) < TimeUnit.DAYS.toMillis(90)
        if (lastSdkSessionId != currentSdkSessionId && lastSdkSessionId != 0L && first90) {
            val sessionCount = MmkvStore.getIntOrDefault(MMKV_SDK_SESSION_COUNT, 0)
            val times = sessionCount + 1
            MmkvStore.putInt(MMKV_SDK_SESSION_COUNT, times)
            // Each window nests inside the next, so a session in the first 30 days fires all three
            // families. For example, times = 25 on day 20 fires User_session_4 and _3,
            // User_session60_4 and _2, and User_session90_4 and _2.
            if (first30) {
                when (times) {
                    in 1..10 -> {
                        // Every milestone is sent twice, through logEvent2 and logAppsFlyerEvent.
                        UpEventUtils.logEvent2("User_session_1")
                        UpEventUtils.logAppsFlyerEvent("User_session_1")
                    }
                    else -> {
                        UpEventUtils.logEvent2("User_session_4")
                        UpEventUtils.logAppsFlyerEvent("User_session_4")
                        // Counts 11 to 20 add _2 to _4 and counts above 20 add _3; the 60- and
                        // 90-day blocks use 30 and 40 as the cutoff.
                        if (times <= 20) {
                            UpEventUtils.logEvent2("User_session_2")
                            UpEventUtils.logAppsFlyerEvent("User_session_2")
                        } else {
                            UpEventUtils.logEvent2("User_session_3")
                            UpEventUtils.logAppsFlyerEvent("User_session_3")
                        }
                    }
                }
            }
            if (first60) {
                when (times) {
                    in 1..10 -> {
                        UpEventUtils.logEvent2("User_session60_1")
                        UpEventUtils.logAppsFlyerEvent("User_session60_1")
                    }
                    else -> {
                        UpEventUtils.logEvent2("User_session60_4")
                        UpEventUtils.logAppsFlyerEvent("User_session60_4")
                        if (times <= 30) {
                            UpEventUtils.logEvent2("User_session60_2")
                            UpEventUtils.logAppsFlyerEvent("User_session60_2")
                        } else {
                            UpEventUtils.logEvent2("User_session60_3")
                            UpEventUtils.logAppsFlyerEvent("User_session60_3")
                        }
                    }
                }
            }
            if (first90) {
                when (times) {
                    in 1..10 -> {
                        UpEventUtils.logEvent2("User_session90_1")
                        UpEventUtils.logAppsFlyerEvent("User_session90_1")
                    }
                    else -> {
                        UpEventUtils.logEvent2("User_session90_4")
                        UpEventUtils.logAppsFlyerEvent("User_session90_4")
                        if (times <= 40) {
                            UpEventUtils.logEvent2("User_session90_2")
                            UpEventUtils.logAppsFlyerEvent("User_session90_2")
                        } else {
                            UpEventUtils.logEvent2("User_session90_3")
                            UpEventUtils.logAppsFlyerEvent("User_session90_3")
                        }
                    }
                }
            }
        }
        // Stored every call, so the counter moves again only after getVersionCode returns a
        // different value.
        MmkvStore.putLong(MMKV_LAST_SDK_SESSION_ID, currentSdkSessionId)
    }

    fun recordReadNews(news: News?, publishTime: Long) {
        // A null item is ignored; for all other calls the work runs in a fire-and-forget
        // coroutine.
        if (news == null) return
        CoroutineScope(Dispatchers.Default + CoroutineScopes.errorHandler).launch {
            val newsId = news.newsId
            val readNewArray =
                MmkvStore.getArray<SessionReadNews>("session_read_news")
            if (readNewArray.isNotEmpty()) {
                val idMatches = readNewArray.filter {
                    it.newsId == newsId
                }
                // Only the first entry with this newsId is updated, with count +1 and readTime set
                // to the current epoch seconds; the publishTime argument is used only when a new
                // entry is created.
                if (idMatches.isNotEmpty()) {
                    val newNews = idMatches[0]
                    newNews.count = newNews.count.plus(1)
                    idMatches[0].readTime = System.currentTimeMillis() / 1000
                    idMatches[0].toString()
                } else {
                    val mNews = SessionReadNews(newsId, 1, publishTime)
                    mNews.toString()
                    readNewArray.add(mNews)
                }
                MmkvStore.putArray("session_read_news", readNewArray)
            } else {
                // Same result as appending to an empty list: a single entry with count 1.
                val newToReportNewsArray = mutableListOf<SessionReadNews>()
                val mNews = SessionReadNews(newsId, 1, publishTime)
                newToReportNewsArray.add(mNews)
                newToReportNewsArray[0].toString()
                MmkvStore.putArray("session_read_news", newToReportNewsArray)
            }
            // Keyword and category counts rise on every read, including repeat reads of the same
            // item.
            recordKeywords(news)
            recordCategory(news)
        }
    }

    /**
     * Same merge as recordReadNews, but it runs synchronously on the caller's thread, stamps
     * optTime in epoch seconds and records no keywords or categories.
     */
    fun recordShareNews(newsId: Long, publishTime: Long) {
        val shareNewArray = MmkvStore.getArray<SessionShareNews>("session_share_news")
        if (shareNewArray.isNotEmpty()) {
            val idMatches = shareNewArray.filter {
                it.newsId == newsId
            }

            if (idMatches.isNotEmpty()) {
                val newNews = idMatches[0]
                newNews.count = newNews.count.plus(1)
                idMatches[0].optTime = System.currentTimeMillis() / 1000
                idMatches[0].toString()
            } else {
                val mNews = SessionShareNews(newsId, 1, publishTime)
                mNews.toString()
                shareNewArray.add(mNews)
            }
            MmkvStore.putArray("session_share_news", shareNewArray)
        } else {
            val newToReportNewsArray = mutableListOf<SessionShareNews>()
            val mNews = SessionShareNews(newsId, 1, publishTime)
            newToReportNewsArray.add(mNews)
            newToReportNewsArray[0].toString()
            MmkvStore.putArray("session_share_news", newToReportNewsArray)
        }
    }

    fun updateSessionBackground() {
        showNewDedicateTime = 0
        // Upload and clearing run asynchronously and may finish after this method returns.
        reportReadNews()
        updateSunLoadPictureEvent()
        //访问权限变更
        PermissionStatusEvent.checkPermissionStatus()
        val now = System.currentTimeMillis()
        // updateSessionForeground compares against this time to decide whether a new session has
        // started.
        MmkvStore.putLong("key_last_background_time", now)
        //记录session time,统计用户停留时长
        val sessionTime = MmkvStore.getLongOrDefault("key_session_time", 0)
        // Adds this visit's length to the stored total: 90,000 ms stored plus a 200,000 ms visit
        // gives 290,000 ms.
        val endSessionTime = now - foregroundTime + sessionTime
        MmkvStore.putLong("key_session_time", endSessionTime)
        if (now - MmkvStore.getLongOrDefault("first_open_app_time", 0L) < TimeUnit.HOURS.toMillis(
                24
            )
        ) {
            //统计时长 session
            val startSession = TimeUnit.MILLISECONDS.toMinutes(sessionTime)
            val endSession = TimeUnit.MILLISECONDS.toMinutes(endSessionTime)
            // Both totals are whole minutes, and each even minute from 2 to 8 inside the range
            // fires once. With 90,000 then 290,000 ms the range is 1..4, which fires
            // News_Session_0200 and News_Session_0400.
            for (i in startSession..endSession) {
                if (i == 2L) {
                    UpEventUtils.logAppsFlyerEvent("News_Session_0200")
                }
                if (i == 4L) {
                    UpEventUtils.logAppsFlyerEvent("News_Session_0400")
                }
                if (i == 6L) {
                    UpEventUtils.logAppsFlyerEvent("News_Session_0600")
                }
                if (i == 8L) {
                    UpEventUtils.logAppsFlyerEvent("News_Session_0800")
                }
            }
        }

        //检查是否需要加入for you
        if (ContextCompat.checkSelfPermission(
                NewsApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // With fine location denied and DateHelper.daysSinceInstall() above 1, the For You
            // location flag is set to true once. MMKV errors are swallowed; if the read fails,
            // hasAdd stays false and the write is still attempted.
            if (DateHelper.daysSinceInstall() > 1) {
                var hasAdd = false
                try {
                    hasAdd = MMKV.defaultMMKV().decodeBool("show_foryou_location_item", false)
                } catch (e: Exception) {
                    e.toString()
                }
                if (hasAdd.not()) {
                    try {
                        MMKV.defaultMMKV().encode("show_foryou_location_item", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
            }
        }
    }

    fun updateSessionForeground() {
        showNewDedicateTime = 0
        // Must be set here so the next updateSessionBackground can measure this visit.
        foregroundTime = System.currentTimeMillis()
        reportReadNews()
        updateSunLoadPictureEvent()
        val now = System.currentTimeMillis()
        // A gap over 30 minutes since the last background counts as a new session. With no stored
        // background time, the gap is measured from 0, so the first foreground always counts.
        if (now - MmkvStore.getLongOrDefault("key_last_background_time", 0) > TimeUnit.MINUTES.toMillis(30)) {
            //超过30分钟，session++
            val sessionTimes = MmkvStore.getLongOrDefault("key_session_times", 0) + 1
            MmkvStore.putLong("key_session_times", sessionTimes)
            //统计间隔 session
            if (now - MmkvStore.getLongOrDefault("first_open_app_time", 0L) < TimeUnit.HOURS.toMillis(
                    24
                )
            ) {
                // Within 24 hours of first open, only session counts 2 through 5 fire an event;
                // counts of 6 or more fire nothing.
                if (sessionTimes == 2L) {
                    UpEventUtils.logAppsFlyerEvent("News_SessionTimes_0200")
                } else if (sessionTimes == 3L) {
                    UpEventUtils.logAppsFlyerEvent("News_SessionTimes_0300")
                } else if (sessionTimes == 4L) {
                    UpEventUtils.logAppsFlyerEvent("News_SessionTimes_0400")
                } else if (sessionTimes == 5L) {
                    UpEventUtils.logAppsFlyerEvent("News_SessionTimes_0500")
                }
            }
        }
    }
}
