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

class ElectionViewModel : ListViewModel() {
    private var candidateToken: String = ""
    val candidateList = mutableListOf<News>() // 选举新闻列表
    private var candidateKey: String = "" // 选举header
    private val candidateH2hList =
        mutableListOf<ElectionCandidateH2h>() // 两两对决list
    val schedules = mutableListOf<ElectionSchedule>()

    val candidateNewsFlow = MutableSharedFlow<PageResponse<News>>()
    val scheduleTypeFlow = MutableSharedFlow<Int>()
    val scheduleNewsFlow = MutableSharedFlow<Triple<PageResponse<News>?, Int, Boolean>>()

    // 读取缓存的候选人
    fun getCachedCandidates() =
        MmkvStore.getArray<ElectionCandidate>(
            "mmkv_key_candidates",
            gsonItemType = object : nf.a_2<ElectionCandidate>() {}
        )

    // 候选人、两两对决、新闻三个请求都完成后再展示
    fun loadCandidateAndNews() {
        viewModelScope.launch {
            val candidateFlow = requestFlow {
                getCandidateList()
            }.catch {
                // An empty fallback keeps a failed request counting toward the three completions
                // instead of stalling the display.
                emit(BaseResponse(0, "", CandidateResp(ArrayList()), ""))
            }.map {
                val list = it.data?.list
                if (list != null && list.isNotEmpty()) {
                    // Only a non-empty list overwrites the cache, so a failed or empty response
                    // keeps the previously cached candidates.
                    MmkvStore.putArray("mmkv_key_candidates", it.data!!.list)
                }
                true
            }

            val candidateH2hFlow = requestFlow {
                getCandidateH2h(HashMap())
            }.catch {
                emit(BaseResponse(0, "", CandidateH2hResp("", ArrayList()), ""))
            }.map {
                candidateKey = it.data?.title ?: ""
                // On failure the key becomes "" and the list is emptied, so stale matchups are not
                // shown.
                candidateH2hList.clear()
                it.data?.list?.let { list -> candidateH2hList.addAll(list) }
                true
            }

            val newsFlow = requestFlow {
                getElectionNews(HashMap<String, Any>().apply { put("token", "") })
            }.catch {
                emit(BaseResponse(0, "", PageResponse<News>().apply { token = candidateToken }, ""))
            }.map {
                // The list is replaced rather than appended; a failed request leaves it empty.
                candidateList.clear()
                it.data?.list?.let { list -> candidateList.addAll(list) }
                true
            }

            var count = 0
            // Each of the three flows emits exactly once, because catch substitutes a fallback on
            // failure, so the third value means all three requests have finished, whether they
            // succeeded or failed.
            merge(candidateFlow, candidateH2hFlow, newsFlow).collect {
                if (++count == 3) {
                    val response = PageResponse<News>()
                    (response.list as ArrayList<News>).addAll(candidateList)
                    showCandidateAndNews(response)
                }
            }
        }
    }

    fun loadScheduleAndNews(page: Int) {
        viewModelScope.launch {
            requestFlow {
                getElectionSchedule()
            }.combine(
                requestFlow {
                    getElectionNews(HashMap<String, Any>().apply { put("token", candidateToken) })
                }
            ) { schedule, news ->
                Pair(schedule.data, news.data)
            }.collect {
                schedules.clear()
                fetchScheduleDetail(ElectionNewType.SCHEDULE.value)
                val scheduleResp = it.first
                // A null or empty schedule list leaves schedules empty.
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

    private suspend fun showCandidateAndNews(response: PageResponse<News>) {
        candidateNewsFlow.emit(response)
    }

    private suspend fun fetchScheduleDetail(type: Int) {
        scheduleTypeFlow.emit(type)
    }

    suspend fun showScheduleNews(response: PageResponse<News>?, page: Int, loadMore: Boolean) {
        scheduleNewsFlow.emit(Triple(response, page, loadMore))
    }
}
