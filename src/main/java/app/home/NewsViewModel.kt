/*
 * Loads and holds the home screen's feeds (For You, Headlines, Local, Following, topic, category
 * and followed-city briefings), its popup recommendations, local services, consume categories,
 * weather lists and the notice badge. Each loader launches a coroutine, wraps the answer's news in
 * CommonNewsItem inside a NewsLiveData tagged with the page or load key, and posts it on that
 * feed's LiveData. A per-feed flag and cursor or token carry paging between calls, so page 0 must
 * be asked before later pages, and a false flag makes later pages post empty without a request.
 * Keywords, tags and categories from loaded news are rebuilt into at most ten filter chips. Local
 * services, consume categories and notice counts are cached in MMKV.
 */
package app.home

import android.Manifest
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.news.repository2.MMKVNewsRepository
import app.dalrovio.DalroVioRepository
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.LocalServiceResp
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.TopicInfoResp
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import eventbus.EventBusCore
import filter.NewsFilter
import adapter.FeedTag
import json.JsonConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import location.CityLocator
import app.news.task.MediaFollowRefreshTask
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.CityReq
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PopRecommendNewsReq
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.first
import app.api.UserCenter
import request.FlowConfig
import com.telrenia.android.localnews.network.req.PopRecommendType
import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper
import app.deeplink.ErrorLogger
import app.deeplink.MmkvStore

class NewsViewModel : ViewModelBase() {

    /**
     * The latest notice remind sequence; cleanNewsNoticeBadge saves it to MMKV only when it is
     * larger than the stored one.
     */
    var noticeRemindSeq = 0L
    /**
     * isOnlyLocalCity only compares this with 1; any other value makes that check false.
     */
    var locationStatus: Int = 0
    var localPageIndex = 0
    /**
     * 0 means headLinesNews sends the current time with each request instead of a fixed one.
     */
    var headLinesTime = 0L
    var headLinesPage = 0
    /**
     * retryPopupNews allows a retry only while this is below 3; the count goes up inside the
     * launched coroutine.
     */
    var popupRetryCount = 0
    var recommendTime = 0L
    var popupNews: News? = null
    var electionSchedule: NewsModel.ForyouElectionScheduleItem? = null
    var pageIndex = 0
    var topicPage = 0
    var currentWeather: WeatherInfo? = null

    val headLinesLiveData = MutableLiveData<NewsLiveData>()
    val popupNewsLiveData = MutableLiveData<News>()
    val foryouLiveData = MutableLiveData<NewsLiveData>()
    /**
     * The request of the latest For You page; a new page 0 cancels it so its answer is never
     * handed on.
     */
    private var foryouJob: Job? = null
    // The cursor a later page was last asked with: each page is asked once per cursor.
    private var foryouAskedCursor: String? = null
    val mediaListLiveData = MutableLiveData<List<NewsMedia>>()
    val localLiveData = MutableLiveData<NewsLiveData>()
    val newsModelLiveData = MutableLiveData<NewsModel>()
    val localServices = ArrayList<LocalService>()

    val newsDetailLiveData = MutableLiveData<News>()
    val cityNewsLiveData = MutableLiveData<NewsLiveData>()
    val followNewsLiveData = MutableLiveData<NewsLiveData>()
    val followMediaLiveData = MutableLiveData<NewsModel.FollowMediaItem>()
    val followPairLiveData =
        PairMediatorLiveData<NewsLiveData, NewsModel.FollowMediaItem>(followNewsLiveData, followMediaLiveData)

    val versionLiveData = MutableLiveData<VersionResp>()
    val recommendNewsLiveData = MutableLiveData<News>()

    /**
     * When false, followingNews posts an empty page without a request; followingNews itself never
     * sets it back to true.
     */
    var followFlag = true
    var foryouFlag = true
    var headLinesFlag = true
    var localFlag = true
    var weatherInfos = ArrayList<WeatherInfo>()
    val mediaDetails = ArrayList<MediaDetailModel>()
    val newsList = ArrayList<News>()
    val topicLiveData = MutableLiveData<NewsLiveData>()
    var topicFlag = true
    /**
     * Not read by any method in this class.
     */
    val refreshInterval = 100L
    val deepLinkNewsLiveData = MutableLiveData<News>()
    val hotWordNewsLiveData = MutableLiveData<News>()
    val hotWordFlagLiveData = MutableLiveData<Boolean>()
    val hotWordPairLiveData =
        PairMediatorLiveData<News, Boolean>(hotWordNewsLiveData, hotWordFlagLiveData)
    /**
     * Serialises getDeepLinkHotWordRecommendNews, so two calls fetch cover news one after the
     * other rather than together.
     */
    val searchRepo = Mutex()

    var cityId = ""
    val cityFlagLiveData = MutableLiveData<Boolean>()
    var keyword = ""
    var hasCityFlag = true
    var hasLocalFlag = true

    /**
     * Headline chip list, rebuilt from the three source lists below by updateHeadLinesKeywords and
     * capped at ten entries.
     */
    val headLinesKeywordList = ArrayList<FeedTag>()
    /**
     * Up to three area keywords and three tags, gathered from loaded headlines by
     * collectHeadLinesKeywords.
     */
    val headLinesAreaKeywords = ArrayList<AreaKeyWord>()
    val headLinesTags = ArrayList<String>()
    val headLinesCategoryItems = ArrayList<FeedTag.CategoryTag>()
    val recordedIds = ArrayList<Long>()

    var deepLinkKeyword = ""
    var topicKeyword = ""

