/*
 * Drives the news detail screen that subclasses build on. onCreate loads the article by auto id or
 * news id, setupListeners wires the view model and event-bus results into handlers, and
 * submitDetail fills the adapter from updateParagraphs, the related block and the recommended
 * rows. On each scroll, checkItemVisibility and reportVisibleItems measure which rows are on
 * screen. They use this to load or drop ads and images, move the like/share bar between the list
 * and the host activity, and queue delayed show events on messageHandler. Continue-reading pages
 * come from continueNewsAction, which picks a request by continueParam.conditionType and keeps
 * paging state in loadParam and lastLoadParam. Clicks go through clickHandler, and onResume runs
 * whatever navigation pendingAction and selectedNews hold.
 */
package com.telrenia.android.localnews.ui.news.detail

import ads.AdHelper
import android.app.KeyguardManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DetailNoticeHideEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.HtmlImageClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.widget.BigNewsWidget
import com.telrenia.android.localnews.widget.LongNewsWidget
import com.telrenia.android.localnews.widget.MinNewsWidget
import com.telrenia.android.localnews.model.ContinueNewsParameter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.ext.FourMediatorObserver
import com.telrenia.android.localnews.model.ext.LocalLiveDataObserver
import com.telrenia.android.localnews.model.ext.LocalLiveDataPrefObserver
import com.telrenia.android.localnews.model.ext.LocalLiveDataVipObserver
import com.telrenia.android.localnews.model.ext.PairMediatorOfflineObserver
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.network.req.CityNewsReq
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import app.event.AnalyticsEvent
import config.ReportConfig
import app.newsdetail.ContentTextHolder
import app.newsdetail.DetailViewHolder
import app.newsdetail.ImageHolder
import app.newsdetail.ImageLoadTarget
import app.newsdetail.MoreContentViewHolder
import app.newsdetail.NewsBaseViewHolder
import app.newsdetail.NewsContentHolder
import app.newsdetail.NewsDetailAdHolder
import app.newsdetail.NewsParagraphViewHolder
import detailholder.RecommendNewsObserver
import app.newsdetail.SimpleNewsViewHolder
import localnews.ui.PlaceholderDrawable
import eventbus.EventBusHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.adapter.RecommendAdLoadListener
import app.adapter.ParagraphAdLoadListener
import app.adapter.AdSlotViewHolder
import app.adapter.ParagraphAdViewHolder
import app.adapter.ForYouHeaderHolder
import app.adapter.MostDiscussedNewsViewHolder
import app.adapter.NewsDetailViewHolder
import location.CityLocator
import app.news.detail.NewsDetailAdapter
import app.newsdetail2.CommentCountUpdater
import app.newsdetail2.TokenRequestBuilder
import app.newsdetail2.UserTokenRequest
import app.newsdetail2.PreferenceNewsRequest
import app.newsdetail2.PageRequestBuilder
import app.newsdetail2.ElectionScheduleRequestBlock
import app.newsdetail2.CandidateRequestBlock
import app.newsdetail2.NewestNewsRequest
import app.newsdetail2.CityNewsRequestFlow
import app.newsdetail2.CityNewsRequestLambda
import app.newsdetail2.CityNewsRequestBuilder
import app.newsdetail2.ParamsRequestBlock
import app.newsdetail2.ForyouNewsRequestBuilder
import app.newsdetail2.HistoryTodayContinueReadLoader
import app.newsdetail2.ContinueReadNewsAction
import app.newsdetail2.continueReadLoader
import app.newsdetail2.ContinueReadPageLoader
import app.newsdetail2.ScheduleDetailContinueReadLoader
import app.newsdetail2.LoadContinueNewsCoroutine
import app.newsdetail2.ContinueReadNewsLoader
import app.newsdetail2.ContinueReadNewsCoroutine
import app.newsdetail2.loadContinueReadNews
import app.newsdetail2.ContinueReadTokenLoader
import app.newsdetail2.continueReadCityLoader
import app.newsdetail2.ElectionContinueReadCoroutine
import app.newsdetail2.ForyouContinueReadLoader
import app.api.ApiServiceHolder
import app.api.LocalNewsApi
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import app.newsdetail2.DetailNoticeHideHandler
import app.newsdetail2.DetailFragmentFollowEventHandler
import app.newsdetail2.FollowToggleHandler
import app.newsdetail2.ImageClickHandler
import app.newsdetail2.DetailFragmentLikeShareHandler
import app.newsdetail2.ContinueReadNewsTask
import app.newsdetail2.AdActionCallback
import app.newsdetail2.RelateNewsCoroutine
import app.newsdetail2.PopupRecommendFetcher
import app.newsdetail2.NewsDetailNavigator
import app.newsdetail2.NewsDetailViewModel
import app.newsdetail2.recommendNewsCoroutine
import app.newsdetail2.NewsLoadedHandler
import app.newsdetail2.NewsStateSetter
import app.newsdetail2.RecommendListHandler
import app.newsdetail2.RecommendListUpdater
import app.newsdetail2.continueReadClearer
import app.newsdetail2.ShowLineHandler
import app.newsdetail2.ShowStatusHandler
import app.popup.AddWidgetTipPop
import app.popup.HotNewsPop
import app.popup.ShowPopRunnable
import adapter.LoadMoreScrollListener
import app.deeplink.AnalyticsLogger
import app.deeplink.CoroutineErrorHandler
import app.deeplink.DeviceUtils
import util.LoadCoverTask
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

abstract class NewsDetailBaseFragment : BaseFragment<ViewBinding>() {
    /**
     * Read from the "news_from" argument in initViews. initContinueParam counts the values 6, 7,
     * 11, 12 and 14 as a special category, and onResume passes it on when it opens the next
     * article.
     */
    var newsFrom = 0
    /**
     * Paging state for continue reading: reqToken, page, maxTime, hasNext and cityId. It comes
     * from the "news_req_param_bean" argument, or continueNewsAction creates it with an empty
     * token, page 1 and the current time.
     */
    var loadParam: LoadParamBean? = null
    /**
     * Read from the "news_from_new_id" argument and passed as the third value of
     * ContinueNewsParameter in initContinueParam.
     */
    var newsFromNewId: Long = 0
    var pendingNews: News? = null
    /**
     * News chosen from a recommendation row or the bottom dialog. onResume opens it for
     * pendingAction 1, 3 or 4 and then sets it back to null.
     */
    var selectedNews: News? = null
    /**
     * Restored in onCreate and written back in onSaveInstanceState after saveScrollPosition has
     * had a chance to update it.
     */
    var savedScrollY = 0
    /**
     * continueNewsAction returns at once while this is false, so no continue-reading page is
     * requested before the article is ready.
     */
    var isLoaded = false
    /**
     * While true, checkItemVisibility keeps scrolling the list to position 0. It clears the flag
     * once the vertical offset is 100 px or less.
     */
    var needScrollToTop = false
    /**
     * Set after the first Sum_NewsDetail_Show report and kept across recreation through the saved
     * state, so a rotated screen does not count as a new first show.
     */
    var hasReportedDetail = false
    /**
     * Set by onPause once the first show was reported. It lets the next reportDetailShow report
     * one more time, then clears itself.
     */
    var reportPending = false
    /**
     * True from onResume until onPause. onPause logs the reading time only while it is set.
     */
    var isReadTimingActive = false
    var isBoundToView = false
    var bottomDialog: HotNewsPop? = null
    var forceImage: Boolean = false
    /**
     * showBottomDialog returns at once when this is set, so the fragment shows at most one
     * HotNewsPop.
     */
    var isBottomDialogShown = false
    /**
     * Null until initContinueParam runs. After that it holds whether newsFrom is one of the
     * special values.
     */
    var isSpecialCategory: Boolean? = null
    var sourceType = 0
    /**
     * Created in initViews. Its callback inserts the recommend notice row into the adapter's list.
     */
    var noticeManager: NoticeManager<ParagraphModel>? = null
    /**
     * Holds the paging fields of the last continue-reading request. continueNewsAction compares it
     * with loadParam and skips the call when they are equal; onDestroy resets it to null.
     */
    var lastLoadParam: LoadParamBean? = null
    /**
     * Limits Sum_NewsDetail_KeyWords_Click to one report per fragment.
     */
    var hasReportedKeyword = false
    /**
     * Read from the host activity's intent. When set, it replaces news.type in initContinueParam.
     * "historyToday" also turns off related news and the special flag.
     */
    var forceType: String? = null
    /**
     * Set once the widget tip or the popup recommendation fetch has started, so later scrolls past
     * the source view do not start it again.
     */
    var isWidgetPopupShown = false
    /**
     * Built once by initContinueParam and reused after that. Its conditionType chooses which
     * request continueNewsAction makes.
     */
    var continueParam: ContinueNewsParameter? = null

