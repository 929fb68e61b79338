package com.telrenia.android.localnews.ui.election

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import com.telrenia.android.localnews.model.election.ElectionNewType
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.CandidateResp

import request.FlowConfig
import java.util.concurrent.CancellationException

import app.api.ApiServiceHolder

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

import app.deeplink.MmkvStore

class ElectionViewModel : ViewModel() {

    companion object {
        /**
         * Reads the list that loadCandidate stores under the same key.
         */
        fun getFetchCachedCandidateList(): List<ElectionCandidate> {
            return MmkvStore.getArray("mmkv_key_candidates", ElectionCandidate::class.java)
        }
    }

    private val newsDb by lazy {
        NewsDb.getInstance(NewsApplication.context)
    }

    val candidateNews = MutableLiveData<PageResponse>()
    val candidateDetail = MutableLiveData<ElectionCandidateDetail?>()
    val singleCandidateNews = MutableLiveData<PageResponse>()
    val loading = MutableLiveData<Boolean>()
    private var candidateToken: String = ""
    private var singleCandidateToken = ""
    private var singleCandidateDetail: ElectionCandidateDetail? = null

    /**
     * loading ends true when a non-empty candidate list is cached or freshly stored. It ends false
     * on an empty response or a failure.
     */
    fun loadCandidate() {
        viewModelScope.launch {
            val cachedCandidates = getFetchCachedCandidateList()
            cachedCandidates.isEmpty()
            // Any cached list, even a stale one, skips the network request.
            if (cachedCandidates.isEmpty()) {
                val candidateFlow = ApiServiceHolder.requestFlow { getCandidateList() }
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
                loading.postValue(true)
            }
        }
    }

    fun requestCandidateNews() {
        viewModelScope.launch {
            val newsFlow = ApiServiceHolder.requestFlow {
                val map = HashMap<String, Any>()
                map["token"] = candidateToken
                getCandidateNews(map)
            }.catch { it.message }

            newsFlow.collectLatest { response ->
                // The candidate token is fetched first when it is still missing
                if (TextUtils.isEmpty(candidateToken)) {
                    fetchScheduleDetail(ElectionNewType.SUMMARY_CANDIDATE.value)
                }
                handleCandidateResponse(response)
            }
        }
    }

    fun loadSingleCandidateNews(peopleId: Int, singleCandidate: ElectionCandidate) {
        viewModelScope.launch {
            val detailResponse = ApiServiceHolder.requestFlow {
                val map = HashMap<String, Any>()
                map["people_id"] = peopleId
                getCandidateDetail(map)
            }.catch { it.message }

            val newsResponse = ApiServiceHolder.requestFlow {
                val map = HashMap<String, Any>()
                map["people_id"] = peopleId
                getCandidateNews(map)
            }.catch { loading.postValue(false) }

            // zip pairs the Nth detail with the Nth news page and stops when either flow ends. If
            // a request fails, its catch completes that flow without a value, so nothing is posted
            // here.
            detailResponse.zip(newsResponse) { detailResp, pageResp ->
                Pair(detailResp, pageResp)
            }.collect { (detail, pageResponse) ->
                singleCandidateDetail = detail
                handleSingleCandidateResponse(pageResponse, detail, singleCandidate)
            }
        }

        // This runs at the same time as the zip above, so singleCandidateDetail can still be null
        // when this response arrives, and candidateDetail is then posted as null.
        viewModelScope.launch {
            val newsFlow = ApiServiceHolder.requestFlow {
                val map = HashMap<String, Any>()
                map["token"] = singleCandidateToken
                map["people_id"] = peopleId
                getCandidateNews(map)
            }.catch { it.message }

            newsFlow.collectLatest { response ->
                handleSingleCandidateResponse(response, singleCandidateDetail, singleCandidate)
            }
        }
    }

    /**
     * Only SUMMARY_CANDIDATE updates the token. An unset value becomes an empty string, so the
     * token is fetched again on the next response.
     */
    private suspend fun fetchScheduleDetail(newType: Int) {
        if (newType == ElectionNewType.SUMMARY_CANDIDATE.value) {
            candidateToken = MmkvStore.getString("mmkv_key_election_candidate_token").orEmpty()
        }
    }

    private suspend fun handleCandidateResponse(response: PageResponse) {
        candidateNews.postValue(response)
    }

    private suspend fun handleSingleCandidateResponse(
        response: PageResponse,
        detail: ElectionCandidateDetail?,
        singleCandidate: ElectionCandidate
    ) {
        // postValue only keeps the last value if several are posted before the main thread runs.
        singleCandidateNews.postValue(response)
        candidateDetail.postValue(detail)
    }
}
