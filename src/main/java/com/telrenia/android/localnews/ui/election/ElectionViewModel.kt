/*
 * Runs an election screen's three paged feeds: a schedule list with its news, a candidate summary
 * with head-to-head pairs and news, and one candidate's detail with news. It also keeps a
 * candidate cache in MMKV. Each feed keeps a page token, a has-more flag and a Job that blocks
 * overlapping loads. A load requests a page, the response's token sets the next state, and its
 * news are written to NewsDb tagged with an ElectionNewType. The whole list is then rebuilt from
 * the database, with ads inserted by index, and posted to a LiveData, while three shared flows
 * push raw pages and types to collectors.
 */
package com.telrenia.android.localnews.ui.election

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import com.telrenia.android.localnews.network.rsp.CandidateResp
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import app.deeplink.MmkvStore
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import com.telrenia.android.localnews.model.election.ElectionNews
import com.tencent.mmkv.MMKV
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.api.UserCenter
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import app.deeplink.CoroutineErrorHandler
import com.telrenia.android.localnews.NewsApplication
import request.FlowConfig
import java.util.concurrent.CancellationException
import app.api.ApiServiceHolder
import kotlinx.coroutines.flow.collectLatest

class ElectionViewModel : ListViewModel() {

    /**
     * Each Job guards one feed, and a load returns early while its Job is active. The schedule Job
     * is shared by the overview and detail paths, so a running request of either blocks the other.
     */
    var scheduleJob: Job? = null
    var candidateNewsJob: Job? = null
    var singleCandidateJob: Job? = null

    /**
     * The database is opened on first use through getNewsDb, with the application context.
     */
    private val newsDb: Lazy<NewsDb> = lazy { NewsDb.getInstance(NewsApplication.context) }

    fun getNewsDb(): NewsDb = newsDb.value

    /**
     * Filled by the first single-candidate page and reused as the header for every later page of
     * that candidate.
     */
    var candidateDetail: ElectionCandidateDetail? = null

    /** The schedule of the detail screen this model's fragment is on, null elsewhere. */
    var detailSchedule: ElectionSchedule? = null

    /**
     * Each feed below pairs a LiveData of ready list items with its page token and has-more flag.
     * An empty token in a response sets the flag false, and loadCandidateAndNews,
     * loadScheduleAndNews with a detail argument and loadSingleCandidateNews return at once while
     * their flag is false.
     */
    val scheduleNewsList: MutableLiveData<List<NewsModel>> = MutableLiveData()
    var scheduleToken: String = ""
    var hasMoreSchedules = true
    val schedules = mutableListOf<ElectionSchedule>()

    val candidateNewsList: MutableLiveData<List<NewsModel>> = MutableLiveData()
    var candidateToken: String = ""
    var hasMoreCandidates = true

    val singleCandidateNewsList: MutableLiveData<List<NewsModel>> = MutableLiveData()
    var singleCandidateToken = ""
    var hasMoreSingleCandidates = true

    /**
     * Ad spacing: one ad before every sixth schedule and every third news item, counted from zero.
     * With 7 news items, ads go before the items at index 3 and 6.
     */
    val scheduleAdInterval = 6
    val newsAdInterval = 3

    /**
     * Posted from background threads. loadCandidate uses it for whether cached candidates exist,
     * while the news loads post false when a request completes and true before a later candidate
     * page.
     */
    val loading = MutableLiveData<Boolean>()

    var candidateKey: String = "" // 选举header
    val candidateH2hList = ArrayList<ElectionCandidateH2h>() // 两两对决list
    val candidateList = mutableListOf<News>() // 选举新闻列表

    /**
     * Created without replay or buffer, so an emit suspends until current collectors take the
     * value, and the value is dropped when no one is collecting.
     */
    val candidateNewsFlow = MutableSharedFlow<PageResponse<News>>()
    val scheduleTypeFlow = MutableSharedFlow<Int>()
    /**
     * Carries the news page (null allowed), the page number and whether it is a load-more, for a
     * collector to build from.
     */
    val scheduleNewsFlow = MutableSharedFlow<Triple<PageResponse<News>?, Int, Boolean>>()