    /**
     * The list that checkItemVisibility measures. That method returns early while it is null.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Set when the source row comes into view and cleared when it leaves, so the read-original
     * show event is logged again each time it reappears.
     */
    var isDetailReported = false
    /**
     * Set when the source row's centre is in the top third of the screen. It is not cleared here.
     */
    var isActionShown = false
    var isTagsShown = false
    var isRelatedShown = false
    /**
     * Whether recommendation rows were on screen at the previous reportVisibleItems pass. A change
     * in this value starts or stops the recommend timer.
     */
    var isRecommendVisible = false
    /**
     * Zero means the recommend timer is not running. reportRecommendTime resets it to zero after
     * reporting.
     */
    var recommendStartTime: Long = 0
    /**
     * Same roles as isRecommendVisible and recommendStartTime, but for the article's content rows
     * and the reading timer.
     */
    var isReadVisible = false
    var readStartTime: Long = 0

    companion object {
        const val ZERO_VALUE = 0
    }

    /** The page of news that a continue-reading request block asks for. */
    @Suppress("UNCHECKED_CAST")
    private fun pageFlow(block: (LocalNewsApi) -> Any?): Flow<BaseResponse<PageResponse<News>>> =
        ApiServiceHolder.requestFlow { block(it) as Flow<BaseResponse<PageResponse<News>>> }

    /**
     * Created by the subclass in createAdapter, which initViews calls. Until then, every method
     * that uses it returns early or skips the adapter step.
     */
    var adapter: NewsDetailAdapter? = null
    /**
     * Display size in pixels, computed the first time reportVisibleItems needs it and then reused.
     */
    var displayRect: Rect? = null

    /**
     * The article on screen. Most methods here return early while it is null.
     */
    var news: News? = null
    var cachedNews: News? = null
    /**
     * Link target that onResume opens in a new NewsLinkActivity when pendingAction is 2.
     */
    var linkNews: News? = null
    /**
     * Both ids come from the arguments in onCreate. A non-zero auto id loads by auto id; otherwise
     * the news id is used. Both also serve as fallbacks for lock-screen clicks.
     */
    var newsAutoId: Long = 0
    var newsId: Long = 0
    var eventFrom: String = ""
    /**
     * -1 means no category. A positive value makes initContinueParam choose the "preference"
     * condition when no forceType is set.
     */
    var categoryId = -1
    var searchKey = ""
    var pushAction = -1

    /**
     * Fragment-scoped view model. Continue-reading, related and recommend requests run on its
     * viewModelScope, so they stop when that view model is cleared.
     */
    val viewModel: NewsDetailViewModel by viewModels()

    val newsDetailViewModel: NewsDetailViewModel
        get() {
            return viewModel
        }

    var paragraphs = arrayListOf<ParagraphModel>()
    var paragraphsCopy = arrayListOf<ParagraphModel>()

    var startTime = System.currentTimeMillis()
    /**
     * -1 means nothing is pending. onResume handles the values 0 to 4 and resets it to -1.
     */
    var pendingAction = -1
    /**
     * The scrollY value at which the inline like/share bar was last on screen; -1 until it has
     * been seen. checkItemVisibility compares later scroll positions with it.
     */
    var lastLikeShareIndex = -1
    /**
     * Screen height in pixels, read once when the fragment is constructed. checkItemVisibility
     * uses it to test whether the source row lies in the top third.
     */
    var screenHeight = NewsApplication.INSTANCE.resources.displayMetrics.heightPixels

    /**
     * Message codes for messageHandler. Each one logs a single show event when its one-second
     * delay expires.
     */
    val msgTopNews = 1
    val msgHotComment = 2
    val msgRelateNews = 3
    val msgRecommendNews = 4

