package com.telrenia.android.localnews.ui.election

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.model.election.ElectionNews
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.network.req.PageResponse
import com.tencent.mmkv.MMKV
import com.google.firebase.crashlytics.FirebaseCrashlytics
import data.RemoteRepository
import app.api.UserCenter
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import app.deeplink.CoroutineErrorHandler
import app.deeplink.MmkvStore

/**
 * Each job guards one feed, so a second load is dropped while one runs and the same token is never
 * requested twice.
 */
class ElectionViewModel : ViewModel() {

    var scheduleJob: Job? = null
    var candidateNewsJob: Job? = null
    var singleCandidateJob: Job? = null

    private val newsDb: Lazy<NewsDb> = lazy { NewsDb.getInstance() }

    fun getNewsDb(): NewsDb = newsDb.value

    var candidateDetail: ElectionCandidateDetail? = null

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

    val scheduleAdInterval = 6
    val newsAdInterval = 3

    val loading = MutableLiveData<Boolean>()

    var candidateKey = ""
    val candidateH2hList = ArrayList<NewsModel>()

    /**
     * An empty token marks the last page. A null response leaves the token and flag as they are,
     * and the list is still rebuilt from the database.
     */
    private suspend fun handleCandidateResponse(response: PageResponse<News>?) {
        response?.let {
            if (TextUtils.isEmpty(it.getToken())) {
                hasMoreCandidates = false
            } else {
                hasMoreCandidates = true
                candidateToken = it.getToken()
            }
            // The page is saved before the list is rebuilt, because the list is read back from the
            // database rather than taken from the response.
            if (!it.getList().isNullOrEmpty()) {
                saveCandidateNews(it.getList()!!)
            }
        }
        val newsModelList =
            mutableListOf<NewsModel>().apply {
                // The head-to-head list is copied, so later clearing or refilling of
                // candidateH2hList does not change a list already posted.
                add(NewsModel.ElectionCandidateH2hModel(
                    candidateKey, ArrayList<NewsModel>(candidateH2hList)
                ))
            }
        getNewsDb().topicDao().getNewsPage(ElectionNewType.SUMMARY_CANDIDATE.value)
            .forEachIndexed { index, news ->
                if (index != 0 && index % newsAdInterval == 0) {
                    newsModelList.add(NewsModel.AdItem("Election_followup3_${(index / newsAdInterval)}"))
                }
                newsModelList.add(NewsModel.CommonNewsItem(news))
            }
        candidateNewsList.postValue(newsModelList)
    }

    val candidateList = ArrayList<NewsModel>()
    /**
     * The candidate header is added only when both detail and candidate are non-null. The rest of
     * the list comes from the stored SINGLE_CANDIDATE news.
     */
    private suspend fun handleSingleCandidateResponse(
        response: PageResponse<News>?,
        detail: ElectionCandidateDetail?,
        candidate: ElectionCandidate?
    ) {
        response?.let {
            if (TextUtils.isEmpty(it.getToken())) {
                hasMoreSingleCandidates = false
            } else {
                hasMoreSingleCandidates = true
                singleCandidateToken = it.getToken()
            }
            if (!it.getList().isNullOrEmpty()) {
                saveSingleCandidateNews(it.getList()!!)
            }
        }
        val newsModelList =
            mutableListOf<NewsModel>().apply {
                if (detail != null && candidate != null) {
                    add(NewsModel.ElectionSingleCandidateItem(detail, candidate))
                }
            }
        getNewsDb().topicDao().getSingleCandidateNews(ElectionNewType.SINGLE_CANDIDATE.value).forEach {
            newsModelList.add(NewsModel.CommonNewsItem(it))
        }
        singleCandidateNewsList.postValue(newsModelList)
    }

