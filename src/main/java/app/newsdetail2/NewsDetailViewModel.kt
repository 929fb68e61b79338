/*
 * Backs a news detail screen: each public loader launches on viewModelScope with the IO dispatcher
 * and the shared error handler, fetches through ApiServiceHolder's requestFlow and collectFlow
 * pair or reads repository, and publishes by postValue on LiveData fields the screen observes.
 * Full, user-post and election news are saved or updated in repository first and then read back,
 * so updatedNews carries the stored row rather than the raw response. Continue-reading lists are
 * built by saving a page with records, querying the stored list back and filtering it against
 * readNewsIds. A companion map shared by all instances lets each news id start its reading report
 * only once.
 */
package app.newsdetail2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.api.UserCenter
import app.deeplink.CoroutineScopes
import app.deeplink.UpEventUtils
import app.home.FollowViewModel
import request.CancellationFilter
import request.FlowConfig
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.FavorNewsResp
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.NoSuchElementException

class NewsDetailViewModel : FollowViewModel() {

    val newsList: MutableLiveData<List<News>> = MutableLiveData()
    val continueNewsList: MutableLiveData<List<News>> = MutableLiveData()
    val recommendNewsList: MutableLiveData<List<News>> = MutableLiveData()

    /**
     * Ids dropped from the continue-reading list built in saveListAsContinueRecord; the
     * copy-on-write list can be read while another thread adds to it.
     */
    val readNewsIds: CopyOnWriteArrayList<Long> = CopyOnWriteArrayList<Long>()

    val favorState = MutableLiveData<Int?>()
    val favorCount = MutableLiveData<Int?>()
    val newsDetail = MutableLiveData<News?>()

    val updatedNews = MutableLiveData<News?>()

    /**
     * Items whose id is in this list are neither saved nor recorded by saveListAsContinueRecord.
     */
    val continueNewsIds: ArrayList<Long> = ArrayList()