    /**
     * Stores the next token, writes the page's news to the database, then rebuilds the whole
     * summary list from stored rows. A null response therefore still reposts what the database
     * holds, with the flags unchanged.
     */
    private suspend fun handleCandidateResponse(response: PageResponse<News>?) {
        response?.let {
            if (TextUtils.isEmpty(it.token)) {
                hasMoreCandidates = false
            } else {
                hasMoreCandidates = true
                candidateToken = it.token
            }
            if (!it.list.isNullOrEmpty()) {
                saveCandidateNews(it.list!!)
            }
        }
        // The head-to-head item always comes first. The list is copied so that a later clear of
        // candidateH2hList does not change an item already posted.
        val newsModelList =
            mutableListOf<NewsModel>().apply {
                add(NewsModel.ElectionCandidateH2hModel(
                    candidateKey, ArrayList(candidateH2hList)
                ))
            }
        // With 7 stored items the list reads: header, 3 news, "Election_followup3_1", 3 news,
        // "Election_followup3_2", 1 news.
        getNewsDb().electionNewsDao().getNewsPage(ElectionNewType.SUMMARY_CANDIDATE.value)
            .forEachIndexed { index, news ->
                if (index != 0 && index % newsAdInterval == 0) {
                    newsModelList.add(NewsModel.AdItem("Election_followup3_${(index / newsAdInterval)}"))
                }
                newsModelList.add(NewsModel.CommonNewsItem(news))
            }
        candidateNewsList.postValue(newsModelList)
    }

    /**
     * Follows the same token and storage steps as the summary feed, but the list comes from
     * getLatestNews of the single-candidate type and has no ads. The header appears only when both
     * detail and candidate are non-null.
     */
    suspend fun handleSingleCandidateResponse(
        response: PageResponse<News>?,
        detail: ElectionCandidateDetail?,
        candidate: ElectionCandidate?
    ) {
        response?.let {
            if (TextUtils.isEmpty(it.token)) {
                hasMoreSingleCandidates = false
            } else {
                hasMoreSingleCandidates = true
                singleCandidateToken = it.token
            }
            if (!it.list.isNullOrEmpty()) {
                saveSingleCandidateNews(it.list!!)
            }
        }
        val newsModelList =
            mutableListOf<NewsModel>().apply {
                if (detail != null && candidate != null) {
                    add(NewsModel.ElectionSingleCandidateItem(detail, candidate))
                }
            }
        getNewsDb().electionNewsDao().getLatestNews(ElectionNewType.SINGLE_CANDIDATE.value).forEach {
            newsModelList.add(NewsModel.CommonNewsItem(it))
        }
        singleCandidateNewsList.postValue(newsModelList)
    }

    // 读取缓存的候选人
    fun getCachedCandidates() =
        loadCandidates()