    /**
     * For You chip list, built the same way from the three lists below by updateForyouKeywords.
     */
    val foryouKeywordList = ArrayList<FeedTag>()
    val foryouAreaWords = ArrayList<AreaKeyWord>()
    val foryouTags = ArrayList<String>()
    val foryouCategories = ArrayList<FeedTag.CategoryTag>()
    var hotWord = ""
    var lastCityName = ""
    val topicInfoLiveData = MutableLiveData<TopicInfoResp>()
    var hasMoreNews = true
    val newsListLiveData = MutableLiveData<NewsLiveData>()
    val followCitiesLiveData = MutableLiveData<List<DalroVioListItem>>()
    /**
     * Set by loadPopup: (entry is shown, its tip pops up, the news).
     */
    val popupPairLiveData = MutableLiveData<Triple<Boolean, Boolean, News>>()

    // Names the app's other files use for members above, and the state only they use.
    var forYouRequestId = ""
    /**
     * The cursor for the next For You page, taken from the last answer's token; page 0 is always
     * asked with an empty cursor instead.
     */
    var forYouCursor = ""
    /**
     * Next-page token of getNewsByCategory; page 0 is always asked with an empty token.
     */
    var preferenceToken = ""
    /**
     * Written by both getLocalNews and getDalroVioNews, and sent by each with its next non-zero
     * page.
     */
    var token = ""
    var hasMore = true
    var page = 0
    var localRetryCount = 0
    var popupFlag = false
    @JvmField
    var isRefreshing = false
    @JvmField
    var lastRefreshTime = 0L
    /**
     * These getters only alias existing members and add no state; the two var pairs below read and
     * write currentWeather and weatherInfos.
     */
    val cachePageIndex get() = localPageIndex
    val trackPageKey get() = pageIndex
    fun shouldShowMoreCity() = isOnlyLocalCity()
    /**
     * Overload by parameter type: an Int reloads the local news page, while loadData(Boolean)
     * further down reloads local services.
     */
    fun loadData(page: Int) = getLocalNews(page)
    val repository get() = newsRepository
    val fetchNews get() = newsRepository
    val tabLiveData get() = cityNewsLiveData
    val newsLiveData get() = followNewsLiveData
    val localNewsLiveData get() = localLiveData
    val foryouModelLiveData get() = newsModelLiveData
    val popupRecommendLiveData get() = deepLinkNewsLiveData
    val recommendMediaList get() = mediaListLiveData
    val mediaFollowChanged get() = followMediaLiveData
    val isSameCityLocation get() = isOnlyLocalCity()
    var weatherInfo: WeatherInfo?
        get() = currentWeather
        set(value) { currentWeather = value }
    var weatherList: ArrayList<WeatherInfo>
        get() = weatherInfos
        set(value) { weatherInfos = value }
    /**
     * Every weather entry after the first, rebuilt on each read.
     */
    val extraWeatherInfos get() = getWeatherList()
    val weatherAndServiceLoaded get() = cityFlagLiveData

    // What the main screen observes and calls.
    val exitTip = MutableLiveData<Boolean>()
    val refreshData = MutableLiveData<Boolean>()
    val tabData = MutableLiveData<Int>()
    val messageData = MutableLiveData<Int>()
    val localData = MutableLiveData<Boolean>()
    val locationData = MutableLiveData<Int>()
    val noticeBadgeData = MutableLiveData<Int>()

    suspend fun updateNoticeState() = showNoticeBadge()
    /**
     * Both names only recount and post the badge; neither asks the server.
     */
    suspend fun fetchNoticeRemind() = showNoticeBadge()
    // The Following page's calls.
    fun loadNews(page: Int) = followingNews(page)
    fun refreshFollowData() = getFollowingMedia()
    /**
     * Builds a fresh FollowViewModel on each call, so no state is shared with this view model.
     */
    fun changeFollowState(mediaId: Int, followed: Int, position: Int) =
        FollowViewModel().markMediaFollow(mediaId, followed, position)
    fun followMedia(mediaId: Int, followed: Int, position: Int) = changeFollowState(mediaId, followed, position)
    /**
     * Page 0 of For You: clears its chips, resets paging and cancels a pending page.
     */
    fun refreshFeed() = foryouNews(0)
    fun refresh() = refreshFeed()
    /**
     * True only while pageIndex is 0; the list's scroll position is not looked at.
     */
    fun isCurrentListAtTop(): Boolean = pageIndex == 0
    fun loadData(refresh: Boolean) = getLocalInfo(refresh)
    fun clearNoticeBadge() = cleanNewsNoticeBadge()
    fun checkLocalDialog() = getLocalPopupRecommendNews()
    fun requestHotWordDialog(pull: Boolean) = getForyouPopupRecommendNews(pull)
    fun requestPopupNews() = getForyouPopupRecommendNews(true)
    /**
     * Clears only recommendTime and the two keywords; paging flags and cursors are kept.
     */
    fun resetState() = Paging()