    /** candidate & news */
    fun loadCandidateAndNews() {
        // Once the last page is reached, nothing loads again until hasMoreCandidates is set back
        // to true.
        if (!hasMoreCandidates) {
            return
        }
        if (TextUtils.isEmpty(candidateToken)) {
            if (candidateNewsJob?.isActive == true) {
                return
            }
            /** candidates or head-to-head not loaded yet */
            if (loadCandidates().isEmpty() || candidateH2hList.isEmpty()) {
                candidateNewsJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    val candidatesFlow = RemoteRepository.requestFlow { it.getElectionCandidates() }
                        .onCompletion { it?.toString() }
                        .map { response ->
                            MmkvStore.putArray("mmkv_key_candidates", response.getList().orEmpty())
                        }
                    val h2hFlow = RemoteRepository.requestFlow { it.getElectionCandidateH2h() }
                        .onCompletion { it?.toString() }
                        .map { response ->
                            candidateH2hList.clear()
                            response.getList()?.let { candidateH2hList.addAll(it) }
                        }
                    val newsFlow = RemoteRepository.requestFlow { it.getElectionSummaryNews() }
                        .onCompletion { loading.postValue(false) }
                        .map { response -> handleCandidateResponse(response) }
                    /** counts the finished requests of the three merged flows */
                    var finished = 0
                    // The flows emit in any order. loading stays true until three emissions have
                    // arrived, and newsFlow also clears it when it completes.
                    merge(candidatesFlow, h2hFlow, newsFlow).collect {
                        finished++
                        loading.postValue(finished < 3)
                    }
                }
            } else {
                requestCandidateNews()
            }
        } else requestCandidateNews()
    }

    /**
     * When detail is null the general schedule feed is paged. Otherwise the detail feed for that
     * id is paged and saved as SCHEDULE_DETAIL.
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
                    val scheduleFlow = RemoteRepository.requestFlow { it.getElectionSchedule("") }
                        .onCompletion { it?.toString() }
                    val newsFlow = RemoteRepository.requestFlow { it.getElectionScheduleNews("") }
                        .onCompletion { loading.postValue(false) }
                    // zip pairs the first schedule response with the first news response. The list
                    // is built only once both have arrived.
                    scheduleFlow.zip(newsFlow) { scheduleResp, newsResp -> Pair(scheduleResp, newsResp) }
                        .collect { (scheduleResp, newsResp) ->
                            schedules.clear()
                            scheduleResp.getList()?.let { schedules.addAll(it) }
                            scheduleNews(newsResp, page, false)
                        }
                }
            } else {
                if (scheduleJob?.isActive == true) {
                    return
                }
                scheduleJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    val flow = RemoteRepository.requestFlow {
                        it.getElectionScheduleNews(scheduleToken)
                    }.onCompletion { it?.toString() }
                    RemoteRepository.collectResult(flow) { scheduleNews(it, page, false) }
                }
            }
        } else {
            if (scheduleJob?.isActive == true) {
                return
            }
            scheduleJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                if (TextUtils.isEmpty(scheduleToken)) {
                    /** the first detail page starts from the opened schedule only */
                    schedules.clear()
                    // Stored detail news from a previously opened schedule is deleted, so it does
                    // not show in the new first page.
                    clearElectionNews(ElectionNewType.SCHEDULE_DETAIL.value)
                    ElectionScheduleDetailActivity.currentSchedule?.let { schedules.add(it) }
                }
                val flow = RemoteRepository.requestFlow {
                    it.getElectionScheduleDetailNews(detail, scheduleToken)
                }.onCompletion { it?.toString() }
                RemoteRepository.collectResult(flow) { scheduleNews(it, page, true) }
            }
        }
    }

    fun loadSingleCandidateNews(candidateId: Int) {
        if (!hasMoreSingleCandidates) {
            return
        }
        // The candidate is looked up from stored data on the calling thread before the request
        // starts. It is null when no stored candidate has this id.
        val candidate = findCandidate(candidateId)

        if (TextUtils.isEmpty(singleCandidateToken)) {
            if (singleCandidateJob?.isActive == true) {
                return
            }
            singleCandidateJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                val flow = RemoteRepository.requestFlow {
                    it.getElectionCandidateSummary(candidateId)
                }.onCompletion { it?.toString() }
                // The first page passes a null response, so singleCandidateToken and
                // hasMoreSingleCandidates stay unchanged. The list is built from the summary and
                // stored news only.
                RemoteRepository.collectResult(flow) { response ->
                    candidateDetail = response.data
                    handleSingleCandidateResponse(
                        null, candidateDetail, candidate
                    )
                }
            }
        } else {
            if (singleCandidateJob?.isActive == true) {
                return
            }
            singleCandidateJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                val flow = RemoteRepository.requestFlow {
                    it.getElectionCandidateNextNews(candidateId, singleCandidateToken)
                }.onCompletion { it?.toString() }
                RemoteRepository.collectResult(flow) {
                    handleSingleCandidateResponse(
                        it, candidateDetail, candidate
                    )
                }
            }
        }
    }

    fun requestCandidateNews() {
        if (candidateNewsJob?.isActive == true) {
            return
        }
        candidateNewsJob = viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val flow = RemoteRepository.requestFlow {
                if (TextUtils.isEmpty(candidateToken)) {
                    it.getElectionSummaryNews()
                } else {
                    // loading is set only for follow-up pages. The first page is covered by the
                    // loading updates in loadCandidateAndNews.
                    loading.postValue(true)
                    it.getElectionSummaryNewsNext(candidateToken)
                }
            }.onCompletion { it?.toString() }
            RemoteRepository.collectResult(flow) { handleCandidateResponse(it) }
        }
    }

    suspend fun saveCandidateNews(list: List<News>) {
        val electionNews = mutableListOf<ElectionNews>()
        list.forEach {
            // All three save methods write the news rows through bookmarkDao before inserting
            // their ElectionNews links, tagged with the list's type.
            it.setNewsType(it.getMediaId().toString())
            it.setType("election_candidate")
            electionNews.add(
                ElectionNews(
                    it.getNewsId(), ElectionNewType.SUMMARY_CANDIDATE.value
                )
            )
        }
        list.forEach {
            getNewsDb().bookmarkDao().updateNews(it)
        }
        getNewsDb().topicDao().insertElectionNews(electionNews)
    }

    suspend fun saveSingleCandidateNews(list: List<News>) {
        val electionNews = mutableListOf<ElectionNews>()
        list.forEach {
            it.setNewsType(it.getMediaId().toString())
            it.setType("election_candidate")
            electionNews.add(
                ElectionNews(
                    it.getNewsId(), ElectionNewType.SINGLE_CANDIDATE.value
                )
            )
        }
        list.forEach {
            getNewsDb().bookmarkDao().updateNews(it)
        }
        getNewsDb().topicDao().insertElectionNews(electionNews)
    }

    suspend fun scheduleNews(
        response: PageResponse<News>?, page: Int, onDetail: Boolean
    ) {
        response?.let {
            if (TextUtils.isEmpty(it.getToken())) {
                hasMoreSchedules = false
            } else {
                hasMoreSchedules = true
                scheduleToken = it.getToken()
            }
            if (!it.getList().isNullOrEmpty()) {
                saveScheduleNews(it.getList()!!, onDetail)
            }
        }
        // Schedules and news keep separate counters, so ad numbering starts again for the news
        // part. With scheduleAdInterval 6, schedule index 6 adds "Election_followup6_1".
        var index = 0
        val newsModelList = mutableListOf<NewsModel>()
        schedules.forEach { schedule ->
            if (index != 0) {
                if (index % scheduleAdInterval == 0) {
                    newsModelList.add(
                        NewsModel.AdItem("Election_followup6_${(index / scheduleAdInterval)}")
                    )
                }
            }
            // The stored subscription state from placeDao replaces the one from the response each
            // time the list is rebuilt.
            getNewsDb().placeDao().getSchedule(schedule.getId())?.let { electionPlace ->
                schedule.setSubscription(electionPlace.isSubscription())
            }
            newsModelList.add(NewsModel.ElectionScheduleItem(schedule, page, onDetail))
            index++
        }

        index = 0
        getNewsDb().topicDao().getScheduleNews(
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
        // The bottom item is added only on the detail screen when no stored news exists for it.
        if (onDetail && index == 0) {
            /** no result item */
            newsModelList.add(NewsModel.ElectionScheduleBottomItem(""))
        }
        scheduleNewsList.postValue(newsModelList)
    }

    suspend fun saveScheduleNews(list: List<News>, onDetail: Boolean) {
        val electionNews = mutableListOf<ElectionNews>()
        list.forEach {
            it.setNewsType(it.getMediaId().toString())
            it.setType("election_schedule")
            electionNews.add(
                if (onDetail) {
                    ElectionNews(
                        it.getNewsId(), ElectionNewType.SCHEDULE_DETAIL.value
                    )
                } else {
                    ElectionNews(
                        it.getNewsId(), ElectionNewType.SCHEDULE.value
                    )
                }
            )
        }
        list.forEach {
            getNewsDb().bookmarkDao().updateNews(it)
        }
        getNewsDb().topicDao().insertElectionNews(electionNews)
    }

    private suspend fun clearElectionNews(type: Int) {
        getNewsDb().topicDao().deleteElectionNews(type)
    }

    companion object {

        /**
         * Stored candidates use a count key, "mmkv_key_candidates_array_index", and one JSON entry
         * per index under "mmkv_key_candidates" plus the index. Entries read as empty are skipped.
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
                // A size of zero or less reads nothing and returns an empty list.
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
                        UserCenter.user = authModel?.getUser()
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
         * Every stored candidate with a matching id takes the given follow state, and then the
         * whole list is written back.
         */
        fun setCandidateFollow(candidate: ElectionCandidate) {
            val candidates = loadCandidates()

            candidates.filter {
                it.getId() == candidate.getId()
            }.forEach {
                it.setFollow(candidate.isFollow())
            }

            MmkvStore.putArray("mmkv_key_candidates", candidates)
        }

        /**
         * Returns the first match. Returns null when there is no match or the stored data could
         * not be read.
         */
        fun findCandidate(id: Int): ElectionCandidate? {
            val found = loadCandidates().filter {
                it.getId() == id
            }
            if (found.isNotEmpty()) {
                return found[0]
            }
            return null
        }
    }
}