    // 候选人、两两对决、新闻三个请求都完成后再展示
    private fun loadCandidateAndNewsTogether() =
        viewModelScope.launch {
            // Each of the three requests turns a failure into an empty OK response in catch, and
            // every emission maps to true. The count below still reaches 3 when a request fails,
            // and the screen is shown with whatever arrived.
            val candidateFlow = requestFlow {
                candidateList()
            }.catch {
                emit(BaseResponse(BaseResponse.API_RESULT_OK, "", CandidateResp(ArrayList()), ""))
            }.map {
                val list = it.data?.list
                if (list != null && list.isNotEmpty()) {
                    // Candidates are cached only when the list is non-empty, so a failed or empty
                    // reply keeps the previous cache.
                    MmkvStore.putArray("mmkv_key_candidates", it.data!!.list)
                }
                true
            }

            val candidateH2hFlow = requestFlow {
                candidateH2h(HashMap())
            }.catch {
                emit(BaseResponse(BaseResponse.API_RESULT_OK, "", CandidateH2hResp("", ArrayList()), ""))
            }.map {
                // The head-to-head title becomes the header key, empty when missing, and the pair
                // list is replaced, not appended.
                candidateKey = it.data?.title ?: ""
                candidateH2hList.clear()
                it.data?.list?.let { list -> candidateH2hList.addAll(list) }
                true
            }

            // Declared outside the flow so the news map's token is still visible when the merged
            // collect builds the page.
            var newsToken = ""
            val newsFlow = requestFlow {
                getPersonNews(HashMap<String, Any?>().apply { put("token", "") })
            }.catch {
                // On failure the fallback page carries the current candidateToken, which becomes
                // newsToken below. When that token is empty, hasMoreCandidates turns false.
                emit(BaseResponse(BaseResponse.API_RESULT_OK, "", PageResponse<News>(token = candidateToken), ""))
            }.map {
                candidateList.clear()
                newsToken = it.data?.token ?: ""
                it.data?.list?.let { list -> candidateList.addAll(list) }
                true
            }

            var count = 0
            // merge collects all three requests concurrently. The third emission, from whichever
            // request finishes last, builds one page from a copy of candidateList and newsToken,
            // shows it and clears loading.
            merge(candidateFlow, candidateH2hFlow, newsFlow).collect {
                if (++count == 3) {
                    val response = PageResponse<News>(token = newsToken, list = ArrayList(candidateList))
                    showCandidateAndNews(response)
                    loading.postValue(false)
                }
            }
        }

    /**
     * combine emits once both requests have a value. It then clears and refills schedules, emits
     * the SCHEDULE type and pushes the news page through scheduleNewsFlow, without writing to the
     * database.
     */
    fun loadScheduleAndNews(page: Int) {
        viewModelScope.launch {
            requestFlow {
                loadAppointmentData()
            }.combine(
                requestFlow {
                    electionScheduleNews(HashMap<String, Any?>().apply { put("token", candidateToken) })
                }
            ) { schedule, news ->
                Pair(schedule.data, news.data)
            }.collect {
                schedules.clear()
                fetchScheduleDetail(ElectionNewType.SCHEDULE.value)
                val scheduleResp = it.first
                if (scheduleResp?.list != null && scheduleResp.list.isNotEmpty()) {
                    schedules.addAll(scheduleResp.list)
                }
                showScheduleNews(it.second, page, false)
            }
        }
    }

    override suspend fun getNews(page: Int): PageResponse<News> {
        return PageResponse()
    }

    /**
     * The raw page is emitted before handleCandidateResponse stores it and updates the token, so
     * collectors see it before candidateNewsList changes.
     */
    private suspend fun showCandidateAndNews(response: PageResponse<News>) {
        candidateNewsFlow.emit(response)
        handleCandidateResponse(response)
    }

    /**
     * For the summary candidate type, the token is first restored from MMKV (empty when absent),
     * so the next candidate load continues from that stored token. Any other type is only emitted.
     */
    suspend fun fetchScheduleDetail(type: Int) {
        if (type == ElectionNewType.SUMMARY_CANDIDATE.value) {
            candidateToken = MmkvStore.getString("mmkv_key_election_candidate_token").orEmpty()
        }
        scheduleTypeFlow.emit(type)
    }

    suspend fun showScheduleNews(response: PageResponse<News>?, page: Int, loadMore: Boolean) {
        scheduleNewsFlow.emit(Triple(response, page, loadMore))
    }