    // Delayed show events, cancelled when the item leaves the screen before the delay ends
    val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A message only arrives here if no removeShowMessage call cancelled it during the
            // delay sendShowMessage set, so each event means the item stayed in view that long.
            when (msg.what) {
                msgTopNews -> {
                    UpEventUtils.logSubBehaviorEvent("TopNews_Show", "From", "NewsDetail")
                }
                msgHotComment -> {
                    UpEventUtils.logSubBehaviorEvent("HotCommentNews_Show", "From", "NewsDetail")
                }
                msgRelateNews -> {
                    UpEventUtils.logEvent("NewsDetail_RelateNews_Show")
                }
                msgRecommendNews -> {
                    UpEventUtils.logEvent("NewsDetail_RecommendNews_Show")
                }
            }
        }
    }

    /**
     * Load-more action that continueNewsHelper invokes when the list nears its end. It makes sure
     * loadParam exists, skips a page that was already requested, and copies the current paging
     * fields into lastLoadParam. Then it builds continueParam, stops when hasNext is false, and
     * launches the request that matches conditionType on the view model's IO scope.
     */
    var continueNewsAction: () -> Unit = action@{
        if (!isLoaded) return@action
        val news = news ?: return@action
        continueParam.toString()
        // First call with no paging state: a bean with an empty token, page 1 and the current time
        // is created and stored, so later calls reuse and update it.
        val bean = loadParam ?: LoadParamBean("", 1, System.currentTimeMillis())
        loadParam = bean
        // Guard against asking for the same page twice. If loadParam has not changed since the
        // previous call, the request is skipped.
        if (lastLoadParam == bean) {
            news.newsId
            loadParam.toString()
            return@action
        }
        // Records the paging fields about to be used. lastLoadParam is created with defaults the
        // first time, then its four fields are overwritten from loadParam.
        loadParam?.let {
            if (lastLoadParam == null) {
                lastLoadParam = LoadParamBean("", 1, System.currentTimeMillis())
            }
            lastLoadParam?.apply {
                reqToken = it.reqToken
                page = it.page
                maxTime = it.maxTime
                hasNext = it.hasNext
            }
        }
        news.newsId
        loadParam.toString()
        // continueParam must exist before the when below, because its conditionType selects the
        // branch. initContinueParam builds it only once.
        initContinueParam()
        val continueParam = continueParam ?: return@action
        val loadParam = loadParam ?: return@action
        loadParam.toString()
        continueParam.toString()
        // A page response without a next page leaves hasNext false, which ends continue reading
        // for this article.
        if (!loadParam.hasNext) return@action
        // Each branch builds a request block, wraps it with pageFlow, and launches the matching
        // loader in Dispatchers.IO. CoroutineErrorHandler.handler receives the errors, and the
        // loader handles the response.
        when (continueParam.conditionType) {
            "historyToday" -> {
                loadParam.reqToken
                val flow = pageFlow(TokenRequestBuilder(loadParam))
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                    HistoryTodayContinueReadLoader(flow, viewModel, continueParam, loadParam, news).load()
                }
            }
            "election_candidate" -> {
                val flow = pageFlow(UserTokenRequest(loadParam))
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                    ContinueReadNewsAction(flow, viewModel, continueParam, loadParam).execute()
                }
            }
            "preference" -> {
                val flow = pageFlow(PreferenceNewsRequest(news, loadParam))
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                    continueReadLoader(flow, viewModel, continueParam, loadParam)
                }
            }
            "follow" -> {
                val flow = pageFlow(PageRequestBuilder(loadParam))
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                    ContinueReadPageLoader(flow, viewModel, continueParam, loadParam)
                }
            }
            "election_schedule_detail" -> {
                val flow = pageFlow(ElectionScheduleRequestBlock(loadParam))
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                    ScheduleDetailContinueReadLoader(flow, viewModel, continueParam, loadParam)
                }
            }
            "election_candidate_detail" -> {
                val flow = pageFlow(CandidateRequestBlock(loadParam))
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                    LoadContinueNewsCoroutine(flow, viewModel, continueParam, loadParam)()
                }
            }
            "headlines" -> {
                val flow = pageFlow(NewestNewsRequest(loadParam))
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                    ContinueReadNewsLoader(flow, viewModel, continueParam, loadParam).load()
                }
            }
            "city" -> {
                // Uses the city id from the paging state with continueParam.cityName, which
                // initContinueParam fills from news.newsType for the "city" condition.
                val cityReq = CityNewsReq(loadParam.cityId, continueParam.cityName, loadParam.reqToken, 1)
                cityReq.toString()
                val flow = pageFlow(CityNewsRequestFlow(cityReq))
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                    ContinueReadNewsCoroutine(flow, viewModel, continueParam, loadParam)
                }
            }
            "local" -> {
                // The city comes from CityLocator.getServiceCityId() and the city name is left
                // empty.
                val cityId = CityLocator.getServiceCityId()
                val flow = pageFlow(CityNewsRequestFlow(CityNewsReq(cityId, "", loadParam.reqToken, 1)))
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                    viewModel.loadContinueReadNews(flow, continueParam, loadParam)
                }
            }
            "type_election_discuss" -> {
                // No request is made when the news has no election content. The same holds for
                // posts without post content below.
                val electionContent = news.realElectionContent
                if (electionContent != null) {
                    val cityReq = CityNewsReq(electionContent.cityId, electionContent.area3, loadParam.reqToken, 1)
                    cityReq.toString()
                    val flow = pageFlow(CityNewsRequestLambda(continueParam, electionContent, cityReq))
                    viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                        ContinueReadTokenLoader(flow, loadParam, viewModel, continueParam, electionContent, cityReq).load()
                    }
                }
            }
            "type_post" -> {
                val postContent = news.realPostContent
                if (postContent != null) {
                    val cityReq = CityNewsReq(postContent.cityId, postContent.area3, loadParam.reqToken, 1)
                    cityReq.toString()
                    val flow = pageFlow(CityNewsRequestBuilder(continueParam, postContent, cityReq))
                    viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                        continueReadCityLoader(flow, loadParam, viewModel, continueParam, postContent, cityReq)
                    }
                }
            }
            "election_schedule" -> {
                val flow = pageFlow(ParamsRequestBlock(loadParam))
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                    ElectionContinueReadCoroutine(flow, news, viewModel, continueParam, loadParam)
                }
            }
            else -> {
                val cityId = CityLocator.getServiceCityId()
                val hasToken = loadParam.reqToken.isNotEmpty()
                val flow = pageFlow(ForyouNewsRequestBuilder(cityId, if (hasToken) 2 else 1, loadParam))
                viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
                    ForyouContinueReadLoader(flow, if (hasToken) 1 else 0, viewModel, continueParam, loadParam, "foryou")
                }
            }
        }
    }

    /**
     * Created on first use and reset before it is handed out through continueHelper(). It calls
     * continueNewsAction as its load-more action.
     */
    val continueNewsHelper by lazy {
        LoadMoreScrollListener("ContinueNew", continueNewsAction, null).apply {
            resetState()
        }
    }

    /**
     * Opens an article through SplashActivity using createDetailIntent, then asks
     * NewsDetailNavigator to clear the detail stack.
     */
    fun openNewsDetail(auto_id: Long, newsId: Long, action: Int, searchTag: String) {
        val context = requireActivity()
        val intent = createDetailIntent(context, auto_id, newsId, action, searchTag)
        startActivity(intent)
        NewsDetailNavigator.clearDetailStack()
    }

    /**
     * Dispatches a click by its action code, which clickHandler passes as the ordinal of an
     * AnalyticsEvent. Each case checks the type of data, so a click whose data does not match its
     * case does nothing.
     */
    fun handleItemClick(v: View?, action: Int, data: Any?) {
        when (action) {
            31 -> {
                noticeManager?.openNotificationSettings()
            }
            36 -> {
                if (data is News) {
                    viewModel.markMediaFollow(data.mediaId, data.followed, 2)
                }
            }
            // Opens the media page of the current article, only while the fragment is attached to
            // an activity.
            10, 38 -> {
                news?.let {
                    if (isAdded && activity != null) {
                        MediaDetailActivity.start(
                            requireActivity(),
                            it.mediaId,
                            it.mediaName,
                            it.mediaIconUrl,
                            it.mediaHomeUrl
                        )
                    }
                }
            }
            // Logs the read-original click, then passes an ad request for
            // "NewsDetails_ReadOriginal" to AdHelper.showAdIfAllowed. NewsDetailAdCallback gets a
            // fresh closed flag and this fragment.
            63, 39 -> {
                news?.run {
                    UpEventUtils.logBehaviorParamsEvent(
                        "Sum_NewsDetail_ReadTheOriginal_Click",
                        "From", eventFrom, "NewsName", mediaName
                    )
                }
                if (isAdded && activity != null) {
                    // A fresh BooleanRef per click, shared between the callback and the ad call.
                    val closed = Ref.BooleanRef()
                    AdHelper.showAdIfAllowed(
                        requireActivity(),
                        "NewsDetails_ReadOriginal",
                        app.newsdetail2.NewsDetailAdCallback(closed, this),
                        false
                    )
                }
            }
            // Clicks on recommended, top, hot-comment and related rows. Each code logs its own
            // event. A row whose newsId is 0 opens HotNewsActivity; any other row is stored in
            // selectedNews before an interstitial is requested with AdActionCallback.
            26, 24, 1, 40, 52 -> {
                if (data is News) {
                    if (action == 26) {
                        val tag = v?.tag
                        // For code 26 the click event is logged only when the clicked view's tag
                        // is the Boolean true.
                        if ((tag as? Boolean) == true) {
                            UpEventUtils.logSubBehaviorEvent("TopNews_Click", "From", "NewsDetail")
                        }
                    } else if (action == 24) {
                        UpEventUtils.logSubBehaviorEvent("HotCommentNews_Click", "From", "NewsDetail")
                    } else if (action == 52) {
                        UpEventUtils.logEvent("NewsDetail_RelateNews_Click")
                    } else {
                        UpEventUtils.logEvent("NewsDetail_RecommendNews_Click")
                    }

                    data.newsId

                    if (isAdded && activity != null) {
                        // A newsId of 0 does not point to an article, so this branch opens the hot
                        // news list instead.
                        if (data.newsId == 0L) {
                            HotNewsActivity.launch(requireActivity(), "ForYou")
                        } else {
                            selectedNews = data
                            val closed = Ref.BooleanRef()
                            AdHelper.showInterstitialAd(
                                requireActivity(),
                                "NewsDetails_RecommendedNews",
                                AdActionCallback(closed, action, this, data)
                            )
                        }
                    }
                }
            }
            // An Int is an image index into the current article. A News is shown from index 0.
            // Code 42 below passes false instead of true as the last argument.
            41 -> {
                if (data is Int) {
                    news?.let {
                        ImageViewerActivity.start(
                            requireActivity(),
                            data,
                            it,
                            true
                        )
                    }
                }

                if (data is News) {
                    ImageViewerActivity.start(
                        requireActivity(),
                        0,
                        data,
                        true
                    )
                }
            }
            42 -> {
                if (data is Int) {
                    news?.let {
                        ImageViewerActivity.start(
                            requireActivity(),
                            data,
                            it,
                            false
                        )
                    }
                }
            }
            // Keyword click: reported once, and a String keyword opens SearchActivity.
            44 -> {
                reportKeywordClick()
                if (data is String) {
                    SearchActivity.launcher.start(activity, 3, data)
                }
            }
            53 -> {
                reportKeywordClick()
            }
            // Binds the clicked news to the host's bottom like/share view. This only happens when
            // the host is NewsDetailActivity.
            43 -> {
                val activity = activity
                if (activity != null && activity is NewsDetailActivity && data is News) {
                    val likeShareView = activity.binding.likeShareView
                    likeShareView.bindNews(data)
                }
            }
            // Codes 45 and 46 both forward to webContentLoadComplete, with false and true.
            45 -> {
                webContentLoadComplete(false)
            }
            46 -> {
                webContentLoadComplete(true)
            }
            // Opens the comment list for the clicked news, using its objType and newsId.
            22 -> {
                if (data is News) {
                    context?.run {
                        CommentListActivity.start(
                            this,
                            data.objType,
                            data.newsId
                        )
                    }
                }
            }
            // Opens the subject page for a SubjectResp.
            54 -> {
                if (data is SubjectResp) {
                    SubjectNewsActivity.start(requireActivity(), data.subjectId, data.subjectName)
                }
            }
        }
    }

    // On the lock screen most clicks restart the app through the splash screen instead of acting in place
    var clickHandler: (View, Any, AnalyticsEvent) -> Unit = click@{ view: View, data: Any, action: AnalyticsEvent ->
        if (DeviceUtils.isKeyguardLocked(requireContext())) {
            // On the lock screen a like change is dropped. Codes 45, 36 and 53 are still handled
            // in place; every other code falls through to reopen the article through the splash
            // screen.
            if (action == AnalyticsEvent.DETAIL_VIEW_CHANGE_LIKE) return@click
            when (action.ordinal) {
                45 -> {
                    handleItemClick(view, action.ordinal, data)
                    return@click
                }
                36 -> {
                    if (data is News) {
                        viewModel.markMediaFollow(data.mediaId, data.followed, 2)
                    }
                    return@click
                }
                53 -> {
                    reportKeywordClick()
                    return@click
                }
            }

            // Ids for the reopened article. A News with a zero id falls back to this fragment's
            // ids, so a row without ids reopens the current article.
            val id = if (data is News) {
                if (data.newsId == 0L) newsId else data.newsId
            } else {
                newsId
            }
            val auto_id = if (data is News) {
                if (data.id == 0L) newsAutoId else data.id
            } else {
                newsAutoId
            }

            // Only a keyword click (code 44 with String data) carries a search tag. Other clicks
            // pass an empty tag.
            var tag = ""
            if (action.ordinal == 44 && data is String) {
                UpEventUtils.logSubBehaviorEvent("UnlockScreen_NewsDetail_Click", "From", "Keyword#")
                tag = data
            }
            when (action.ordinal) {
                52 -> UpEventUtils.logSubBehaviorEvent("UnlockScreen_NewsDetail_Click", "From", "Related news")
                39 -> UpEventUtils.logSubBehaviorEvent("UnlockScreen_NewsDetail_Click", "From", "ReadSource")
                38 -> UpEventUtils.logSubBehaviorEvent("UnlockScreen_NewsDetail_Click", "From", "News Source")
                26, 24, 1, 40 -> UpEventUtils.logSubBehaviorEvent(
                    "UnlockScreen_NewsDetail_Click",
                    "From",
                    "Recommended news"
                )
            }
            // The origin-link event is sent as action -1. Every other click sends its ordinal,
            // which the relaunched screen receives in the "action" extra.
            openNewsDetail(
                auto_id,
                id,
                if (action == AnalyticsEvent.DETAIL_CLICK_ORIGIN_LINK)
                    -1
                else
                    action.ordinal,
                tag
            )
        } else {
            handleItemClick(view, action.ordinal, data)
        }
    }

    /**
     * Loads news covers when the adapter asks for a cached image. The current article's cover goes
     * through LoadCoverTask on lifecycleScope in IO; covers of other news go through
     * ViewUtils.loadNewsCover. Any other action, data or view type is ignored.
     */
    val imageLoadHandler: (View, Any, AnalyticsEvent) -> Unit =
        { view: View, data: Any, action: AnalyticsEvent ->
            if (action == AnalyticsEvent.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
                val currentNews = news
                // The launch only happens while lifecycleScope is active. Any throw from launching
                // is caught and dropped.
                if (currentNews != null && data.newsId == currentNews.newsId) {
                    val scope = lifecycleScope
                    try {
                        if (scope.isActive) {
                            scope.launch(Dispatchers.IO, block = LoadCoverTask(view, data, scope))
                        }
                    } catch (e: Throwable) {
                    }
                } else {
                    ViewUtils.loadNewsCover(data, view, lifecycleScope)
                }
            }
        }

    /**
     * Registered as a field, during construction, because the Activity Result API needs
     * registration before the fragment is started. ReadSourceContract launches the given intent
     * unchanged and ReadSourceCallback receives the return.
     */
    val readSourceLauncher =
        registerForActivityResult(ReadSourceContract(), ReadSourceCallback(this))

    /**
     * Builds the link intent with NewsLinkActivity, using "NewsDetail" as the source and the
     * autoOpen flag, and starts it through readSourceLauncher.
     */
    fun launchNewsLink(news: News, autoOpen: Boolean) {
        readSourceLauncher.launch(NewsLinkActivity(requireContext(), news, "NewsDetail", autoOpen))
    }

    /**
     * Requests the first continue-reading page for the article without using paging state. This is
     * the path loadRelatedNews takes for posts, discussions and history-today items.
     */
    fun loadContinueNews() {
        val news = news ?: return
        initContinueParam()
        val continueParam = continueParam ?: return
        continueParam.toString()
        viewModel.viewModelScope.launch(
            Dispatchers.IO + CoroutineErrorHandler.handler,
            block = { ContinueReadNewsTask(news, viewModel, continueParam).run() }
        )
    }

    /** The related block after the content, and the recommended rows with their ad slots after it. */
    var relatedItem: ParagraphModel? = null
    /**
     * Recommended rows with their ad slots. submitDetail places them after relatedItem.
     */
    var recommendRows: List<ParagraphModel> = emptyList()
    /**
     * The newsId whose extras were last requested; 0 before the first request.
     */
    private var extrasNewsId = 0L

    /** Shows the content, its related block, then the recommended rows: each part once, whatever order they came in. */
    fun submitDetail() {
        val list = ArrayList<ParagraphModel>()
        // The subclass fills the list with the article's own rows first, so the related block and
        // the recommended rows always follow the content.
        updateParagraphs(list)
        relatedItem?.let { list.add(it) }
        list.addAll(recommendRows)
        // A new list is submitted each time, so the adapter diffs it against the old one.
        adapter?.submitList(list)
    }

    /** After the article: its related news (then continue reading) and its recommended news, once for a news. */
    fun loadDetailExtras() {
        val news = news ?: return
        // Repeated calls for the same article return here. For example, a second call with newsId
        // 42 after extrasNewsId became 42 requests nothing.
        if (extrasNewsId == news.newsId) return
        extrasNewsId = news.newsId
        loadRelatedNews()
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler.handler) {
            viewModel.recommendNewsCoroutine(news, forceType, searchKey, categoryId)
        }
    }

    fun loadRelatedNews() {
        val news = news ?: return
        // Posts, discussions and history-today items (by type or forceType) get no related news.
        // They go straight to continue reading instead.
        if (!news.isNewsPostDiscuss && news.type != "historyToday" && forceType != "historyToday") {
            this.news?.let {
                val newsId = it.newsId
                val aiNews = it.isAiNews
                viewModel.viewModelScope.launch(
                    Dispatchers.IO + CoroutineErrorHandler.handler,
                    block = { with(RelateNewsCoroutine) { viewModel.relateNews(aiNews, newsId) } }
                )
            }
        } else {
            loadContinueNews()
        }
    }

    /**
     * Cancels a queued show event, so an item that left the screen before its delay ended is not
     * reported.
     */
    fun removeShowMessage(what: Int) {
        if (messageHandler.hasMessages(what)) {
            messageHandler.removeMessages(what)
        }
    }

    /**
     * Logs Sum_NewsDetail_Show. It runs only when no show time is recorded or the recorded time is
     * more than 600000 ms old. The first report sets hasReportedDetail; later reports need
     * reportPending, which onPause sets. The recorded time is then reset to 0 in every case. For
     * example, a time 5 minutes old skips reporting, but the reset lets the next call report.
     */
    fun reportDetailShow() {
        if (NewsApplication.detailShowTime == 0L ||
            System.currentTimeMillis() - NewsApplication.detailShowTime > 600000L
        ) {
            val news = news
            if (news != null) {
                // Articles whose aiNewsFlag is 1 report objType "3". Others report their own
                // objType, or 0 when absent.
                val objType = if (news.aiNewsFlag == 1) {
                    "3"
                } else {
                    (this.news?.objType ?: 0).toString()
                }
                if (!hasReportedDetail) {
                    if (ReportConfig.isEnabled()) {
                        UpEventUtils.logAppEvent("NEWSDETAIL_TIMES")
                        UpEventUtils.logEvent("NEWSDETAIL_TIMES")
                    }
                    UpEventUtils.logBehaviorParamsEvent("Sum_NewsDetail_Show", "From", eventFrom, "ObjType", objType)
                    hasReportedDetail = true
                } else if (reportPending) {
                    reportPending = false
                    if (ReportConfig.isEnabled()) {
                        UpEventUtils.logAppEvent("NEWSDETAIL_TIMES")
                        UpEventUtils.logEvent("NEWSDETAIL_TIMES")
                    }
                    UpEventUtils.logBehaviorParamsEvent("Sum_NewsDetail_Show", "From", eventFrom, "ObjType", objType)
                }
            }
        }
        // Clears the recorded show time whether or not anything was reported.
        NewsApplication.detailShowTime = 0L
    }

    /**
     * Sends the time the recommendation rows were on screen and stops the timer. Spans of 1000 ms
     * or less are dropped: a start 800 ms ago resets the timer without an event.
     */
    fun reportRecommendTime() {
        if (recommendStartTime != 0L) {
            val duration = System.currentTimeMillis() - recommendStartTime
            if (duration > 1000L) {
                ModuleDurationTime.onEvent("NewsDetail_RecommendNews_Time", duration)
            }
            recommendStartTime = 0L
        }
    }

    /**
     * Same rule as reportRecommendTime for the content rows, with the newsId attached to the
     * event.
     */
    fun reportReadTime() {
        if (readStartTime != 0L) {
            val duration = System.currentTimeMillis() - readStartTime
            if (duration > 1000L) {
                ModuleDurationTime.onEvent("NewsDetail_Read_Time", duration, newsId.toString())
            }
            readStartTime = 0L
        }
    }

    fun reportKeywordClick() {
        if (!hasReportedKeyword) {
            hasReportedKeyword = true
            // The keyguard state at the moment of the click chooses "Lockscreen" or
            // "UnlockScreen".
            val from =
                if ((NewsApplication.INSTANCE.getSystemService("keyguard") as KeyguardManager).isKeyguardLocked) {
                    "Lockscreen"
                } else {
                    "UnlockScreen"
                }
            UpEventUtils.logSubBehaviorEvent("Sum_NewsDetail_KeyWords_Click", "From", from)
        }
    }

    /**
     * Puts the updated news into the last-paragraph row. The row is changed in place and notified
     * with the "likeShareView" payload, so the holder can rebind only that part.
     */
    fun updateLastParagraphNews(news: News) {
        val adapter = adapter ?: return
        try {
            var index = 0
            for (model in adapter.currentList) {
                // Stops at the first row of either last-paragraph type, so only one row is
                // updated. Exceptions from the list or adapter are printed and dropped.
                if (model is ParagraphModel.NewsLastParagraph) {
                    model.news = news
                    adapter.notifyItemChanged(index, "likeShareView")
                    return
                }
                if (model is ParagraphModel.NewsComplianceDisplayLastParagraph) {
                    model.news = news
                    adapter.notifyItemChanged(index, "likeShareView")
                    return
                }
                index++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records the first launch time, reads the launch arguments, then creates the adapter and the
     * notice manager.
     */
    override fun initViews() {
        // A failed MMKV read counts as 0, which makes the block below store the current time as
        // the launch time.
        val launchTime = try {
            MMKV.defaultMMKV()!!.decodeLong("guide_review_launch_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        if (launchTime == 0L) {
            try {
                MMKV.defaultMMKV()!!
                    .encode("guide_review_launch_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
        }
        eventFrom = this.arguments?.getString("news_event_from") ?: ""
        val notice = this.arguments?.getString("INTENT_KEY_FCM_NOTICE_TYPE") ?: ""
        // History-today notices log a show event whose source is "Foryou" when eventFrom is
        // "HistoryToday" and "Push" otherwise.
        if (notice == "historyToday") {
            if (eventFrom == "HistoryToday") {
                UpEventUtils.logSubBehaviorEvent("HistoryInToday_Show", "From", "Foryou")
            } else {
                UpEventUtils.logSubBehaviorEvent(
                    "HistoryInToday_Show",
                    "From",
                    "Push"
                )
            }
        }
        // Missing arguments fall back to -1 for categoryId, 0 for newsFrom, null for loadParam, 0
        // for newsFromNewId and -1 for pushAction.
        categoryId = this.arguments?.getInt("category_id_key") ?: -1
        newsFrom = this.arguments?.getInt("news_from") ?: 0
        loadParam = this.arguments?.getParcelable("news_req_param_bean")
        newsFromNewId = this.arguments?.getLong("news_from_new_id") ?: 0
        pushAction = this.arguments?.getInt("INTENT_KEY__PUSH_ACTION") ?: -1
        this.arguments?.getParcelable<HtmlLinkClickEvent>("INTENT_KEY_HTML_LINK_EVENT")

        loadParam.toString()

        searchKey = this.arguments?.getString("news_search_key").orEmpty()

        // Must run before NoticeManager is built, because the manager is given the adapter value
        // as it is at construction.
        createAdapter()

        // Inserts the notice item right before the recommended news block
        noticeManager = NoticeManager(this, adapter, "NewsDetail") {
            // Finds the first AdItemRecommendNews row and inserts the notice in its place. For
            // example, an ad row at index 5 gets the notice at 5 and moves to 6. Nothing is
            // inserted if no such row exists.
            var index = -1
            adapter?.currentList?.let { data ->
                for ((i, paragraphModel) in data.withIndex()) {
                    if (paragraphModel is ParagraphModel.AdItemRecommendNews) {
                        index = i
                        break
                    }
                }
            }
            // -1 means no recommend ad row was found, so the list stays as it is.
            if (index != -1) {
                val list = adapter?.currentList?.toMutableList()
                if (list != null) {
                    list.add(index, ParagraphModel.RecommendNewsNotice(""))
                    adapter?.submitList(list)
                }
            }
        }
    }

    abstract fun refreshContent()

    /**
     * Subclasses can override this, and the default runs the saveState hook. onSaveInstanceState
     * calls it before writing savedScrollY.
     */
    open fun saveScrollPosition() = saveState()
    override fun setupListeners() {
        // The view model's results reach this fragment through handler objects. Each handler is
        // given this fragment, and the observer wrapper adds a number of its own.
        viewModel.newsDetail.observe(this, FourMediatorObserver(NewsLoadedHandler(this), 2))
        // The text this page loads itself reaches the detail screen too (NewsLoadHandler shows read aloud for it).
        viewModel.updatedNews.observe(this) { (activity as? NewsDetailActivity)?.newsViewModel?.updatedNews?.value = it }
        ViewUtils.observeNonNull(viewModel.recommendNewsList, this, RecommendNewsObserver(this, 3))
        viewModel.newsList.observe(this, LocalLiveDataVipObserver(RecommendListUpdater(this), 3))
        viewModel.continueNewsList.observe(
            this,
            LocalLiveDataPrefObserver(RecommendListHandler(this), 2)
        )
        viewModel.followResult.observe(
            this,
            LocalLiveDataObserver(FollowToggleHandler(this), 2)
        )
        viewModel.newsLive.observe(
            this, PairMediatorOfflineObserver(
                NewsStateSetter(this), 4
            )
        )

        // Event-bus subscriptions keyed by each event's class name. Every handler runs on
        // Dispatchers.Main.immediate and is given this fragment.
        EventBusHolder.get().observe(
            this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, false, DetailFragmentLikeShareHandler(this)
        )
        EventBusHolder.get().observe(
            this, FollowEvent::class.java.name, Dispatchers.Main.immediate, false, DetailFragmentFollowEventHandler(this)
        )
        EventBusHolder.get().observe(
            this, DetailNoticeHideEvent::class.java.name, Dispatchers.Main.immediate, false,
            DetailNoticeHideHandler(this)
        )
        EventBusHolder.get().observe(
            this, CommentListActivityUpdateCommentCountEvent::class.java.name, Dispatchers.Main.immediate, false,
            CommentCountUpdater(this)
        )
        EventBusHolder.get().observe(
            this, HtmlImageClickEvent::class.java.name, Dispatchers.Main.immediate, false, ImageClickHandler(this)
        )
        EventBusHolder.get().observe(
            this, HtmlLinkClickEvent::class.java.name, Dispatchers.Main.immediate, false, HtmlLinkClickHandler(this)
        )

        // Subscriptions of the subclass, added after the shared ones.
        registerEvents()
    }

    open fun resetList() {}
    /**
     * Shows the hot-news popup for t, at most once per fragment. The popup is created on first
     * use. Dismissing it stores t in selectedNews and requests an interstitial for
     * "NewsDetails_BottomDialoge".
     */
    fun showBottomDialog(t: News) {
        if (isBottomDialogShown) return
        if (bottomDialog == null) {
            bottomDialog = HotNewsPop(requireActivity())
        }
        bottomDialog?.let {
            it.onDismissAction = {
                selectedNews = t
                val closed = Ref.BooleanRef()
                AdHelper.showInterstitialAd(
                    requireActivity(),
                    "NewsDetails_BottomDialoge",
                    NewsDetailAdCallback(closed, this, t)
                )
            }
            it.showNews(t, "NewsDetail") { _: Boolean -> }
        }

        // The popup is anchored to the root view only while the activity is alive.
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            bottomDialog?.showAsDropDown(binding?.root)
        }

        // The flag is set even when the activity was finishing and nothing was shown, so the popup
        // is not tried again.
        isBottomDialogShown = true
    }

    /**
     * Builds a new News from every constructor field of news, in declaration order. The auto id is
     * not among these arguments, so it is assigned afterwards.
     */
    fun copyNews(news: News): News {
        val copy = News(
            news.newsId,
            news.title,
            news.orgImgUrl,
            news.imgUrl,
            news.content,
            news.linkUrl,
            news.author,
            news.type,
            news.newsType,
            news.likeCount,
            news.publishTime,
            news.videoId,
            news.mediaId,
            news.mediaName,
            news.mediaIconUrl,
            news.followed,
            news.commentCount,
            news.isRead,
            news.isShown,
            news.mediaHomeUrl,
            news.contentLength,
            news.fullContent,
            news.voiceId,
            news.pushShown,
            news.thumbnailUrl,
            news.topicId,
            news.duplicateShow,
            news.hotWordFlag,
            news.shareCount,
            news.isLiked,
            news.readCount,
            news.createTime,
            news.updateTime,
            news.tags,
            news.categoryId,
            news.areaKeywords,
            news.imageSize,
            news.hotCommentJson,
            news.isWebView,
            news.articleTag,
            news.coverListJson,
            news.customInfoJson,
            news.hotTags,
            news.categoryTags,
            news.pushGroup,
            news.commentatorListJson,
            news.lastReadTime,
            news.showContentType,
            news.resId,
            news.showFragment,
            news.areaListJson,
            news.summary,
            news.objType,
            news.userContentJson,
            news.electionContentJson,
            news.aiNewsFlag,
            news.newsSourceTitle,
            news.dayTime,
            news.description,
            news.similarityFlag
        )
        copy.id = news.id
        return copy
    }

    /**
     * Queues the show event one second ahead, unless that code is already queued. A row seen on
     * many scroll passes therefore keeps a single pending message until it fires or
     * removeShowMessage cancels it.
     */
    fun sendShowMessage(i: Int) {
        if (!messageHandler.hasMessages(i)) {
            messageHandler.sendEmptyMessageDelayed(i, 1000L)
        }
    }

    /**
     * Walks the visible rows, from first to last, to decide which parts of the page are on screen.
     * Content rows count as reading, the top header, hot-comment and related rows queue their show
     * events, and any other visible row counts as a recommendation. The results are compared with
     * the previous pass to start or stop the two timers.
     */
    fun reportVisibleItems(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        val fistIndex = layoutManager.findFirstVisibleItemPosition()
        val lastIndex = layoutManager.findLastVisibleItemPosition()
        var isRecommendNewsVisible = false
        var isReadVisible = false
        var index = fistIndex
        while (index <= lastIndex) {
            layoutManager.findViewByPosition(index)?.let { childView ->
                recyclerView.findViewHolderForAdapterPosition(index)?.let { holder ->
                    val rect = Rect()
                    // Fully visible, or at least lying inside the display
                    val isChildVisible = if (childView.getGlobalVisibleRect(rect)) {
                        // A row counts as visible when its whole view is on screen, or when its
                        // visible rectangle lies inside the display rectangle.
                        val width = childView.width
                        val height = childView.height
                        val rWidth = rect.right - rect.left
                        val rHeight = rect.bottom - rect.top
                        // The display size is read once through the context's display and then
                        // reused on later passes.
                        if (displayRect == null) {
                            context?.apply {
                                display?.apply {
                                    displayRect = Rect()
                                    getRectSize(displayRect)
                                }
                            }
                        }
                        val contains = displayRect!!.contains(rect)
                        (width == rWidth && height == rHeight) || contains
                    } else {
                        false
                    }
                    if (isChildVisible) {
                        when {
                            holder is NewsContentHolder ||
                                    holder is NewsParagraphViewHolder ||
                                    holder is MoreContentViewHolder ||
                                    holder is NewsBaseViewHolder ||
                                    holder is ImageHolder ||
                                    holder is ContentTextHolder ||
                                    holder is NewsDetailAdHolder ||
                                    holder is SimpleNewsViewHolder ||
                                    holder is NewsDetailViewHolder -> {
                                isReadVisible = true
                            }
                            holder is ForYouHeaderHolder -> {
                                if (holder.currentPosition() == 0) {
                                    sendShowMessage(msgTopNews)
                                }
                            }
                            holder is MostDiscussedNewsViewHolder -> {
                                sendShowMessage(msgHotComment)
                            }
                            holder is DetailViewHolder -> {
                                sendShowMessage(msgRelateNews)
                            }
                            else -> isRecommendNewsVisible = true
                        }
                    } else {
                        // A row that failed the visibility test cancels its pending show event
                        // only when no part of it is on screen. A row that is only partly visible
                        // keeps its queued event.
                        if (!childView.getGlobalVisibleRect(Rect())) {
                            when (holder) {
                                is ForYouHeaderHolder -> {
                                    if (holder.currentPosition() == 0) {
                                        removeShowMessage(msgTopNews)
                                    }
                                }
                                is MostDiscussedNewsViewHolder -> {
                                    removeShowMessage(msgHotComment)
                                }
                                is DetailViewHolder -> {
                                    removeShowMessage(msgRelateNews)
                                }
                            }
                        }
                    }
                }
            }
            index++
        }
        // Recommendation rows just appeared: queue the show event and start the timer if it is not
        // running. When they disappear, cancel the event and report the time.
        if (!isRecommendVisible && isRecommendNewsVisible) {
            sendShowMessage(msgRecommendNews)
            if (recommendStartTime == 0L) {
                recommendStartTime = System.currentTimeMillis()
            }
        } else if (isRecommendVisible && !isRecommendNewsVisible) {
            removeShowMessage(msgRecommendNews)
            reportRecommendTime()
        }

        isRecommendVisible = isRecommendNewsVisible

        // The reading timer follows the same pattern as the recommend timer, for the content rows.
        if (!this.isReadVisible && isReadVisible) {
            if (readStartTime == 0L) {
                readStartTime = System.currentTimeMillis()
            }
        } else if (this.isReadVisible && !isReadVisible) {
            reportReadTime()
        }

        this.isReadVisible = isReadVisible
    }

    /**
     * Walks the visible rows from last to first. It loads or drops paragraph ads, recommend ads
     * and images as their rows enter or leave the screen, and moves the like/share bar between the
     * list and the host. It also fires the source, widget-tip, tag and related-news events, and at
     * the end stores whether a detail ad row is visible.
     */
    fun checkItemVisibility(scrollY: Int = 0, fromScroll: Boolean = false) {
        var isAdVisible = false
        // The pending scroll to the top is retried on each call until the offset is 100 px or
        // less.
        if (needScrollToTop) {
            recyclerView?.let {
                try {
                    if (it.computeVerticalScrollOffset() <= 100) {
                        needScrollToTop = false
                    } else {
                        it.scrollToPosition(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val recyclerView = recyclerView ?: return
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        val firstIndex = layoutManager.findFirstVisibleItemPosition()
        // The walk starts at the last visible row and breaks after the first one. An empty range,
        // where first is after last, skips the walk.
        var index = layoutManager.findLastVisibleItemPosition()
        if (firstIndex <= index) {
            while (true) {
                val childView = layoutManager.findViewByPosition(index)
                if (childView != null) {
                    val holder = recyclerView.getChildViewHolder(childView)
                    if (holder != null) {
                        // Paragraph ad rows load one native ad each time they come back on screen;
                        // the adLoaded flag stops repeats while they stay visible. The slot name
                        // comes from the adapter position halved: position 0 or 1 gives
                        // "NewsDetails_12Line", and position 5 gives adIndex 2,
                        // "NewsDetails_followup30_2".
                        if (holder is ParagraphAdViewHolder) {
                            if (childView.getGlobalVisibleRect(Rect())) {
                                val adIndex = holder.absoluteAdapterPosition / 2
                                if (!holder.adLoaded) {
                                    holder.adLoaded = true
                                    holder.binding.root.background = PlaceholderDrawable(
                                        holder.binding.root.context
                                    )
                                    holder.adView?.destroy()
                                    val slotId = if (adIndex == 0) {
                                        "NewsDetails_12Line"
                                    } else {
                                        "NewsDetails_followup30_$adIndex"
                                    }
                                    holder.adView = AdHelper.showNewsDetailNativeAd(
                                        holder.binding.root,
                                        slotId,
                                        ParagraphAdLoadListener(holder)
                                    )
                                }
                            } else {
                                // Off screen, the ad is destroyed and the flag cleared, so the row
                                // requests a new ad when it next appears.
                                holder.adLoaded = false
                                holder.adView?.destroy()
                                holder.adView = null
                            }
                        } else if (holder is AdSlotViewHolder) {
                            // Recommend ad slots are collapsed when they first come into view. If
                            // an interstitial is already loaded, the slot stays collapsed.
                            // Otherwise a native ad is requested for "NewsDetails_Recommend", with
                            // a listener built from ShowLineHandler and the holder.
                            if (childView.getGlobalVisibleRect(Rect())) {
                                val listener = ShowLineHandler(this)
                                if (!holder.adLoaded) {
                                    holder.adLoaded = true
                                    holder.collapseAd()
                                    holder.adView?.destroy()
                                    if (AdHelper.hasReadyInterstitial()) {
                                        holder.collapseAd()
                                    } else {
                                        holder.adView = AdHelper.showNativeAdSecondary(
                                            holder.binding.root,
                                            "NewsDetails_Recommend",
                                            RecommendAdLoadListener(listener, holder)
                                        )
                                    }
                                    // A null ad view after the request collapses the slot again.
                                    if (holder.adView == null) {
                                        holder.collapseAd()
                                    }
                                }
                            } else {
                                // Leaving the screen drops the ad and clears adLoaded, so the slot
                                // loads again on return.
                                holder.adLoaded = false
                                holder.adView?.destroy()
                                holder.adView = null
                            }
                        } else if (holder is NewsDetailAdHolder) {
                            // The walk goes from bottom to top, so the value kept is the one from
                            // the topmost detail ad row. It is stored at the end of the walk.
                            isAdVisible = childView.getGlobalVisibleRect(Rect())
                        } else if (holder is ImageHolder) {
                            if (childView.getGlobalVisibleRect(Rect())) {
                                // An image row whose state is not 0 is marked 0 and loaded through
                                // Glide with a placeholder and full disk caching. ImageLoadTarget
                                // receives the holder and its newsId, and the start time is stored
                                // on the holder.
                                if (holder.imageState != 0) {
                                    holder.imageState = 0
                                    val loadStart = System.currentTimeMillis()
                                    holder.timestamp = loadStart
                                    // An empty image URL leaves the row without a request,
                                    // although its state is already set to 0.
                                    if (!TextUtils.isEmpty(holder.mImageUrl)) {
                                        val application = NewsApplication.INSTANCE
                                        Glide.with(application)
                                            .asBitmap()
                                            .load(holder.mImageUrl)
                                            .placeholder(PlaceholderDrawable(holder.binding.newsImage.context))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(ImageLoadTarget(holder, holder.newsId))
                                    }
                                }
                            } else {
                                // Off-screen image rows are reset, so they load again when
                                // scrolled back.
                                holder.resetImage()
                            }
                        } else if (holder is MoreContentViewHolder || holder is NewsBaseViewHolder) {
                            val likeShareView = childView.findViewById<LikeShareView>(R.id.like_share_view)
                            if (likeShareView != null) {
                                // On the lock screen the inline like/share bar gets
                                // ShowStatusHandler as its click listener.
                                if ((NewsApplication.INSTANCE.getSystemService("keyguard") as KeyguardManager).isKeyguardLocked
                                ) {
                                    likeShareView.setClickListener(ShowStatusHandler(this))
                                }
                                // While the inline bar is on screen, the host's floating bar is
                                // hidden and the current scrollY is stored.
                                if (likeShareView.getGlobalVisibleRect(Rect())) {
                                    val activity = activity
                                    if (activity != null && activity is NewsDetailActivity) {
                                        activity.setLikeShareVisible(false, likeShareView)
                                        lastLikeShareIndex = scrollY
                                    }
                                } else {
                                    // With the inline bar off screen, the floating bar appears
                                    // only when scrollY is below the stored value. For example,
                                    // stored 1200 and scrollY 800 shows it, while 1500 hides it.
                                    // Nothing changes until the inline bar has been seen once.
                                    val activity = activity
                                    if (activity != null && activity is NewsDetailActivity) {
                                        if (lastLikeShareIndex != -1) {
                                            if (scrollY < lastLikeShareIndex) {
                                                activity.setLikeShareVisible(true, likeShareView)
                                            } else {
                                                activity.setLikeShareVisible(false, likeShareView)
                                            }
                                        }
                                    }
                                }
                            }

                            // The source row counts as seen when the source view, or for AI news
                            // the statement view, is on screen.
                            val sourceView = childView.findViewById<View?>(R.id.action_source)
                            if (sourceView != null) {
                                val sourceRect = Rect()
                                var isSourceVisible = sourceView.getGlobalVisibleRect(sourceRect)
                                val current = news
                                if (current != null && current.isAiNews) {
                                    val aiStatementView =
                                        childView.findViewById<View?>(R.id.ai_news_statement)
                                    if (aiStatementView != null) {
                                        val isStatementVisible = aiStatementView.getGlobalVisibleRect(Rect())
                                        isSourceVisible = isSourceVisible || isStatementVisible
                                    }
                                }
                                if (isSourceVisible) {
                                    // First sight of the source row: if no news widget is
                                    // installed and the tip has not been shown before, the
                                    // add-widget tip opens on the next pre-draw of the root.
                                    // Otherwise a popup recommendation is fetched for the current
                                    // news. Either path sets isWidgetPopupShown, so neither
                                    // repeats.
                                    if (!isWidgetPopupShown) {
                                        val activity = requireActivity()
                                        val anchorView = binding?.root
                                        val context = NewsApplication.INSTANCE.applicationContext
                                        val widgetManager = AppWidgetManager.getInstance(context)

                                        // A widget counts as installed when any of the three
                                        // widget providers has at least one app widget id.
                                        var hasWidget = false
                                        for (widget in listOf(
                                            MinNewsWidget::class.java,
                                            LongNewsWidget::class.java,
                                            BigNewsWidget::class.java
                                        )) {
                                            val widgetIds =
                                                widgetManager.getAppWidgetIds(ComponentName(context, widget))
                                            if (widgetIds.isNotEmpty()) {
                                                hasWidget = true
                                                break
                                            }
                                        }

                                        var shown = false
                                        if (!hasWidget) {
                                            val shownDialog = try {
                                                MMKV.defaultMMKV()!!
                                                    .decodeBool("has_show_add_desk_news_widget_tip_dialog", false)
                                            } catch (e: Exception) {
                                                e.toString()
                                                false
                                            }
                                            // A failed MMKV read counts as "not shown yet". The
                                            // tip also needs an activity that is not finishing or
                                            // destroyed.
                                            if (!shownDialog && !activity.isFinishing && !activity.isDestroyed) {
                                                AddWidgetTipPop.fromSource = "NewsDetail"
                                                UpEventUtils.logSubBehaviorEvent("WidgetPop_Show", "From", "NewsDetail")
                                                if (anchorView != null) {
                                                    OneShotPreDrawListener.add(
                                                        anchorView,
                                                        ShowPopRunnable(anchorView, activity, anchorView)
                                                    )
                                                }
                                                shown = true
                                            }
                                        }
                                        // When news is null, isWidgetPopupShown stays false and
                                        // the check runs again on the next pass.
                                        if (!shown) {
                                            news?.let {
                                                viewModel.viewModelScope.launch(
                                                    Dispatchers.IO + CoroutineErrorHandler.handler,
                                                    block = PopupRecommendFetcher(viewModel, it)
                                                )
                                                isWidgetPopupShown = true
                                            }
                                        } else {
                                            isWidgetPopupShown = true
                                        }
                                    }

                                    // Once per appearance of the source row: call onSourceShown,
                                    // log a god-comments display if that view in the like/share
                                    // layout is visible, then log the read-original show.
                                    if (!isDetailReported) {
                                        isDetailReported = true
                                        onSourceShown()
                                        news?.let {
                                            val detailResLayout = likeShareView?.detailBinding
                                            val hasGodComment =
                                                detailResLayout?.godComments?.visibility == View.VISIBLE
                                            if (hasGodComment) {
                                                UpEventUtils.logEvent("God_Comments_Display")
                                            }
                                            UpEventUtils.logBehaviorParamsEvent(
                                                "Sum_NewsDetail_ReadTheOriginal_Show",
                                                "From", eventFrom, "NewsName", it.mediaName
                                            )
                                        }
                                    }
                                    // Marks the action row as shown when the source row's centre
                                    // is above a third of the screen height. For example, on a
                                    // 2400 px screen this means a centerY below 800.
                                    if (sourceRect.centerY() < (screenHeight / 3)) {
                                        sourceRect.centerY()
                                        isActionShown = true
                                    }
                                } else {
                                    // Reached only when the source row is off screen. It re-arms
                                    // the read-original show event for the next appearance.
                                    isDetailReported = false
                                }

                                // The tag list logs NewsTag_Show once per fragment, the first time
                                // it is visible.
                                val tags = childView.findViewById<RecyclerView>(R.id.tags)
                                if (tags != null && tags.getGlobalVisibleRect(Rect()) && !isTagsShown) {
                                    isTagsShown = true
                                    UpEventUtils.logSubBehaviorEvent(
                                        "NewsTag_Show",
                                        "From",
                                        "NewsDetail"
                                    )
                                }
                            }
                        } else if (holder is DetailViewHolder && !isRelatedShown) {
                            // The related block logs Related_News_Display the first time it is
                            // visible. Once isRelatedShown is true this branch is skipped, so the
                            // event fires once per fragment.
                            if (childView.getGlobalVisibleRect(Rect())) {
                                isRelatedShown = true
                                UpEventUtils.logEvent("Related_News_Display")
                            } else {
                                isRelatedShown = false
                            }
                        }
                    }
                }
                // Ends the walk after the first visible row has been handled.
                if (index == firstIndex) {
                    break
                }
                index--
            }
        }
        // Stores the topmost detail ad row's visibility, or false when none was on screen.
        NewsDetailAdHolder.visibilityCheckEnabled.set(isAdVisible)
    }

    /**
     * Restores the scroll, image and report state, then starts loading the article only on a fresh
     * creation. A recreated fragment therefore neither loads again nor counts another read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedScrollY = savedInstanceState?.getInt("restore_save_scroll_y") ?: 0
        forceImage = savedInstanceState?.getBoolean("restore_save_force_image") ?: false
        hasReportedDetail = savedInstanceState?.getBoolean("restore_save_report_detail_event")
            ?: false

        // The force type comes from the host activity's intent, not from the fragment's arguments.
        forceType = activity?.intent?.getStringExtra("INTENT_KEY_FORCE_TYPE")
        toString()

        newsAutoId = arguments?.getLong("news_auto_id") ?: 0L
        arguments?.let { args ->
            newsId = args.getLong("news_news_id")
            if (savedInstanceState == null) {
                toString()
                // A non-zero auto id loads by auto id. Otherwise the news id is used, with true as
                // the second argument.
                if (newsAutoId == 0L) {
                    viewModel.loadNewsById(newsId, true)
                } else {
                    viewModel.loadNewsByAutoId(newsAutoId)
                }
                // The first-read timestamp is stored once. Reads are counted only within 86400000
                // ms of it.
                var firstTime = MmkvStore.getLongOrDefault("KEY_USER_EARN_TIMESTAMP", 0L)
                if (firstTime == 0L) {
                    firstTime = System.currentTimeMillis()
                    MmkvStore.putLong("KEY_USER_EARN_TIMESTAMP", firstTime)
                }
                // Count detail reads only during the first day after install
                if (System.currentTimeMillis() - firstTime <= 86400000L) {
                    // The stored read count plus one. The 2nd, 3rd and 4th detail reads of that
                    // first day each log their own event; other counts are only stored.
                    val pageCount = MmkvStore.getIntOrDefault("USER_READ_COUNT", 0) + 1
                    if (pageCount == 2) {
                        AnalyticsLogger.logEvent("Read_NewsDetail_02", null)
                        UpEventUtils.logAppEvent("Read_NewsDetail_02")
                    }
                    if (pageCount == 3) {
                        AnalyticsLogger.logEvent("Read_NewsDetail_03", null)
                        UpEventUtils.logAppEvent("Read_NewsDetail_03")
                    }
                    if (pageCount == 4) {
                        AnalyticsLogger.logEvent("Read_NewsDetail_04", null)
                        UpEventUtils.logAppEvent("Read_NewsDetail_04")
                    }
                    MmkvStore.putInt("USER_READ_COUNT", pageCount)
                }
            }
        }
    }

    /**
     * Runs the adapter's destroy actions, then clears the continue-reading state for this article.
     */
    override fun onDestroy() {
        adapter?.let {
            for (action in it.destroyActions) {
                action.invoke()
            }
        }

        // The clearing coroutine runs on its own new scope, so it is not cancelled with the view
        // model's scope.
        if (news != null) {
            initContinueParam()
            continueParam?.let {
                CoroutineScope(Dispatchers.IO + CoroutineErrorHandler.handler)
                    .launch { continueReadClearer(viewModel, it) }
            }
        }
        // Dropping the last request state lets the next request go through the duplicate check.
        lastLoadParam = null
        super.onDestroy()
    }

    /**
     * Allows one more show report after resuming, stops both visibility timers, and logs the time
     * spent reading since onResume.
     */
    override fun onPause() {
        super.onPause()

        if (hasReportedDetail) {
            reportPending = true
        }

        reportRecommendTime()
        reportReadTime()

        if (isReadTimingActive) {
            val endTime = System.currentTimeMillis()
            news?.also {
                // The duration is in milliseconds and "Times" sends whole seconds: 65400 ms is
                // sent as "65". The full millisecond value goes to NewsEvent.
                val durationTime = endTime - startTime
                UpEventUtils.logBehaviorParamsEvent(
                    "NewsRead_Time",
                    "NewsName", it.mediaName,
                    "NewsID", it.newsId.toString(),
                    "IsPicture", it.newsImageContentType,
                    "Times", (durationTime / 1000).toString()
                )
                NewsEvent.onNewsEvent(it, NewsInterActiveEnum.ActionRead, durationTime)
            }

            isReadTimingActive = false
        }
    }

    /**
     * Runs the navigation deferred in pendingAction, then restarts the reading timer. 0 opens the
     * current article's link, 1 opens selectedNews as the next detail, 2 opens linkNews, 3 opens
     * it as related news, and 4 shows the hot news dialog. The 1 and 4 paths then try the VIP
     * guide.
     */
    override fun onResume() {
        super.onResume()
        when (pendingAction) {
            0 -> {
                news?.let {
                    launchNewsLink(it, true)
                }
                pendingAction = -1
            }
            1 -> {
                selectedNews?.let {
                    NewsDetailNavigator.openNewsDetailWithParams(
                        requireActivity(), it, newsFrom,
                        searchKey, loadParam, news?.newsId ?: 0L, categoryId
                    )
                }
                pendingAction = -1
                selectedNews = null
                AdHelper.tryShowVipGuide(requireActivity())
            }
            2 -> {
                pendingAction = -1
                val linkNews = linkNews
                if (linkNews != null && isAdded) {
                    activity?.let {
                        it.startActivity(NewsLinkActivity(it, linkNews, "HtmlLink", true))
                    }
                }
            }
            3 -> {
                selectedNews?.let {
                    NewsDetailNavigator.openRelatedNews(requireActivity(), it)
                }
                pendingAction = -1
                selectedNews = null
            }
            4 -> {
                pendingAction = -1
                selectedNews?.let {
                    NewsDetailNavigator.openHotNewsDialog(requireActivity(), it)
                }
                pendingAction = -1
                selectedNews = null
                AdHelper.tryShowVipGuide(requireActivity())
            }
        }
        // Reading time is counted from each resume, and onPause logs it.
        startTime = System.currentTimeMillis()
        isReadTimingActive = true
    }

    /**
     * saveScrollPosition runs first, so the saved scroll value is current when it is written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        saveScrollPosition()
        outState.putInt("restore_save_scroll_y", savedScrollY)
        outState.putBoolean("restore_save_force_image", forceImage)
        outState.putBoolean("restore_save_report_detail_event", hasReportedDetail)
        toString()
        super.onSaveInstanceState(outState)
    }

    fun continueHelper(): LoadMoreScrollListener = continueNewsHelper

    /**
     * Intent that restarts the app at SplashActivity with the source code 100021, both ids, the
     * action, the tag and an optional link event, which defaults to null.
     */
    fun createDetailIntent(
        context: Context,
        auto_id: Long,
        newsId: Long,
        action: Int,
        searchTag: String,
        linkEvent: HtmlLinkClickEvent? = null
    ): Intent {
        return Intent(context, SplashActivity::class.java).apply {
            linkEvent.toString()
            putExtra("intent_param_from", 100021)
            putExtra("news_auto_id", auto_id)
            putExtra("news_id", newsId)
            putExtra("action", action)
            putExtra("tag", searchTag)
            putExtra("htmlLink", linkEvent)
        }
    }

    abstract fun createAdapter()
    /**
     * Builds continueParam once from the article, forceType, categoryId and newsFrom. On later
     * calls it only fills a missing cityId for posts and discussions. It returns early while news
     * is null.
     */
    fun initContinueParam() {
        val news = news ?: return
        if (continueParam == null) {
            val conditionType: String
            val type: String
            // Posts and discussions page by city: the token is cleared, cityId falls back to the
            // news city, and the condition is "type_post" or "type_election_discuss".
            if (news.isNewsPostDiscuss) {
                loadParam?.reqToken = ""
                if (TextUtils.isEmpty(loadParam?.cityId)) {
                    loadParam?.cityId = news.cityId
                }
                conditionType = if (news.isNewsPost) {
                    "type_post"
                } else {
                    "type_election_discuss"
                }
                type = "city"
            } else {
                // type is news.type unless forceType is set. An empty news.type gives "foryou".
                type = if (!TextUtils.isEmpty(news.type)) {
                    if (TextUtils.isEmpty(forceType)) {
                        news.type
                    } else {
                        forceType ?: "foryou"
                    }
                } else {
                    "foryou"
                }

                // Same choice as type, except that a positive categoryId without forceType gives
                // "preference". For example, news.type "city" with categoryId 5 gives type "city"
                // and condition "preference".
                conditionType = if (!TextUtils.isEmpty(news.type)) {
                    if (TextUtils.isEmpty(forceType)) {
                        if (categoryId > 0) "preference" else news.type
                    } else {
                        forceType ?: "foryou"
                    }
                } else {
                    "foryou"
                }
            }
            // The special flag is true for newsFrom 6, 7, 11, 12 or 14, but it is sent as false
            // when forceType is "historyToday".
            isSpecialCategory = newsFrom == 6 ||
                    newsFrom == 7 ||
                    newsFrom == 12 ||
                    newsFrom == 14 ||
                    newsFrom == 11
            val special = if (forceType != "historyToday") isSpecialCategory ?: false else false
            continueParam = ContinueNewsParameter(
                type,
                conditionType,
                newsFromNewId,
                news.newsId,
                special
            )
            // Only the plain "city" condition carries a city name, taken from news.newsType and
            // used by continueNewsAction's city request.
            if (conditionType == "city") {
                continueParam?.cityName = news.newsType
            }
            continueParam.toString()
        } else if (news.isNewsPostDiscuss) {
            // continueParam already exists. Only a missing cityId is refilled from the news, for
            // posts and discussions.
            if (TextUtils.isEmpty(loadParam?.cityId)) {
                loadParam?.cityId = news.cityId
            }
        }
    }

    /**
     * Called by checkItemVisibility each time the source row comes into view.
     */
    open fun onSourceShown() {}

    abstract fun registerEvents()
    /**
     * Must add the article's content rows to the list. submitDetail then appends the related block
     * and the recommended rows.
     */
    abstract fun updateParagraphs(paragraphs: ArrayList<ParagraphModel>)
    open fun updateView() {}

    // Hooks of the content fragments; those a fragment does not need stay empty.
    open fun onNewsLoaded() {}
    open fun saveState() {}
    open fun onLoadFinished() {}
    open fun setLikeShareVisible(visible: Boolean) {}
    open fun actionAfterClickReadSource() {}
    open fun onDetailShown() {}
    open fun webContentLoadComplete(visible: Boolean) {}
}