    fun refreshForyou(page: Int) = foryouNews(page)
    fun loadHeadLines(page: Int) = headLinesNews(page)
    fun loadLocalNews(page: Int) = getLocalNews(page)
    fun loadCategoryNews(category: NewsCategory, loadKey: Int) = getNewsByCategory(category, loadKey)
    fun loadCityRecommend(cityId: String, cityName: String, page: Int) = getDalroVioNews(cityId, cityName, page)
    fun dalroVioNews(cityId: String, cityName: String, page: Int) = loadCityRecommend(cityId, cityName, page)
    fun loadDeepLinkHotWord() = getDeepLinkHotWordRecommendNews()
    fun postEmptyForyou(pageIndex: Int) = postEmptyForyouNews(pageIndex)
    fun loadForyouNews(pageIndex: Int, data: NewsLiveData) = handleForyouEmpty(pageIndex, data)
    fun loadPopupNews(pageIndex: Int) = retryPopupNews(this, pageIndex)
    /**
     * The list passed must be an ArrayList, or the cast throws before anything is inserted.
     */
    fun insertLocationItem(list: MutableList<NewsModel>, index: Int) =
        addForyouLocationItem(this, list as ArrayList<Any>, index)
    fun collectForyouKeywords(news: News) = collectForyouKeywords(this, news)
    fun refreshForyouKeywords() = updateForyouKeywords(this)
    suspend fun fetchElectionSchedule(index: Int) = requestElectionSchedule(index)
    suspend fun getElection(index: Int) = requestElectionSchedule(index)
    suspend fun loadForYouTop() = requestMediaDetails()
    suspend fun getForyouTopMediaList() = requestMediaDetails()
    /**
     * Sends the stored request id and cursor for any page, and unlike foryouNews does not move
     * forYouCursor.
     */
    suspend fun forYouRet(page: Int) =
        ApiServiceHolder.api.getForyouNewsSuspend(ForyouNewsReq(forYouRequestId, page, forYouCursor))
    suspend fun retryHeadLinesNews(type: Int) = RetryHeadLinesNewsJob(this, type).run()
    suspend fun postLocalHeadlines(data: NewsLiveData) = HeadLinesNewsLoader(this, data).load()
    suspend fun loadTopic() = TopicNameLoader(this).load()
    fun loadLocalServices() = getLocalServices()
    fun loadConsumeCategories() = getConsumeCategories()
    // The second list the Local header loads beside the services: the consume categories.
    fun getServiceItems() = getConsumeCategories()
    suspend fun loadServiceItems() = requestConsumeCategory()
    /**
     * Runs on the IO dispatcher; errors go to the shared error handler, not to the caller.
     */
    fun refreshWeather() {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) { loadWeatherAndLocalService(this@NewsViewModel) }
    }
    fun refreshDalroVioList() {
        viewModelScope.launch { NewsFollowedCityListFetch(this@NewsViewModel).run(this) }
    }

    /** The "this day in history" entry of the home screen: shown, whether its tip pops up, the news. */
    suspend fun loadPopup() {
        // A failed request or an empty list returns without posting anything.
        val data = ApiServiceHolder.safeRequest { it.getHistoryToday(hashMapOf()) }.response?.data ?: return
        val news = data.list.firstOrNull() ?: return
        // Only an entry whose isFilter is not 1 is posted; its tip pops up only when openFlag and
        // isToday are both 1.
        if (data.isFilter() != 1) {
            popupPairLiveData.postValue(Triple(true, data.openFlag == 1 && data.isToday() == 1, news))
        }
    }

    companion object {
        /**
         * Returns the user held in UserCenter, or else reads the auth model JSON stored under
         * key_auth_model. When nothing is stored or parsing throws, no user is found, and that
         * null is written back, so the next call reads MMKV again.
         */
        private fun currentUserOrLoad(): User? {
            if (UserCenter.user != null) {
                return UserCenter.user
            }
            var user: User? = null
            val authModel = try {
                var str = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (value != null) {
                        str = value
                    }
                } catch (ex: Exception) {
                    ex.toString()
                }
                JsonConverter.getGson().fromJson(str, AuthModel::class.java)
            } catch (ex: Exception) {
                ex.toString()
                null
            }
            if (authModel != null) {
                user = authModel.user
            }
            UserCenter.user = user
            return UserCenter.user
        }

        /**
         * Reloads the local list with the given load key, at most three times in all. Example:
         * with popupRetryCount at 2, a call launches the load and returns true, and the count
         * becomes 3; every later call returns false without loading.
         */
        fun retryPopupNews(viewModel: NewsViewModel, loadKey: Int): Boolean {
            var isTrue = false
            if (viewModel.popupRetryCount < 3) {
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                    viewModel.popupRetryCount++
                    viewModel.getLocalNews(loadKey)
                }
                isTrue = true
            }
            return isTrue
        }

        /** 未授予定位权限时，在为你列表中插入一次定位权限卡片 */
        fun addForyouLocationItem(viewModel: NewsViewModel, allItems: ArrayList<Any>, index: Int): Boolean {
            // Shown only when fine location is not granted and more than one day has passed since
            // install.
            val status = ContextCompat.checkSelfPermission(
                NewsApplication.getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (status != PackageManager.PERMISSION_GRANTED && DateHelper.daysSinceInstall() > 1) {
                var isLocationItemShown: Boolean
                try {
                    // A failed read is taken as not shown, so the card may be inserted.
                    isLocationItemShown =
                        MMKV.defaultMMKV().decodeBool("show_foryou_location_item", false)
                } catch (ex: Exception) {
                    ex.toString()
                    isLocationItemShown = false
                }
                if (!isLocationItemShown) {
                    // index must lie between 0 and the list size, or add throws; callers use the
                    // true result to know the list grew by one.
                    allItems.add(index, NewsModel.ForyouLocationItem())
                    try {
                        // Once written, this flag keeps the card from being inserted again on any
                        // later call.
                        MMKV.defaultMMKV().encode("show_foryou_location_item", true)
                    } catch (ex: Exception) {
                        ex.toString()
                    }
                    return true
                }
            }
            return false
        }

        /** 获取headlines筛选列表 */
        fun updateHeadLinesKeywords(viewModel: NewsViewModel) {
            // Rebuilds only while the list holds fewer than ten chips; once ten are reached it
            // stays as it is. The order is area tags, then tags whose trimmed text matches no
            // area's trimmed show name, then category tags to fill up to ten.
            if (viewModel.headLinesKeywordList.size < 10) {
                viewModel.headLinesKeywordList.clear()
                // Iterates copies, so the source lists can change during the loop without breaking
                // it.
                for (area in viewModel.headLinesAreaKeywords.toList()) {
                    val item = FeedTag.AreaTag(area)
                    viewModel.headLinesKeywordList.add(item)
                }
                for (tag in viewModel.headLinesTags.toList()) {
                    var isExist = false
                    for (area in viewModel.headLinesAreaKeywords) {
                        if (area.getShowName().trim() == tag.trim()) {
                            isExist = true
                            break
                        }
                    }
                    if (!isExist) {
                        val item = FeedTag.NormalTag(tag)
                        viewModel.headLinesKeywordList.add(item)
                    }
                }
                // Example: 3 areas plus 3 tags, one of which equals an area's name, give 5 chips,
                // so maxIndex is 5 and only the first 5 category tags are added, making ten.
                val maxIndex = 10 - viewModel.headLinesKeywordList.size
                for ((index, item) in viewModel.headLinesCategoryItems.toList().withIndex()) {
                    if (index >= maxIndex) continue
                    viewModel.headLinesKeywordList.add(item)
                }
            }
        }

        /** 获取为你筛选列表 */
        fun updateForyouKeywords(viewModel: NewsViewModel) {
            // Same order and cap as the headline chips, except that a category tag the list
            // already contains (by equals) is skipped.
            if (viewModel.foryouKeywordList.size < 10) {
                viewModel.foryouKeywordList.clear()
                for (area in viewModel.foryouAreaWords.toList()) {
                    val item = FeedTag.AreaTag(area)
                    viewModel.foryouKeywordList.add(item)
                }
                for (tag in viewModel.foryouTags.toList()) {
                    var isExist = false
                    for (area in viewModel.foryouAreaWords) {
                        if (area.getShowName().trim() == tag.trim()) {
                            isExist = true
                            break
                        }
                    }
                    if (!isExist) {
                        val item = FeedTag.NormalTag(tag)
                        viewModel.foryouKeywordList.add(item)
                    }
                }
                val maxIndex = 10 - viewModel.foryouKeywordList.size
                for ((index, item) in viewModel.foryouCategories.toList().withIndex()) {
                    if (index >= maxIndex) continue
                    if (!viewModel.foryouKeywordList.contains(item)) {
                        viewModel.foryouKeywordList.add(item)
                    }
                }
            }
        }

        /** 从新闻中收集为你筛选关键词 */
        fun collectForyouKeywords(viewModel: NewsViewModel, news: News) {
            try {
                // Area words are added in order until there are three; duplicates are skipped by
                // equals.
                if (viewModel.foryouAreaWords.size < 3) {
                    news.getAreaListFromJson()
                        ?.takeIf { it.isNotEmpty() }
                        ?.forEach { areaWord ->
                            if (viewModel.foryouAreaWords.size < 3
                                && !viewModel.foryouAreaWords.contains(areaWord)
                            ) {
                                viewModel.foryouAreaWords.add(areaWord)
                            }
                        }
                }
                // Tags are trimmed, and a blank or repeated tag is skipped; at most three are
                // kept.
                if (viewModel.foryouTags.size < 3) {
                    news.getNewsTags().forEach { tag ->
                        val newTag = tag.trim()
                        if (newTag.isNotEmpty() && !viewModel.foryouTags.contains(newTag)
                            && viewModel.foryouTags.size < 3
                        )
                            viewModel.foryouTags.add(newTag)
                    }
                }
                // The category part stops without a chip when the category is unknown, there is no
                // user, or the user has no preference list.
                val category = MMKVNewsRepository.getCategoryById(news.categoryId) ?: return
                val user = currentUserOrLoad() ?: return
                val preferenceCategories = user.preferenceCategories ?: return
                // The last argument marks the category as one of the user's preferences (1) or not
                // (0).
                val categoryItem = if (preferenceCategories.contains(category.getId())) {
                    FeedTag.CategoryTag(category.getName(), category.getId(), 1)
                } else {
                    FeedTag.CategoryTag(category.getName(), category.getId(), 0)
                }
                // Each category id is added once; this list has no cap, as updateForyouKeywords
                // uses only as many as fit in ten.
                if (!viewModel.foryouCategories.any { it.categoryId == categoryItem.categoryId }) {
                    viewModel.foryouCategories.add(categoryItem)
                }
            } catch (ex: Throwable) {
                ex.toString()
            }
        }

        /** 从新闻中收集headlines筛选关键词 */
        fun collectHeadLinesKeywords(viewModel: NewsViewModel, news: News) {
            // Same rules as collectForyouKeywords, applied to the headline lists.
            try {
                if (viewModel.headLinesAreaKeywords.size < 3) {
                    news.getAreaListFromJson()
                        ?.takeIf { it.isNotEmpty() }
                        ?.forEach { areaWord ->
                            if (viewModel.headLinesAreaKeywords.size < 3
                                && !viewModel.headLinesAreaKeywords.contains(areaWord)
                            ) {
                                viewModel.headLinesAreaKeywords.add(areaWord)
                            }
                        }
                }
                if (viewModel.headLinesTags.size < 3) {
                    news.getNewsTags().forEach { tag ->
                        val newTag = tag.trim()
                        if (newTag.isNotEmpty() && !viewModel.headLinesTags.contains(newTag)
                            && viewModel.headLinesTags.size < 3
                        )
                            viewModel.headLinesTags.add(newTag)
                    }
                }
                val category = MMKVNewsRepository.getCategoryById(news.categoryId)
                    ?: return
                val user = currentUserOrLoad() ?: return
                val preferenceCategories = user.preferenceCategories ?: return
                val categoryItem = if (preferenceCategories.contains(category.getId())) {
                    FeedTag.CategoryTag(category.getName(), category.getId(), 1)
                } else {
                    FeedTag.CategoryTag(category.getName(), category.getId(), 0)
                }
                if (!viewModel.headLinesCategoryItems.any { it.categoryId == categoryItem.categoryId }) {
                    viewModel.headLinesCategoryItems.add(categoryItem)
                }
            } catch (ex: Throwable) {
                ex.toString()
            }
        }
    }

    fun checkUpdate() {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            // Posts null when the request fails and the response on success, so observers of
            // versionLiveData must handle null.
            ApiServiceHolder.collectRequest(
                ApiServiceHolder.requestFlow { it.checkVersion() },
                FlowConfig(true, CancellationExceptionFilter()),
                { versionLiveData.postValue(null) },
                { response -> versionLiveData.postValue(response) }
            )
        }
    }

    fun followingNews(index: Int) {
        if (followFlag) {
            viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                val newsLiveData = NewsLiveData(ArrayList(), index)
                // Pages of 20; a failed request posts an empty page with the same index.
                val news = ApiServiceHolder.safeRequest { it.getFollowNews(PageReq(index, 20)).first() }.response?.data?.list
                if (news != null) {
                    newsLiveData.setNews(news.map { NewsModel.CommonNewsItem(it) })
                }
                followNewsLiveData.postValue(newsLiveData)
            }
        } else {
            val newsLiveData = NewsLiveData(ArrayList(), index).apply {
                this.setNews(ArrayList())
            }
            followFlag = false
            followNewsLiveData.postValue(newsLiveData)
        }
    }

    fun getFollowingMedia() {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            val subscribes = newsRepository.db.newsMediaDao().getFollowedMediaList()
            // Falls back to the refresh task's medias only when the database has none; with no
            // task the empty list is kept.
            val actualList = subscribes.ifEmpty { MediaFollowRefreshTask.getInstance()?.getMedias() ?: subscribes }
            // The item carries the full count but at most the first four medias. Example: 7
            // followed gives count 7 and four medias; the return only skips the rest of the loop,
            // it does not end it.
            val item = NewsModel.FollowMediaItem(ArrayList(), actualList.size).apply {
                this.medias = (ArrayList<NewsMedia>().apply {
                    actualList.forEachIndexed { index, media ->
                        if (index < 4) {
                            add(media)
                        } else {
                            return@forEachIndexed
                        }
                    }
                })
            }
            followMediaLiveData.postValue(item)
        }
    }

    fun headLinesNews(loadKey: Int) {
        if (headLinesFlag) {
            viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                try {
                    // The time sent with every page, so paging is tied to one moment rather than
                    // to changing news.
                    val time = if (headLinesTime == 0L) System.currentTimeMillis() else headLinesTime
                    val newsLiveData = NewsLiveData(ArrayList(), loadKey)
                    ApiServiceHolder.collectRequest(
                        ApiServiceHolder.requestFlow { it.getNewestNews(NewestReq(loadKey, 20, 1, time)) },
                        FlowConfig(true, CancellationExceptionFilter()),
                        {
                            // A failed request posts an empty page with the requested key and
                            // leaves headLinesFlag unchanged, so a later load more asks again.
                            newsLiveData.setNews(ArrayList())
                            headLinesLiveData.postValue(newsLiveData)
                        },
                        { response ->
                            val news = response.list
                            // The next load more asks the answer's next page; the last page
                            // answers its own number, and no further page is asked.
                            newsLiveData.loadKey = response.nextPage
                            headLinesFlag = response.nextPage != loadKey
                            if (news != null) {
                                // Keywords are collected before the chips are rebuilt, so the
                                // chips reflect this page.
                                news.forEach { collectHeadLinesKeywords(this@NewsViewModel, it) }
                                updateHeadLinesKeywords(this@NewsViewModel)
                                newsLiveData.setNews(news.map { NewsModel.CommonNewsItem(it) })
                            }
                            headLinesLiveData.postValue(newsLiveData)
                        }
                    )
                } catch (ex: Throwable) {
                    ErrorLogger.logError("headLinesNews", ex)
                }
            }
        } else {
            val newsLiveData =
                NewsLiveData(ArrayList(), loadKey).apply {
                    this.setNews(ArrayList())
                }
            headLinesFlag = false
            headLinesLiveData.postValue(newsLiveData)
        }
    }

    fun postEmptyForyouNews(loadKey: Int) {
        // Posts an empty page tagged with loadKey, used once the feed has ended.
        NewsLiveData(ArrayList(), loadKey).let {
            it.setNews(ArrayList())
            foryouLiveData.postValue(it)
        }
    }

    fun getWeatherList(): List<WeatherInfo> {
        val list = ArrayList<WeatherInfo>()
        // Example: three entries give the last two; zero or one entry gives an empty list.
        if (weatherInfos.size > 1) {
            list.addAll(weatherInfos.subList(1, weatherInfos.size))
        }
        return list
    }

    /**
     * Returns the in-memory services when there are any, or else the cached JSON under
     * key_local_service, filling memory from it. With no usable cache it returns null at once and
     * starts an app-scope fetch that only writes the cache, so the services appear on a later
     * call. The list returned is localServices itself, not a copy.
     */
    fun getLocalServices(): List<LocalService>? {
        var list: ArrayList<LocalService>? = null
        if (localServices.isEmpty()) {
            val resp = try {
                var str = ""
                try {
                    val value = MMKV.defaultMMKV().decodeString("key_local_service")
                    if (value != null) {
                        str = value
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                JsonConverter.getGson().fromJson(str, LocalServiceResp::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (resp != null && resp.list.isNotEmpty()) {
                localServices.addAll(resp.list)
                list = localServices
            } else {
                CoroutineScopes.appScope.launch {
                    val data = ApiServiceHolder.safeRequest { it.getServiceList(CityReq(CityLocator.getCityStateText(), CityLocator.getServiceCityId())) }.response?.data
                    if (data != null) {
                        MMKV.defaultMMKV().encode("key_local_service", JsonConverter.getGson().toJson(data))
                    }
                }
            }
        } else {
            list = localServices
        }
        return list
    }

    fun getLocalInfo(refresh: Boolean) {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            // Asks only for a refresh or when no services are held yet.
            if (refresh || localServices.isEmpty()) {
                requestLocalService()
            }
        }
    }

    fun getNewsByCategory(category: NewsCategory, loadKey: Int) {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            val newsLiveData = NewsLiveData(ArrayList(), loadKey)
            val news = ApiServiceHolder.safeRequest {
                // Load key 0 sends an empty token; a later key sends the token of the last answer.
                it.categoryNews(PreferenceNewsReq(category.getId(), if (loadKey == 0) "" else preferenceToken)).first()
            }.response?.data
            if (news != null) {
                // Only a successful answer moves the token; a failure posts an empty page and
                // keeps the old token.
                preferenceToken = news.token
                newsLiveData.setNews(news.list.orEmpty().map { NewsModel.CommonNewsItem(it) })
            }
            newsListLiveData.postValue(newsLiveData)
        }
    }

    fun getRecommendMedia() {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            // Collects the database flow until the view model is cleared, posting each new media
            // list.
            newsRepository.db.newsMediaDao().observeMedia().collect { medias ->
                mediaListLiveData.postValue(medias)
            }
        }
    }

    /**
     * Fetches repository news until one has a cover or fetchNews returns null. Starting from 0,
     * times runs 0 to 6, so at most seven news are fetched before null is returned.
     */
    suspend fun getRecommendWithCover(times: Int): News? {
        val news = newsRepository.fetchNews() ?: return null
        if (news.hasCover()) {
            return news
        } else if (times <= 5) {
            return getRecommendWithCover(times + 1)
        }
        return null
    }

    // 获取推荐新闻
    fun getForyouPopupRecommendNews(pull: Boolean) {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            // Repository news with a cover comes first; the server's FORYOU popup is asked only
            // when there is none.
            val news = getRecommendWithCover(0)
            if (news == null) {
                ApiServiceHolder.collectRequest(
                    ApiServiceHolder.requestFlow { it.getPopupRecommendNews(PopRecommendNewsReq(0L, 0, PopRecommendType.FORYOU.type)) },
                    FlowConfig(true, CancellationExceptionFilter()),
                    { },
                    { response ->
                        val recommend = response.list?.firstOrNull()
                        // With pull false the fetch still happens, but nothing is posted.
                        if (recommend != null && pull) {
                            popupNewsLiveData.postValue(recommend)
                        }
                    }
                )
            } else {
                news.toString()
                if (pull) {
                    popupNewsLiveData.postValue(news)
                }
            }
        }
    }

    /**
     * Load key 0 starts the list again; 1 asks for the page after the answer's token. An empty
     * token means no more pages: a later load more posts an empty page without asking.
     */
    fun getLocalNews(loadKey: Int) {
        // A reload turns paging back on, so the list can be asked again after it has ended.
        if (loadKey == 0) localFlag = true
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            val newsLiveData = NewsLiveData(ArrayList(), loadKey)
            // With paging off, news stays null and an empty page is posted without a request; a
            // failed request leaves the token and flag as they were.
            val news = if (!localFlag) null else ApiServiceHolder.safeRequest {
                it.getLocalNewsPageV3(hashMapOf("city" to CityLocator.getCityName(), "page" to loadKey, "token" to if (loadKey == 0) "" else token)).first()
            }.response?.data?.also { token = it.token; localFlag = it.token.isNotEmpty() }?.list
            if (news != null) {
                newsLiveData.setNews(news.map { NewsModel.CommonNewsItem(it) })
            }
            localLiveData.postValue(newsLiveData)
        }
    }

    fun getLocalPopupRecommendNews() {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            // Posts the first OTHER_TAB popup news; a failed or empty answer posts nothing.
            ApiServiceHolder.collectRequest(
                ApiServiceHolder.requestFlow { it.getPopupRecommendNews(PopRecommendNewsReq(0L, 0, PopRecommendType.OTHER_TAB.type)) },
                FlowConfig(true, CancellationExceptionFilter()),
                { },
                { response ->
                    response.list?.firstOrNull()?.let { recommendNewsLiveData.postValue(it) }
                }
            )
        }
    }

    fun getTopicNewsList() {
        if (topicFlag) {
            viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                try {
                    val newsLiveData = NewsLiveData(ArrayList(), 0)
                    ApiServiceHolder.collectRequest(
                        ApiServiceHolder.requestFlow { it.getSpecialNews(hashMapOf("token" to topicKeyword)) },
                        FlowConfig(true, CancellationExceptionFilter()),
                        { topicLiveData.postValue(newsLiveData) },
                        { response ->
                            response.list?.let { list -> newsLiveData.setNews(list.map { NewsModel.CommonNewsItem(it) }) }
                            topicLiveData.postValue(newsLiveData)
                        }
                    )
                } catch (ex: Throwable) {
                    ErrorLogger.logError("getTopicNewsList", ex)
                }
            }
        } else {
            val newsLiveData = NewsLiveData(ArrayList(), 0).apply {
                this.setNews(ArrayList())
            }
            topicFlag = false
            topicLiveData.postValue(newsLiveData)
        }
    }

    fun isOnlyLocalCity(): Boolean {
        var result = false
        // True only with locationStatus 1 and either no followed cities or a single one that is
        // the located city. The list is read under its own lock.
        if (locationStatus == 1) {
            val cities = DalroVioRepository.followCities
            val isSame = synchronized(cities) {
                if (cities.isEmpty()) {
                    true
                } else if (cities.size == 1) {
                    val item = cities[0]
                    item.isSameCity(CityLocator.getServiceCityId(), CityLocator.getCityName())
                } else {
                    false
                }
            }
            if (isSame) {
                result = true
            }
        }
        return result
    }

    fun requestDeepLinkHotWordRecommendNews() {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            ApiServiceHolder.collectRequest(
                ApiServiceHolder.requestFlow { it.getPopupRecommendNews(PopRecommendNewsReq(0L, 0, PopRecommendType.FIRST_BOOT_FORYOU.type)) },
                FlowConfig(true, CancellationExceptionFilter()),
                { },
                { response ->
                    response.list?.firstOrNull()?.let { hotWordNewsLiveData.postValue(it) }
                }
            )
        }
    }

    fun getDalroVioNews(cityId: String, cityName: String, pageIndex: Int) {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            val newsLiveData = NewsLiveData(ArrayList(), pageIndex)
            val news = ApiServiceHolder.safeRequest {
                // Page 0 sends an empty token; later pages send the shared token, which only a
                // successful answer replaces.
                it.getCityBriefing(CityNewsReq(cityId, cityName, if (pageIndex == 0) "" else token, 0)).first()
            }.response?.data
            if (news != null) {
                token = news.token
                newsLiveData.setNews(news.list.orEmpty().map { NewsModel.CommonNewsItem(it) })
            }
            cityNewsLiveData.postValue(newsLiveData)
        }
    }

    fun getDeepLinkHotWordRecommendNews() {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            searchRepo.withLock {
                // When no cover news is found, nothing is posted.
                val news = getRecommendWithCover(0)
                if (news != null) {
                    news.newsId
                    deepLinkNewsLiveData.postValue(news)
                }
            }
        }
    }

    fun Paging() {
        recommendTime = 0L
        deepLinkKeyword = ""
        keyword = ""
    }

    /**
     * The badge count is the number of resident_push rows plus the stored unread count, capped at
     * 99; a failed read counts as 0. Example: 5 rows and 120 unread give 99. Only a count above 0
     * posts an event, so a zero count does not clear a shown badge.
     */
    suspend fun showNoticeBadge() {
        val pushNumber =
            NewsDb.getInstance(NewsApplication.getContext()).newsDao()
                .queryNewsListByType("resident_push").size  //消息中心常驻push数量
        var noticeNumber = 0L
        try {
            noticeNumber = MMKV.defaultMMKV().decodeLong("unread_notice_count")
        } catch (e: Exception) {
            e.toString()
        }
        var noticeBarNumber = (pushNumber + noticeNumber.toInt()) //未读+常驻push
        noticeBarNumber = Math.min(noticeBarNumber, 99)
        if (noticeBarNumber > 0) {
            val event = NoticeBadgeEvent(noticeBarNumber)
            EventBusCore.getInstance()?.let {
                it.getEventBus(false).postEvent(NoticeBadgeEvent::class.java.name, event)
            }
        }
    }

    fun cleanNewsNoticeBadge() {
        // Uses its own scope rather than viewModelScope, so the clearing is not cancelled when the
        // view model is cleared.
        CoroutineScope(Dispatchers.IO + CoroutineScopes.errorHandler).launch {
            // 清空消息中心数据--常驻push条数
            NewsDb.getInstance(NewsApplication.getContext())
                .newsDao().deleteNewsByType("resident_push")
            try {
                MMKV.defaultMMKV().encode("unread_notice_count", 0L)
            } catch (e: Exception) {
                e.toString()
            }
            var remindSeq = 0L
            try {
                remindSeq = MMKV.defaultMMKV().decodeLong("check_notice_remind_seq")
            } catch (e: Exception) {
                e.toString()
            }
            // Example: stored 10 and noticeRemindSeq 12 save 12; with noticeRemindSeq 8 the stored
            // 10 is kept.
            val latestSeq = noticeRemindSeq
            if (remindSeq < latestSeq) {
                try {
                    MMKV.defaultMMKV().encode("check_notice_remind_seq", latestSeq)
                } catch (e: Exception) {
                    e.toString()
                } //保存最新的seq
            }
        }
    }

    /**
     * Example: page 0 answers token a, so the cursor becomes a and the flag stays true. A load
     * more for page 1 sends a, and a second page-1 call before its answer returns at once. When an
     * answer's token is empty, the flag turns false and later load-mores post an empty page
     * without asking.
     */
    fun foryouNews(pageIndex: Int) {
        if (pageIndex == 0) {
            foryouKeywordList.clear()
            foryouFlag = true
            // A first page starts the list again: a page still asked for the old list is dropped.
            foryouJob?.cancel()
            foryouAskedCursor = null
        } else if (foryouFlag) {
            // A second ask before the answer moves the cursor (the list's load more may ask twice) is dropped.
            if (foryouAskedCursor == forYouCursor) return
            foryouAskedCursor = forYouCursor
        }
        if (foryouFlag) {
            foryouJob = viewModelScope.async(Dispatchers.IO) {
                val newsLiveData = NewsLiveData(ArrayList(), pageIndex)
                val data = ApiServiceHolder.safeRequest {
                    it.getForyouNewsSuspend(ForyouNewsReq(forYouRequestId, pageIndex, if (pageIndex == 0) "" else forYouCursor))
                }.response?.data
                // On the main thread, where pages are asked for: each answer is handed on by itself,
                // in order, and none of a dropped request moves the cursor.
                withContext(Dispatchers.Main) {
                val news = data?.also { forYouCursor = it.token; foryouFlag = it.token.isNotEmpty() }?.list
                // A failed request and an empty page are both handled as empty. An empty token means
                // no more pages: a later load more posts an empty page without asking.
                if (news.isNullOrEmpty()) {
                    handleForyouEmpty(pageIndex, newsLiveData)
                } else {
                    news.forEach { collectForyouKeywords(this@NewsViewModel, it) }
                    updateForyouKeywords(this@NewsViewModel)
                    newsLiveData.setNews(news.map { NewsModel.CommonNewsItem(it) })
                    // Set directly on the main thread: postValue could merge two quick pages into
                    // the last one.
                    foryouLiveData.value = newsLiveData
                }
                }
            }
        } else {
            postEmptyForyouNews(pageIndex)
        }
    }

    /** 读取缓存的消费分类，解析失败时上报并清空缓存 */
    fun getConsumeCategories(): List<ConsumeCategory> {
        var userText = ""
        val categories = ArrayList<ConsumeCategory>()
        var tempValue = ""
        try {
            val arrayIndex =
                try {
                    MMKV.defaultMMKV().decodeInt("key_consume_category_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
            for (i in 0 until arrayIndex) {
                val key = "key_consume_category$i"
                tempValue =
                    try {
                        MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                if (!TextUtils.isEmpty(tempValue)) {
                    val gson = JsonConverter.getGson()
                    categories.add(gson.fromJson(tempValue, object : TypeToken<ConsumeCategory>() {}.type))
                }
            }
            return categories
        } catch (throwable: Throwable) {
            // On any parse failure, reports the user and the failing text to Crashlytics and then
            // removes every entry and the count, returning the categories parsed before the
            // failure. Example: with three entries and entry 1 malformed, entry 0 is returned and
            // all three keys are removed.
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                val user = currentUserOrLoad()
                user?.toString()?.let { userText = it }
                crashlytics.setCustomKey("User", userText)
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "Data",
                    "MMKV getArray key key_consume_category, tempValue $tempValue, class ${ConsumeCategory::class}"
                )
                FirebaseCrashlytics.getInstance().recordException(throwable)
                val mmkv = MMKV.defaultMMKV()
                val countArray =
                    try {
                        MMKV.defaultMMKV().decodeInt("key_consume_category_array_index")
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                for (i in 0 until countArray) {
                    mmkv.removeValueForKey("key_consume_category$i")
                }
                mmkv.removeValueForKey("key_consume_category_array_index")
            } catch (e: Exception) {
                e.toString()
            }
        }
        return categories
    }

    suspend fun requestConsumeCategory(): Boolean {
        // On success stores the inlet image and the category list; a failure changes no cache. It
        // returns true either way, so callers cannot tell a failure.
        val result = ApiServiceHolder.safeRequest { it.getConsumeCategory(CityReq(CityLocator.getCityStateText(), CityLocator.getServiceCityId())) }
        val exception = result.error
        if (exception == null) {
            result.response?.data?.inletImage?.let { inletImage ->
                try {
                    MMKV.defaultMMKV().encode("key_consume_inlet_image", inletImage)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            result.response?.data?.list?.let {
                MmkvStore.putArray("key_consume_category", it)
            }
        } else {
            exception.toString()
        }
        return true
    }

    suspend fun requestElectionSchedule(index: Int): NewsModel.ForyouElectionScheduleItem? {
        var item: NewsModel.ForyouElectionScheduleItem? = null
        try {
            val result = ApiServiceHolder.safeRequest { it.getSchedulerList() }
            val data = result.response?.data
            val exception = result.error
            // Returns an item holding the list and the given index only when there is no error and
            // the list is not empty; otherwise null, including when anything throws.
            if (exception == null && !data?.list.isNullOrEmpty()) {
                data?.list?.let {
                    item = NewsModel.ForyouElectionScheduleItem(it, index)
                }
            }
            exception?.toString()
        } catch (e: Throwable) {
            e.toString()
        }
        return item
    }

    /**
     * An empty first page is posted as a network problem. Later empty pages post an empty list and
     * keep foryouFlag true unless the feed has ended (empty cursor), so the next page is still
     * requested (with the same cursor too).
     */
    fun handleForyouEmpty(loadKey: Int, data: NewsLiveData) {
        if (loadKey == 0) {
            data.setNotifyNoNetwork(true)
            data.setNoNetWork(true)
            // The first page is marked with both no-network flags before it is posted.
            viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                foryouLiveData.postValue(data)
            }
        } else {
            // foryouNews has already set the flag from the answer's token; this keeps it true
            // whenever a cursor is still held.
            foryouFlag = foryouFlag || forYouCursor.isNotEmpty()
            // Without this reset, the duplicate check in foryouNews would drop the retry, since
            // the cursor has not moved.
            foryouAskedCursor = null
            data.setNews(ArrayList())
            foryouLiveData.postValue(data)
        }
    }

    suspend fun requestMediaDetails() {
        // Cleared first, so a failed or empty answer leaves no media.
        mediaDetails.clear()
        val result = ApiServiceHolder.safeRequest { it.getTopMediaList() }
        val data = result.response?.data
        val exception = result.error
        if (exception == null && !data?.list.isNullOrEmpty()) {
            data?.list?.let { list ->
                val items = list.map { media -> MediaDetailModel.MediaHeaderItem(media) }
                // Example: four medias give five entries, the header first.
                mediaDetails.add(MediaDetailModel.TopHeaderItem())
                mediaDetails.addAll(items)
            }
        }
        exception?.toString()
    }

    suspend fun requestLocalService(): Boolean {
        try {
            val result = ApiServiceHolder.safeRequest {
                it.getServiceList(CityReq(CityLocator.getCityStateText(), CityLocator.getServiceCityId()))
            }
            val data = result.response?.data
            val list = data?.list
            // Appends to the held services rather than replacing them, and caches the whole answer
            // under the same key getLocalServices reads.
            if (result.error == null && list != null) {
                localServices.addAll(list)
                try {
                    val mmkv = MMKV.defaultMMKV()
                    if (data == null) {
                        mmkv.removeValueForKey("key_local_service")
                    } else {
                        val json = JsonConverter.getGson().toJson(data)
                        try {
                            MMKV.defaultMMKV().encode("key_local_service", json)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Returns true even when the request failed or threw.
        return true
    }

    suspend fun filterNews(list: List<News>, keyword: String) = NewsFilter.filter(list, keyword)
}
