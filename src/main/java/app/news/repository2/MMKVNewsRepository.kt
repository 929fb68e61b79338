/*
 * Fetches morning, evening and "history today" news from the API for push notifications, stores
 * the first items in the local News database through NewsRepository, and records their ids and
 * flags in MMKV. It also supplies news categories. loadCategories reads cached JSON arrays from
 * MMKV keys; when those are empty or unreadable, it falls back to a bundled asset and writes that
 * back to the same keys. getNewsMediaCategoryFromNet refreshes those keys from the server once
 * more than 24 hours have passed since the last successful refresh. The public getters fill
 * caller-created lists through these two paths, and the companion keeps a lazily created shared
 * instance for single-id lookups.
 */
package app.news.repository2

import android.text.TextUtils
import app.api.ApiServiceHolder
import app.api.UserCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.deeplink.CategoryAssetReader
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import app.fcm.FcmNotifyManager
import json.JsonConverter
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.HistoryTodayNewsResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.DailyPaperResp
import com.telrenia.android.localnews.network.rsp.NewsCategoriesLocal
import com.telrenia.android.localnews.network.rsp.NewsCategoriesResponse
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import com.google.gson.reflect.TypeToken

class MMKVNewsRepository() {

    /**
     * Each repository instance wraps the NewsDb singleton, obtained with the application context,
     * in its own NewsRepository; every push method saves and re-reads news through it.
     */
    val localNewsStore = NewsRepository(NewsDb.getInstance(NewsApplication.appHelper.getContext()))

    /**
     * Returns at most three News objects read back from the database, or null. It returns null on
     * an API error, null data, a filter flag of 1, or an empty list. Every one of these except
     * null data first logs a Sum_FcmPush_ShowFail event with Type MorningPaper and a code.
     */
    suspend fun getMorningNewsForFcm(pushId: String, noticeType: String): MutableList<News>? {
        val morningNewsList = mutableListOf<News>()
        // safeApiCall yields a result holding either data or an error; the request is sent with an
        // empty parameter map.
        val result = ApiServiceHolder.safeApiCall(
            apiCall = { getMorningPaper(HashMap()) }
        )
        val baseResponse: BaseResponse<DailyPaperResp>? = result.data
        val error = result.error
        // A transport or API failure is reported with the ALWAYS_ON_TYPE code, which separates it
        // from the typeNine code used for filtered or empty responses below.
        if (error != null || baseResponse == null) {
            UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "MorningPaper",
                    "PushID",
                    pushId,
                    "Code",
                    FcmNotifyManager.ALWAYS_ON_TYPE.toString()
            )
            error.toString()
            return null
        }
        // A response whose data is null returns null without logging any event.
        val rsp = baseResponse.data ?: return null