    /**
     * Requests candidates only when the MMKV cache is empty. loading ends true when candidates are
     * cached or a non-empty list was stored, and false on an empty reply or an error.
     */
    fun loadCandidate() {
        viewModelScope.launch {
            val cachedCandidates = getFetchCachedCandidateList()
            cachedCandidates.isEmpty()
            if (cachedCandidates.isEmpty()) {
                val candidateFlow = ApiServiceHolder.requestFlow { candidateList() }
                ApiServiceHolder.collectFlow(
                    candidateFlow,
                    FlowConfig(true) { e -> e is CancellationException },
                    {
                        it.toString()
                        loading.postValue(false)
                    }
                ) { response: CandidateResp ->
                    if (response.list.isNullOrEmpty()) {
                        loading.postValue(false)
                    } else {
                        MmkvStore.putArray("mmkv_key_candidates", response.list)
                        loading.postValue(true)
                    }
                }
            } else {
                // The cache already holds candidates, so no request is made.
                loading.postValue(true)
            }
        }
    }

    /** candidate & news */
    fun loadCandidateAndNews() {
        // An empty candidateToken means the first page. The combined load runs if cached
        // candidates or head-to-head pairs are missing; otherwise only news is requested. Later
        // pages always go through requestCandidateNews, which checks the Job itself.
        if (!hasMoreCandidates) {
            return
        }
        if (TextUtils.isEmpty(candidateToken)) {
            if (candidateNewsJob?.isActive == true) {
                return
            }
            /** candidates or head-to-head not loaded yet */
            if (loadCandidates().isEmpty() || candidateH2hList.isEmpty()) {
                candidateNewsJob = loadCandidateAndNewsTogether()
            } else {
                requestCandidateNews()
            }
        } else requestCandidateNews()
    }