    /**
     * isFavored picks the direction: false calls addCollection and posts 1 to favorState; true
     * calls unCollection, updates the stored favor state when mediaId is known, and posts 0. Both
     * pass the server's favorCount to UserCenter.
     */
    fun favorNews(
        newsId: Long?,
        mediaId: Int?,
        position: Int?,
        isFavored: Boolean = false
    ) {
        // CommonNewsIdReq needs both values, so a null returns at once and nothing is posted.
        if (newsId == null || position == null) {
            return
        }

        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            if (!isFavored) {
                with(ApiServiceHolder) {
                    val requestFlow = requestFlow {
                        val param = CommonNewsIdReq(newsId, position)
                        addCollection(param)
                    }
                    collectFlow(requestFlow) { rsp: FavorNewsResp ->
                        UserCenter.updateFavorCount(rsp.favorCount)
                        favorState.postValue(1)
                    }
                }
            } else {

                with(ApiServiceHolder) {
                    val requestFlow = requestFlow {
                        val param = CommonNewsIdReq(newsId, position)
                        unCollection(param)
                    }
                    collectFlow(requestFlow) { rsp: FavorNewsResp ->
                        UserCenter.updateFavorCount(rsp.favorCount)
                        if (mediaId != null) {
                            repository.updateFavorState(newsId, mediaId)
                        }
                        favorState.postValue(0)
                    }
                }
            }
        }

    }

    /**
     * Suspends until collectFlow returns; news is only set in the success callback, so the result
     * stays null when that callback does not run or rsp.news is null.
     */
    suspend fun awaitNewsById(newsId: Long): News? {
        var news: News? = null
        with(ApiServiceHolder) {
            collectFlow(requestFlow {
                getNewsInfoFlow(FullNewsReq(newsId))
            }, FlowConfig(false, CancellationFilter { e -> e is CancellationException })) { rsp: NewsInfoRsp ->
                news = rsp.news
            }
        }

        return news
    }

    /**
     * Reads only the local repository and makes no network request.
     */
    fun getNewsById(
        newsId: Long
    ) {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            val findNewsById = repository.getNewsById(newsId)
            newsDetail.postValue(findNewsById)
        }
    }


    /** Posts the stored news item (null when not stored) to newsDetail. */
    fun loadNewsById(newsId: Long, first: Boolean) = getNewsById(newsId)

    /** Loads news recommended for news into newsList (recommendNewsCoroutine). */
    fun getRecommendNews(news: News, preType: String?, keyWords: String?, cid: Int) {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            recommendNewsCoroutine(news, preType, keyWords, cid)
        }
    }

    /**
     * Looks up by database row id rather than news id, going to the DAO directly.
     */
    fun loadNewsByAutoId(autoId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            newsDetail.postValue(repository.database.newsDao().findNewsByRowId(autoId))
        }
    }

    var electionH2hModel: ParagraphModel.ElectionCandidateH2hModel? = null

    /** The candidates' head-to-head chart of an election news item, or null without one. */
    suspend fun getElection(newsId: Long): ParagraphModel.ElectionCandidateH2hModel? {
        // A mutable box lets ElectionCandidateLoader write the result; element starts null, so
        // null is returned when the loader never sets it.
        val model = Ref.ObjectRef<ParagraphModel.ElectionCandidateH2hModel?>()
        // The error callback is empty, so a failed request also ends in a null result.
        ApiServiceHolder.collectFlow(ApiServiceHolder.requestFlow { NewsIdRequest(newsId)(this) }, FlowConfig(false, CancellationFilter { true }), {}, ElectionCandidateLoader(model))
        return model.element
    }
    val newsLive = MutableLiveData<News?>()

    /**
     * On success the news is stored and the stored row posted to updatedNews; onError posts null
     * so observers can tell the load failed.
     */
    fun getFullContentNews(newsId: Long, first: Boolean) {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            with(ApiServiceHolder) {
                collectFlow(requestFlow {

                    val params = FullNewsReq(newsId)
                    getNewsInfoFlow(params)
                }, FlowConfig(true, CancellationFilter { e -> e is CancellationException }),
                    onError = {
                        it.toString()
                        updatedNews.postValue(null)
                    }, onSuccess = { rsp: NewsInfoRsp ->
                        rsp.news?.run {
                            this.newsId
                            showContentType
                            needReporting
                            detailNewsSetContent()
                            // All three must hold. HashMap.put returns the previous value: null on
                            // the first response for an id, so the report launches, and true
                            // afterwards, so it is skipped. The lock on the companion is there
                            // because the map is a plain HashMap shared by all instances.
                            if (UpEventUtils.isNotTrialUser() && isShowFullContent && (needReporting == 1)) {
                                // Only report each requested news id once
                                if (synchronized(NewsDetailViewModel) { fullContentRequested.put(newsId, true) } != true) {
                                    // The id is marked before the report starts, so a second
                                    // response for the same id does not report again.
                                    // The report runs in its own coroutine so saving and posting
                                    // the news do not wait for it.
                                    viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                                        ReadingReportsAction(
                                            newsId,
                                            this@NewsDetailViewModel
                                        ).execute()
                                    }
                                }
                            }
                            // first picks an insert; later calls update the stored row instead.
                            if (first) {
                                repository.saveNews(this)
                            } else {
                                repository.updateNews(this)
                            }
                            // Reads back the stored row so observers see what repository holds
                            // after the write.
                            updatedNews.postValue(repository.getNews(this.newsId))

                        }
                    })
            }

        }
    }

    /**
     * Loads a user post by id, stores it as a Post-type news item and posts the stored row, or
     * null on error.
     */
    fun getUserContentNews(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            with(ApiServiceHolder) {
                collectFlow(requestFlow {
                    val hashMap = hashMapOf<String, Any?>("news_id" to newsId.toString())
                    getUgcDetailInfo(hashMap)
                }, FlowConfig(true, CancellationFilter { e -> e is CancellationException }),
                    onError = {
                        updatedNews.postValue(null)
                    }, onSuccess = { rsp: UgcDetailInfoRsp ->
                        rsp.news?.run {
                            // The id comes from userContent; without one it becomes 0, so every
                            // such post is looked up and stored under id 0.
                            userContent?.newsId?.let {
                                this.newsId = it
                            } ?: run {
                                this.newsId = 0
                            }
                            objType = ObjTypeEnum.Post.type
                            fullContent = userContent?.content

                            val findNewsInDb = repository.getNews(this.newsId)

                            // When a row already exists, its stored userContent content replaces
                            // the fetched one before the update, or an empty string when the
                            // stored row has none; fullContent keeps the fetched content set
                            // above.
                            if (findNewsInDb == null) {
                                repository.saveNews(this)
                            } else {
                                userContent?.apply {
                                    content = findNewsInDb.userContent?.content ?: ""
                                }
                                repository.updateNews(this)
                            }

                            updatedNews.postValue(repository.getNews(this.newsId))

                        }
                    })
            }

        }
    }

    /**
     * Same flow as getUserContentNews for election discussions, stored as Discuss type with
     * electionContent in place of userContent.
     */
    fun getElectionContentNews(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
            with(ApiServiceHolder) {
                collectFlow(requestFlow {
                    val hashMap = hashMapOf<String, Any?>("news_id" to newsId.toString())
                    getElectionDetailInfo(hashMap)
                }, FlowConfig(true, CancellationFilter { e -> e is CancellationException }),
                    onError = {
                        updatedNews.postValue(null)
                    }, onSuccess = { rsp: ElectionDetailInfoRsp ->
                        rsp.news?.run {
                            // Missing electionContent or its id gives id 0, shared by all such
                            // items.
                            this.newsId = electionContent?.newsId ?: 0
                            this.objType = ObjTypeEnum.Discuss.type
                            this.fullContent = electionContent?.content

                            val findNewsInDb = repository.getNews(this.newsId)

                            if (findNewsInDb == null) {
                                repository.saveNews(this)
                            } else {
                                // An existing row keeps its stored election content; an empty
                                // string is used when it has none.
                                electionContent?.apply {
                                    content = findNewsInDb.electionContent?.content ?: ""
                                }
                                repository.updateNews(this)
                            }

                            updatedNews.postValue(repository.getNews(this.newsId))

                        }
                    })
            }

        }
    }

    /**
     * Advances the page before the request, so a pageKey of 0 asks for page 1; RecommendNewsLoader
     * handles the response.
     */
    suspend fun loadNextPage(
        params: RecommendNewsReq,
        initNews: News,
        minPushID: String?,
        objId: String?
    ) {
        params.pageKey = params.pageKey + 1

        ApiServiceHolder.collectFlow(
            ApiServiceHolder.requestFlow { getRecommendNewsList(params) },
            RecommendNewsLoader(this, initNews, minPushID, objId, params)
        )
    }

    /**
     * Saves a fetched page with one record per item, then rebuilds the continue list from
     * repository and posts it to continueNewsList.
     */
    suspend fun saveListAsContinueRecord(
        rsp: PageResponse<News>,
        params: ContinueNewsParameter,
        initNews: News?
    ) {
        val recordList = rsp.run {
            // A null page list makes recordList null, so nothing is saved, though the stored list
            // is still fetched and posted.
            list?.filter {
                !continueNewsIds.contains(it.newsId)
            }?.map {

                it.apply {
                    resetNewsId()
                    type = params.newsSaveType
                    // pushGroup 4 wins; otherwise post-discuss or city lists use the city name;
                    // otherwise the media id as text. Example: pushGroup 2 with conditionType
                    // "city" gives newsType = cityName.
                    if (pushGroup == 4) {
                        newsType = "hot_comment"
                    } else if (params.isPostDiscuss || params.conditionType == "city") {
                        newsType = params.cityName
                    } else {
                        newsType = mediaId.toString()
                    }

                }
                // Each item is saved before its record is built.
                repository.saveNews(it)

                // The record's third value follows the same split: city name for post-discuss or
                // city lists, else newsSaveType.
                if (params.isPostDiscuss || params.conditionType == "city") {
                    DetailNewsReqRecord(
                        it.newsId,
                        params.currentNewsId,
                        params.cityName
                    )
                } else {
                    DetailNewsReqRecord(
                        it.newsId,
                        params.currentNewsId,
                        params.newsSaveType
                    )
                }
            }
        }

        recordList?.run {
            repository.saveNewsList(this)

        }

        //热评 4
        val rawList: List<News> =
            repository.fetchContinueNews(params)
                .filter { it.pushGroup != 4 }
                .filter {
                    // The stored list drops pushGroup 4 items and any id already in readNewsIds.
                    !readNewsIds.contains(it.newsId)
                }


        // A mutable copy, so the initial news can be inserted at the front.
        val records = ArrayList(rawList)

        // The initial news is prepended only when it is stored, the list is non-empty and its
        // first item has another id. Example: records [B, C] with stored A give [A, B, C]; an
        // empty list stays empty.
        initNews?.run {
            val findNewsLocally = repository.getNews(newsId)
            if (findNewsLocally != null) {
                try {
                    if (records.isNotEmpty() && records.first().pushGroup != 4) {

                        if (records.first().newsId != findNewsLocally.newsId) {

                            records.add(0, findNewsLocally)
                        }

                    }
                } catch (e: NoSuchElementException) {
                    e.printStackTrace()
                }
            }
        }

        // Posted even when empty.
        continueNewsList.postValue(records)

    }

    companion object {
        /**
         * Shared by all instances and never cleared in this class; its one use here is under a
         * lock on the companion.
         */
        var fullContentRequested = HashMap<Long, Boolean>()

        /** News ids whose reading report is under way. */
        val readingState = HashMap<Long, Boolean>()

        /**
         * Forwards to the instance loadNextPage of vm, which advances the page key before
         * requesting.
         */
        suspend fun loadNextPage(vm: NewsDetailViewModel, params: RecommendNewsReq, news: News, preType: String?, keyWords: String?) =
            vm.loadNextPage(params, news, preType, keyWords)
    }

}