        if (rsp.isFilter() == 1) {
            rsp.isFilter()
            UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "MorningPaper",
                    "PushID",
                    pushId,
                    "Code",
                    FcmNotifyManager.typeNine.toString()
            )
            return null
        }

        val originalNewsList = rsp.list
        if (originalNewsList.isNullOrEmpty()) {
            UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type",
                    "MorningPaper",
                    "PushID",
                    pushId,
                    "Code",
                    FcmNotifyManager.typeNine.toString()
            )
            return null
        }
        val idList = mutableListOf<Long>()
        // Only indices 0 to 2 are used. Each item is saved and then re-read by newsId, so the
        // returned objects come from the database. An item whose read-back is null is skipped, so
        // a five-item list whose second item is not found yields two entries.
        originalNewsList.forEachIndexed { index, news ->
            if (index < 3) {
                localNewsStore.saveNews(news)
                val localNews = localNewsStore.getNewsById(news.newsId)
                if (localNews != null) {
                    // These fields are set on the object read back after the save call, and only
                    // the returned list carries them.
                    localNews.jumpPape = "1"
                    localNews.noticeType = noticeType
                    localNews.pushId = pushId
                    morningNewsList.add(localNews)
                    idList.add(localNews.newsId)
                }
            }
        }
        idList.size
        // The collected ids overwrite the shared "morning_night_news" key, which the evening
        // method also writes, so the most recent push of either kind decides its contents.
        MmkvStore.putArray(key = "morning_night_news", value = idList)
        MmkvStore.putBoolean("morning_night_news_from_fcm", false)
        return morningNewsList
    }

    /**
     * Follows the same flow as the morning method against the evening endpoint, with failure
     * events logged as Type Topnews. It also keeps only the first three items and writes the same
     * two MMKV keys.
     */
    suspend fun getEveningNewsForFcm(pushId: String, noticeType: String): MutableList<News>? {
        val eveningNewsList = mutableListOf<News>()

        val result = ApiServiceHolder.safeApiCall(
            apiCall = { getEveningPaper(HashMap()) }
        )

        val baseResponse: BaseResponse<DailyPaperResp>? = result.data
        val error = result.error

        // An error, or a missing response body, is logged with the ALWAYS_ON_TYPE code; null data
        // inside a present body returns null silently.
        if (error != null || baseResponse == null) {
            error.toString()
            UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type", "Topnews",
                    "PushID", pushId,
                    "Code", FcmNotifyManager.ALWAYS_ON_TYPE.toString()
            )
            return null
        }
        val rsp = baseResponse.data ?: return null
        if (rsp.isFilter() == 1) {
            UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type", "Topnews",
                    "PushID", pushId,
                    "Code", FcmNotifyManager.typeNine.toString()
            )
            rsp.isFilter()
            return null
        }

        val originalNewsList = rsp.list
        if (originalNewsList.isNullOrEmpty()) {
            UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type", "Topnews",
                    "PushID", pushId,
                    "Code", FcmNotifyManager.typeNine.toString()
            )
            return null
        }

        val idList = mutableListOf<Long>()
        originalNewsList.forEachIndexed { index, news ->
            if (index < 3) {
                localNewsStore.saveNews(news)
                val localNews = localNewsStore.getNewsById(news.newsId)
                if (localNews != null) {
                    localNews.jumpPape = "1"
                    localNews.noticeType = noticeType
                    eveningNewsList.add(localNews)
                    idList.add(localNews.newsId)
                }
            }
        }
        idList.size
        MmkvStore.putArray(key = "morning_night_news", value = idList)
        MmkvStore.putBoolean("morning_night_news_from_fcm", false)

        return eveningNewsList
    }

    /**
     * Returns one stored "history today" item, or null after logging a failure event. The response
     * must be non-null, not filtered, non-empty, flagged open and flagged as today. The saved row
     * must then be found again by id and type.
     */
    suspend fun getHistoryTodayNewsForFcm(pushId: String, noticeType: String): News? {
        var historyTodayNews: News? = null

        val result = ApiServiceHolder.safeApiCall(
            apiCall = { getHistoryToday(HashMap()) }
        )

        val baseResponse: BaseResponse<HistoryTodayNewsResponse>? = result.data
        val error = result.error

        if (error != null || baseResponse == null) {
            UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type", "HistoryTodayNews",
                    "PushID", pushId,
                    "Code", FcmNotifyManager.ALWAYS_ON_TYPE.toString()
            )
            return null
        }
        val data = baseResponse.data

        if (data != null && data.isFilter() != 1) {
            val resList = data.list
            if (!resList.isNullOrEmpty()) {
                // Both openFlag and isToday() must equal 1. Otherwise the typeEleven code is
                // logged, so a stale or closed item is told apart from an empty one.
                if (data.openFlag == 1 && data.isToday() == 1) {
                    historyTodayNews = data.list[0]
                    // The id is reset and the type is set to "historyToday" before saving, because
                    // the later lookup matches on this same newsId together with that type.
                    historyTodayNews.resetNewsId()
                    historyTodayNews.type = "historyToday"
                    localNewsStore.saveNews(historyTodayNews)
                } else {
                    data.openFlag.toString()
                    data.isToday().toString()
                    UpEventUtils.logBehaviorParamsEvent(
                            "Sum_FcmPush_ShowFail",
                            "Type", "HistoryTodayNews",
                            "PushID", pushId,
                            "Code", FcmNotifyManager.typeEleven.toString()
                    )
                    return null
                }
            }
        }

        // This is reached when data is null, the filter flag is 1, or the list is empty. All three
        // cases are logged with Type Topnews and the typeNine code.
        if (historyTodayNews == null) {
            UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type", "Topnews",
                    "PushID", pushId,
                    "Code", FcmNotifyManager.typeNine.toString()
            )
            data?.isFilter()
            return null
        }

        historyTodayNews.toString()
        // The returned object is the database copy; its id, not newsId, is what gets stored in
        // MMKV further down.
        val localHistoryTodayNews = localNewsStore.getNewsByIdAndType(historyTodayNews.newsId, "historyToday")

        if (localHistoryTodayNews == null) {
            UpEventUtils.logBehaviorParamsEvent(
                    "Sum_FcmPush_ShowFail",
                    "Type", "HistoryTodayNews",
                    "PushID", pushId,
                    "Code", FcmNotifyManager.typeNine.toString()
            )
            return null
        }

        // Each MMKV write has its own try block, so a failure in one does not skip the rest. They
        // clear the stored JSON to an empty string, set the from-FCM flag to false, and record the
        // local row id.
        try {
            MMKV.defaultMMKV().encode("history_today_news_json", "")
        } catch (e: Exception) {
            e.toString()
        }

        try {
            MMKV.defaultMMKV().encode("history_today_news_from_fcm", false)
        } catch (e: Exception) {
            e.toString()
        }

        try {
            MMKV.defaultMMKV().encode("key_push_history_today_news_local_id", localHistoryTodayNews.id)
        } catch (e: Exception) {
            e.toString()
        }

        localHistoryTodayNews.jumpPape = "1"
        localHistoryTodayNews.noticeType = noticeType
        localHistoryTodayNews.pushId = pushId

        return localHistoryTodayNews
    }

    /**
     * Fills whichever lists are non-null. If the topList cache yields items, it adds them and
     * returns at once, leaving categoryList untouched even when it was passed. Only when neither
     * cache branch returns does it read the asset, cache it, and fill both lists.
     */
    fun loadCategories(topList: ArrayList<NewsTopCategory>?, categoryList: ArrayList<NewsCategory>?) {
        topList?.let {
            val list = ArrayList<NewsTopCategory>()
            // last raw value read, reported if parsing fails
            var tmp = ""
            // The cache layout is a count under key + "_array_index" and one JSON string per index
            // under key + i. Empty strings are skipped. Any Throwable, such as a Gson parse error,
            // becomes tempValue; on success the block evaluates to null.
            val tempValue = try {
                val KEY_CACHE_NEWS_MEDIA_CATEGORY_TOP_LIST = "key_cache_news_media_category_top_list_v2"

                // If reading the count fails, it falls back to 0, so the loop is skipped and the
                // list stays empty.
                val tmpCount = try { MMKV.defaultMMKV().decodeInt(KEY_CACHE_NEWS_MEDIA_CATEGORY_TOP_LIST + "_array_index") } catch (e: Exception) { e.toString(); 0 }
                for (i in 0 until tmpCount) {
                    val key = KEY_CACHE_NEWS_MEDIA_CATEGORY_TOP_LIST + i
                    tmp = try { MMKV.defaultMMKV().decodeString(key) ?: "" } catch (e: Exception) { e.toString(); "" }
                    if (!TextUtils.isEmpty(tmp)) {
                        val gson = JsonConverter.getGson()
                        val tmptype = object : TypeToken<NewsTopCategory?>() {}.type
                        list.add(gson.fromJson(tmp, tmptype))
                    }
                }
                null
            } catch (e: Throwable) {
                e
            }
            // Parsed items are kept when a later one fails. With a count of 3 and a bad item at
            // index 1, list holds item 0, the error is reported, and the cache is deleted. Item 0
            // is still added at the return below.
            if (tempValue != null) {

                try {
                    // Crashlytics gets the user string and the last raw value read. Then every
                    // indexed entry and the count key are removed, so the next call rebuilds the
                    // cache from the asset or the network.
                    FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.user?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key key_cache_news_media_category_top_list_v2, tempValue " + tmp + ", class " + NewsTopCategory::class)
                    FirebaseCrashlytics.getInstance().recordException(tempValue)
                    val key1 = "key_cache_news_media_category_top_list_v2"
                    val mmkv = MMKV.defaultMMKV()
                    val tmpCount = try { MMKV.defaultMMKV().decodeInt(key1 + "_array_index") } catch (e: Exception) { e.toString(); 0 }
                    for (i in 0 until tmpCount) {
                        val key = key1 + i
                        mmkv.removeValueForKey(key)
                    }
                    mmkv.removeValueForKey(key1 + "_array_index")
                } catch (s: Exception) {
                    s.toString()
                }

            }

            if (!list.isNullOrEmpty()) {
                list.toString()
                topList.addAll(list)
                return
            }
        }
        // Mirrors the top-list branch for leaf categories under key_news_media_category_list_v2,
        // with the same partial-parse, reporting and cache-clearing behaviour.
        categoryList?.let {
            val list = ArrayList<NewsCategory>()
            // last raw value read, reported if parsing fails
            var tmp = ""
            val tempValue = try {
                val KEY_CACHE_NEWS_MEDIA_CATEGORY_LIST = "key_news_media_category_list_v2"

                val tmpCount = try { MMKV.defaultMMKV().decodeInt(KEY_CACHE_NEWS_MEDIA_CATEGORY_LIST + "_array_index") } catch (e: Exception) { e.toString(); 0 }
                for (i in 0 until tmpCount) {
                    val key = KEY_CACHE_NEWS_MEDIA_CATEGORY_LIST + i
                    tmp = try { MMKV.defaultMMKV().decodeString(key) ?: "" } catch (e: Exception) { e.toString(); "" }
                    if (!TextUtils.isEmpty(tmp)) {
                        val gson = JsonConverter.getGson()
                        val tmptype = object : TypeToken<NewsCategory?>() {}.type
                        list.add(gson.fromJson(tmp, tmptype))
                    }
                }
                null
            } catch (e: Throwable) {
                e
            }
            if (tempValue != null) {

                try {
                    FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.user?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey("Data", "MMKV getArray key key_news_media_category_list_v2, tempValue " + tmp + ", class " + NewsCategory::class)
                    FirebaseCrashlytics.getInstance().recordException(tempValue)
                    val key1 = "key_news_media_category_list_v2"
                    val mmkv = MMKV.defaultMMKV()
                    val tmpCount = try { MMKV.defaultMMKV().decodeInt(key1 + "_array_index") } catch (e: Exception) { e.toString(); 0 }
                    for (i in 0 until tmpCount) {
                        val key = key1 + i
                        mmkv.removeValueForKey(key)
                    }
                    mmkv.removeValueForKey(key1 + "_array_index")
                } catch (s: Exception) {
                    s.toString()
                }

            }

            if (!list.isNullOrEmpty()) {
                list.toString()
                categoryList.addAll(list)
                return
            }
        }

        // When the asset content is null, nothing is added and both lists stay as the caller
        // passed them.
        val content = CategoryAssetReader.readCategoryAsset()

        content?.let {
            try {
                val gson = JsonConverter.getGson()
                // Top categories are copied in full, but a category is kept only if its countries
                // contain "BR". Both arrays are cached before the lists are filled. Any exception
                // is printed and swallowed, so the lists may be left empty.
                val localCategories: NewsCategoriesLocal = gson.fromJson(content, object : TypeToken<NewsCategoriesLocal>() {}.type)
                val topLocalList = localCategories.topList
                val localList = localCategories.list

                val tempTopList = ArrayList<NewsTopCategory>()
                val tempCategoryList = ArrayList<NewsCategory>()
                topLocalList.forEach {
                    tempTopList.add(NewsTopCategory(it.categoryTopId, it.names, it.orderNum))
                }
                localList.forEach {
                    if (it.countries.contains("BR")) {
                        tempCategoryList.add(NewsCategory(it.id, it.categoryTopId, it.names, it.orderNum))
                    }
                }
                MmkvStore.putArray("key_cache_news_media_category_top_list_v2", tempTopList)
                MmkvStore.putArray("key_news_media_category_list_v2", tempCategoryList)

                topList?.let { list ->
                    list.addAll(tempTopList)
                }
                categoryList?.let { list ->
                    list.addAll(tempCategoryList)
                }

                tempTopList.toString()
                tempCategoryList.toString()
            } catch (e: Exception) {
                e.toString()
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true only when fresh categories were fetched, cached and added. Timestamps are in
     * seconds, and a missing or unreadable last-update value counts as 0. For example, with the
     * last update at 1000 and now at 87401, the difference of 86401 exceeds 86400, so a fetch
     * happens.
     */
    suspend fun getNewsMediaCategoryFromNet(tempTopList: ArrayList<NewsTopCategory>?, categoryList: ArrayList<NewsCategory>?): Boolean {
        val lastUpdateTime = try {
            MMKV.defaultMMKV().decodeLong("key_category_last_update_time_v2")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        val currentTimeStamp = System.currentTimeMillis() / 1000
        if (currentTimeStamp - lastUpdateTime <= 60 * 60 * 24) {
            return false
        } else {
            val result = ApiServiceHolder.safeApiCall(
                apiCall = {
                    getMediaCategory()
                })
            val baseResponse: BaseResponse<NewsCategoriesResponse>? = result.data
            val error = result.error
            val topCategories = baseResponse?.data?.topList
            val categories = baseResponse?.data?.list

            // Both lists must be non-empty. The timestamp is saved only on success, so a failed or
            // partial response retries on the next call and leaves the caller's lists untouched.
            if (error == null && baseResponse != null && !topCategories.isNullOrEmpty() && !categories.isNullOrEmpty()) {
                MmkvStore.putLong("key_category_last_update_time_v2", System.currentTimeMillis() / 1000)
                MmkvStore.putArray("key_cache_news_media_category_top_list_v2", topCategories)
                MmkvStore.putArray("key_news_media_category_list_v2", categories)
                tempTopList?.let { list ->
                    list.addAll(topCategories)
                }
                categoryList?.let { list ->
                    list.addAll(categories)
                }
                return true
            }
        }
        return false
    }

    /**
     * With fromNet true, the list is filled only by a network refresh; inside the 24-hour window,
     * or after a failed fetch, it comes back empty without reading the cache.
     */
    suspend fun getNewsMediaCategoryList(fromNet: Boolean): MutableList<NewsCategory> {

        val categoryList = ArrayList<NewsCategory>()
        if (fromNet) {
            getNewsMediaCategoryFromNet(null, categoryList)
        } else {
            loadCategories(null, categoryList)
        }
        return categoryList
    }

    /**
     * Loads categories from the cache or asset on every call, then returns them in itemIdList
     * order. The first match per id is taken, so repeated ids repeat their category and unknown
     * ids are dropped.
     */
    fun getCategoriesByIds(itemIdList: MutableList<Int>): MutableList<NewsCategory> {
        val categoryList = ArrayList<NewsCategory>()
        loadCategories(null, categoryList)
        val resultCategoryList = mutableListOf<NewsCategory>()
        for (itemId in itemIdList) {
            for (category in categoryList) {
                if (category.id == itemId) {
                    resultCategoryList.add(category)
                    break
                }
            }
        }
        resultCategoryList.toString()
        return resultCategoryList
    }

    /**
     * Same split as getNewsMediaCategoryList, but for top categories. Because topList is passed
     * alone, a cache hit returns before categories are read at all.
     */
    suspend fun getNewsMediaCategoryTopList(fromNet: Boolean): MutableList<NewsTopCategory> {
        val topList = ArrayList<NewsTopCategory>()
        if (fromNet) {
            getNewsMediaCategoryFromNet(topList, null)
        } else {
            loadCategories(topList, null)
        }
        return topList
    }

    companion object {
        /**
         * Created on first use by getCategoryById if nothing assigned it earlier.
         */
        lateinit var repository: MMKVNewsRepository
        fun getCategoryById(itemId: Int): NewsCategory? {
            val categoryList = ArrayList<NewsCategory>()
            if (!::repository.isInitialized) {
                repository = MMKVNewsRepository()
            }
            repository.loadCategories(null, categoryList)
            var resCat: NewsCategory? = null
            // The loop does not break, so when several categories share an id the last one wins;
            // null is returned when none match.
            for (category in categoryList) {
                if (category.id == itemId) {
                    resCat = category
                }
            }
            return resCat
        }
    }
}