    /**
     * detail is a topic id. When it is null, the overview loads: its first page zips the schedule
     * list with news, and later pages fetch news by scheduleToken. When it has a value, one
     * schedule's news loads with topic_id and is rebuilt in detail mode.
     */
    fun loadScheduleAndNews(page: Int, detail: Int?) {
        if (!hasMoreSchedules) {
            return
        }

        if (detail == null) {
            if (TextUtils.isEmpty(scheduleToken)) {
                if (scheduleJob?.isActive == true) {
                    return
                }
                scheduleJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    /** schedules and their first news page are requested together */
                    val scheduleFlow = ApiServiceHolder.requestFlow { it.loadAppointmentData() }
                        .onCompletion { it?.toString() }
                    val newsFlow = ApiServiceHolder.requestFlow { it.electionScheduleNews(hashMapOf("token" to "")) }
                        .onCompletion { loading.postValue(false) }
                    // zip pairs the first emission of each request, so the block runs once both
                    // have replied. loading is cleared when the news request completes, on failure
                    // as well.
                    scheduleFlow.zip(newsFlow) { scheduleResp, newsResp -> Pair(scheduleResp, newsResp) }
                        .collect { (scheduleResp, newsResp) ->
                            schedules.clear()
                            scheduleResp.data?.list?.let { schedules.addAll(it) }
                            buildScheduleItems(newsResp.data, page, false)
                        }
                }
            } else {
                if (scheduleJob?.isActive == true) {
                    return
                }
                scheduleJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    val flow = ApiServiceHolder.requestFlow {
                        it.electionScheduleNews(hashMapOf("token" to scheduleToken))
                    }.onCompletion { it?.toString() }
                    // The collected page goes to buildScheduleItems, which saves it and advances
                    // scheduleToken.
                    ApiServiceHolder.collectResult(flow) { buildScheduleItems(it, page, false) }
                }
            }
        } else {
            if (scheduleJob?.isActive == true) {
                return
            }
            scheduleJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                // Only the first detail page resets state: schedules then hold just detailSchedule
                // (or nothing when it is null), and stored detail-type news is cleared before new
                // rows are saved.
                if (TextUtils.isEmpty(scheduleToken)) {
                    /** the first detail page starts from the opened schedule only */
                    schedules.clear()
                    clearElectionNews(ElectionNewType.SCHEDULE_DETAIL.value)
                    detailSchedule?.let { schedules.add(it) }
                }
                val flow = ApiServiceHolder.requestFlow {
                    it.electionScheduleNews(hashMapOf("topic_id" to detail, "token" to scheduleToken))
                }.onCompletion { it?.toString() }
                ApiServiceHolder.collectResult(flow) { buildScheduleItems(it, page, true) }
            }
        }
    }

    /**
     * The candidate comes from the MMKV cache and may be null, in which case no header item is
     * built.
     */
    fun loadSingleCandidateNews(candidateId: Int) {
        if (!hasMoreSingleCandidates) {
            return
        }
        val candidate = findCandidate(candidateId)

        if (TextUtils.isEmpty(singleCandidateToken)) {
            if (singleCandidateJob?.isActive == true) {
                return
            }
            singleCandidateJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                val flow = ApiServiceHolder.requestFlow {
                    it.personDetail(hashMapOf("people_id" to candidateId))
                }.onCompletion { it?.toString() }
                // The first page passes a null response, so singleCandidateToken and
                // hasMoreSingleCandidates stay unchanged. The list is built from the summary and
                // stored news only.
                // News stored for another candidate is deleted first; this one's first page follows.
                ApiServiceHolder.collectResult(flow) { response ->
                    candidateDetail = response.info
                    clearElectionNews(ElectionNewType.SINGLE_CANDIDATE.value)
                    handleSingleCandidateResponse(
                        null, candidateDetail, candidate
                    )
                    ApiServiceHolder.collectResult(ApiServiceHolder.requestFlow {
                        it.getPersonNews(hashMapOf("people_id" to candidateId, "token" to ""))
                    }) { handleSingleCandidateResponse(it, candidateDetail, candidate) }
                }
            }
        } else {
            if (singleCandidateJob?.isActive == true) {
                return
            }
            // Later pages reuse the candidateDetail saved by the first page for the header.
            singleCandidateJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                val flow = ApiServiceHolder.requestFlow {
                    it.getPersonNews(hashMapOf("people_id" to candidateId, "token" to singleCandidateToken))
                }.onCompletion { it?.toString() }
                ApiServiceHolder.collectResult(flow) {
                    handleSingleCandidateResponse(
                        it, candidateDetail, candidate
                    )
                }
            }
        }
    }

    /**
     * One Job serves both this method and the combined load, so neither starts while the other
     * runs. loading is set true only for later pages, when the request block runs.
     */
    fun requestCandidateNews() {
        if (candidateNewsJob?.isActive == true) {
            return
        }
        candidateNewsJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val flow = ApiServiceHolder.requestFlow {
                if (TextUtils.isEmpty(candidateToken)) {
                    it.getPersonNews(hashMapOf("token" to ""))
                } else {
                    loading.postValue(true)
                    it.getPersonNews(hashMapOf("token" to candidateToken))
                }
            }.onCompletion { it?.toString() }
            ApiServiceHolder.collectResult(flow) { handleCandidateResponse(it) }
        }
    }

    /**
     * Each news item is tagged in place (newsType from its mediaId, type as a candidate item), and
     * a link row with the SUMMARY_CANDIDATE type is built. The news rows are written one by one
     * before the link rows that name them by newsId. Because the objects change in place, any list
     * holding them sees the new fields.
     */
    suspend fun saveCandidateNews(list: List<News>) {
        val electionNews = mutableListOf<ElectionNews>()
        list.forEach {
            it.newsType = it.mediaId.toString()
            it.type = "election_candidate"
            electionNews.add(
                ElectionNews(
                    it.newsId, ElectionNewType.SUMMARY_CANDIDATE.value
                )
            )
        }
        list.forEach {
            getNewsDb().newsDao().insertOrUpdate(it)
        }
        getNewsDb().electionNewsDao().insertElectionNews(electionNews)
    }

    /**
     * Same steps as saveCandidateNews but with the SINGLE_CANDIDATE link type, which is the type
     * handleSingleCandidateResponse reads back.
     */
    suspend fun saveSingleCandidateNews(list: List<News>) {
        val electionNews = mutableListOf<ElectionNews>()
        list.forEach {
            it.newsType = it.mediaId.toString()
            it.type = "election_candidate"
            electionNews.add(
                ElectionNews(
                    it.newsId, ElectionNewType.SINGLE_CANDIDATE.value
                )
            )
        }
        list.forEach {
            getNewsDb().newsDao().insertOrUpdate(it)
        }
        getNewsDb().electionNewsDao().insertElectionNews(electionNews)
    }

    /**
     * Stores the page, then rebuilds the list with schedules first and then stored news of the
     * SCHEDULE or SCHEDULE_DETAIL type. A null response only rebuilds.
     */
    suspend fun buildScheduleItems(
        response: PageResponse<News>?, page: Int, onDetail: Boolean
    ) {
        response?.let {
            if (TextUtils.isEmpty(it.token)) {
                hasMoreSchedules = false
            } else {
                hasMoreSchedules = true
                scheduleToken = it.token
            }
            if (!it.list.isNullOrEmpty()) {
                saveScheduleNews(it.list!!, onDetail)
            }
        }
        var index = 0
        val newsModelList = mutableListOf<NewsModel>()
        // Ad numbering follows the schedule index. With 13 schedules, "Election_followup6_1" goes
        // before the seventh and "Election_followup6_2" before the thirteenth.
        schedules.forEach { schedule ->
            if (index != 0) {
                if (index % scheduleAdInterval == 0) {
                    newsModelList.add(
                        NewsModel.AdItem("Election_followup6_${(index / scheduleAdInterval)}")
                    )
                }
            }
            // A stored schedule row's subscription flag replaces the one from the response.
            // Schedules without a stored row keep their own flag.
            getNewsDb().electionScheduleDao().getSchedule(schedule.id)?.let { electionPlace ->
                schedule.isSubscription = electionPlace.isSubscription
            }
            newsModelList.add(NewsModel.ElectionScheduleItem(schedule, page, onDetail))
            index++
        }

        // The counter restarts, so news ads are numbered from 1 on their own, apart from the
        // schedule ads.
        index = 0
        getNewsDb().electionNewsDao().getHotNews(
            if (onDetail) {
                ElectionNewType.SCHEDULE_DETAIL.value
            } else {
                ElectionNewType.SCHEDULE.value
            }
        ).forEach {
            if (index != 0) {
                if (index % newsAdInterval == 0) {
                    newsModelList.add(NewsModel.AdItem("Election_followup3_${(index / newsAdInterval)}"))
                }
            }
            newsModelList.add(NewsModel.CommonNewsItem(it))
            index++
        }
        // Only the detail list gets the empty-result item, and only when no news of the detail
        // type is stored.
        if (onDetail && index == 0) {
            /** no result item */
            newsModelList.add(NewsModel.ElectionScheduleBottomItem(""))
        }
        scheduleNewsList.postValue(newsModelList)
    }

    /**
     * onDetail chooses the link type, so overview and detail news are stored apart and read back
     * by buildScheduleItems with the same choice.
     */
    suspend fun saveScheduleNews(list: List<News>, onDetail: Boolean) {
        val electionNews = mutableListOf<ElectionNews>()
        list.forEach {
            it.newsType = it.mediaId.toString()
            it.type = "election_schedule"
            electionNews.add(
                if (onDetail) {
                    ElectionNews(
                        it.newsId, ElectionNewType.SCHEDULE_DETAIL.value
                    )
                } else {
                    ElectionNews(
                        it.newsId, ElectionNewType.SCHEDULE.value
                    )
                }
            )
        }
        list.forEach {
            getNewsDb().newsDao().insertOrUpdate(it)
        }
        getNewsDb().electionNewsDao().insertElectionNews(electionNews)
    }

    /**
     * Deletes through the election news DAO for one type. It is called before a new candidate's or
     * topic's first page.
     */
    private suspend fun clearElectionNews(type: Int) {
        getNewsDb().electionNewsDao().deleteNews(type)
    }

    companion object {
        /**
         * Returns the same result as loadCandidates.
         */
        fun getFetchCachedCandidateList(): List<ElectionCandidate> {
            return loadCandidates()
        }

        /**
         * Reads the candidate count from "mmkv_key_candidates_array_index" (0 when absent), then
         * parses each non-empty "mmkv_key_candidates" plus index string with Gson. Empty entries
         * are skipped.
         */
        fun loadCandidates(): List<ElectionCandidate> {
            val array = mutableListOf<ElectionCandidate>()
            var stringValue = ""
            try {
                val size = try {
                    MMKV.defaultMMKV().decodeInt("mmkv_key_candidates_array_index")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                for (index in 0 until size) {
                    val key = "mmkv_key_candidates$index"
                    stringValue = try {
                        MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    if (!TextUtils.isEmpty(stringValue)) {
                        array.add(
                            JsonConverter.getGson().fromJson<ElectionCandidate>(
                                stringValue,
                                object : TypeToken<ElectionCandidate>() {}.type
                            )
                        )
                    }
                }
            } catch (e: Throwable) {
                // Any throw during reading or parsing lands here. Candidates parsed before it are
                // still returned, the user and the last raw string are sent to Crashlytics, and
                // every indexed key and the count are removed, so later reads find no entries
                // until they are written again.
                try {
                    /** unreadable stored candidates are reported and removed */
                    val user = UserCenter.user ?: run {
                        val authModel = try {
                            val json = try {
                                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                            } catch (e3: Exception) {
                                e3.toString()
                                ""
                            }
                            JsonConverter.getGson().fromJson(json, AuthModel::class.java)
                        } catch (e3: Exception) {
                            e3.toString()
                            null
                        }
                        UserCenter.user = authModel?.user
                        UserCenter.user
                    }
                    FirebaseCrashlytics.getInstance().setCustomKey("User", user?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key mmkv_key_candidates, tempValue $stringValue, class ${ElectionCandidate::class}"
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                    val mmkv = MMKV.defaultMMKV()
                    val size = try {
                        MMKV.defaultMMKV().decodeInt("mmkv_key_candidates_array_index")
                    } catch (e3: Exception) {
                        e3.toString()
                        0
                    }
                    for (index in 0 until size) {
                        mmkv.removeValueForKey("mmkv_key_candidates$index")
                    }
                    mmkv.removeValueForKey("mmkv_key_candidates_array_index")
                } catch (e2: java.lang.Exception) {
                    e2.toString()
                }
            }

            return array
        }

        /**
         * Every stored candidate with the same id gets the new follow flag, then the whole list is
         * written back with MmkvStore.putArray. When no id matches, the unchanged list is
         * rewritten.
         */
        fun setCandidateFollow(candidate: ElectionCandidate) {
            val candidates = loadCandidates()

            candidates.filter {
                it.id == candidate.id
            }.forEach {
                it.isFollow = candidate.isFollow
            }

            MmkvStore.putArray("mmkv_key_candidates", candidates)
        }

        /** A head-to-head follow change reaches the stored candidate of the same id. */
        fun updateCandidate(h2h: ElectionCandidateH2h) {
            findCandidate(h2h.id)?.let {
                it.isFollow = h2h.isFollow
                setCandidateFollow(it)
            }
        }

        /**
         * Reparses the whole cache on each call and returns the first candidate with the id, or
         * null.
         */
        fun findCandidate(id: Int): ElectionCandidate? {
            val found = loadCandidates().filter {
                it.id == id
            }
            if (found.isNotEmpty()) {
                return found[0]
            }
            return null
        }
    }
}
