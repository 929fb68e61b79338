/*
 * Base fragment for screens that show a news feed in a swipe-to-refresh RecyclerView; subclasses
 * supply the loading through onFirstResume, onRefresh, onNetworkRestored and getSourceName. The
 * adapter's click callback sends each tapped item to its matching screen. A scroll listener, built
 * lazily, calls loadDataAction for more pages and drives the back-to-top button. initListener
 * subscribes to event-bus events and patches likes, shares, comment counts and removals made
 * elsewhere into the adapter's current list. showLoadingView, showNewsList and showErrorView
 * switch between the list and a loading view and an error view, each created and attached once and
 * then only shown or hidden.
 */
package app.event

import android.view.View
import adapter.LoadMoreScrollListener
import adapter.FeedNewsAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import app.base.BaseFragment
import databinding.FragmentNewsListBinding
import decor.GridDividerDecoration
import election.PoliticalParty
import eventbus.EventBusHolder
import helper.NewsActionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import relate.RelateFragment
import app.deeplink.UpEventUtils
import app.deeplink.dpToPx
import app.deeplink.loadCacheImage
import app.deeplink.onClick
import localnews.ui.EmptyView
import localnews.ui.NoNetworkView

abstract class NewsListFragment : BaseFragment<FragmentNewsListBinding> {

    @JvmOverloads
    constructor(from: String = "NewsList") {
        this.fromTag = from
    }

    /**
     * The scroll listener receives the lambda object held here when it is built. Assigning a new
     * lambda after scrollListenerLazy is first read therefore does not reach the listener.
     */
    var loadDataAction: () -> Unit = {
        onRefresh()
    }

    /**
     * First read in initViews inside the binding block, so binding?.actionTop is non-null there.
     * resetState runs once as the listener is created.
     */
    val scrollListenerLazy = lazy {
        LoadMoreScrollListener(
            fromTag, loadDataAction, binding?.actionTop
        ).apply {
            resetState()
        }
    }

    var newsAdapter: FeedNewsAdapter? = null
    var errorView: NoNetworkView? = null
    var loadingView: EmptyView? = null

    /**
     * Set only after onFirstResume returns, so the subclass's one-time work runs on the first
     * onResume only. If onFirstResume throws, the flag stays false.
     */
    var firstResumeDone = false
    val fromTag: String
    var sourceTag: String? = null

    /**
     * Final so every subclass inflates the same layout, which initViews and initListener rely on
     * for refreshLayout, newsList and actionTop.
     */
    final override fun createBinding(): FragmentNewsListBinding =
        FragmentNewsListBinding.inflate(
            layoutInflater
        )

    /**
     * Final, so subclasses hook in through onFirstResume for the first resume and onResumed for
     * every resume, including the first.
     */
    final override fun onResume() {
        super.onResume()
        if (!firstResumeDone) {
            onFirstResume()
            firstResumeDone = true
        }
        onResumed()
    }

    open fun onResumed() {

    }

    abstract fun onFirstResume()

    override fun initViews() {
        // The first callback handles clicks by eventType. The second handles image loading
        // requests coming from the adapter.
        newsAdapter = FeedNewsAdapter(requireContext(), { _, data, eventType ->
            when (eventType) {
                AnalyticsEvent.CLICK_NEW -> {
                    // This branch casts without an is-check, so it requires the data for CLICK_NEW
                    // to be a News.
                    val news = (data as News)
                    // An item whose newsId is 0 opens the hot-news screen with "ForYou" instead of
                    // an article.
                    if (news.newsId == 0L) {
                        HotNewsActivity.start(requireActivity(), "ForYou")
                    } else {
                        // Read is set on the item object in place; the adapter is not notified
                        // here.
                        news.read = 1
                        val paramBean = LoadParamBean(getSourceName(), 0, 0L)
                        // Items with pushGroup 4 go to the most-discussed opener; all others go to
                        // openNews, with sourceTag passed as an empty string when it is unset.
                        if (news.pushGroup == 4) {
                            NewsActionHelper.openMostDiscussed(requireActivity(), news, paramBean)
                        } else {
                            NewsActionHelper.openNews(
                                requireActivity(),
                                news,
                                paramBean = paramBean,
                                sourceTag = sourceTag ?: ""
                            )
                        }
                    }
                }

                AnalyticsEvent.CLICK_ELECTION_DISCUSS_FACTION -> {
                    if (data is PoliticalParty) {
                        ElectionDiscussFactionActivity.start(requireActivity(), data)
                    }
                }

                AnalyticsEvent.CLICK_NEW_LIST_COMMENT -> {
                    if (data is News) {
                        // The last argument is the negation of isNewsDiscuss.
                        CommentListActivity.start(
                            requireActivity(),
                            data.objType,
                            data.newsId,
                            !data.isNewsDiscuss
                        )
                    }
                }

                AnalyticsEvent.HOT_NEWS -> {
                    val news = (data as News)
                    news.read = 1
                    // The item is marked read in every case, but it is opened only when the host
                    // is MainActivity.
                    if (activity is MainActivity) {
                        val paramBean = LoadParamBean(getSourceName(), 0, 0L)
                        NewsActionHelper.openMostDiscussed(requireActivity(), news, paramBean)
                    }
                }

                AnalyticsEvent.POST_TOPIC -> {
                    if (data is SubjectResp) {
                        SubjectNewsActivity.start(
                            requireActivity(), data.subjectId, data.subjectName
                        )
                    }
                }

                else -> {
                }
            }
        }, { view, data, eventType ->
            when (eventType) {
                // An image is loaded only when both the data and the view have the expected types,
                // using the fragment's lifecycleScope.
                AnalyticsEvent.LOAD_CACHE_IMAGE -> {
                    if (data is News && view is ShapeableImageView) {
                        loadCacheImage(
                            data, view, lifecycleScope
                        )
                    }
                }
                else -> {
                }
            }
        })
        if (binding != null) {
            binding?.run {
                actionTop.visibility = View.GONE
                actionTop.alpha = 0F
                refreshLayout.setColorSchemeColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c5
                    )
                )
                // The spinner is turned on while the views are built, before any load; nothing in
                // this file turns it off.
                refreshLayout.isRefreshing = true
                // A pull starts the list again from its first page; onRefresh is the load-more action.
                refreshLayout.setOnRefreshListener {
                    // A pull hides the back-to-top button and resets the paging state, then
                    // reloads through onNetworkRestored rather than onRefresh.
                    actionTop.visibility = View.GONE
                    actionTop.alpha = 0F
                    scrollListenerLazy.value.resetState()
                    onNetworkRestored()
                }

                newsList.run {
                    animation = null
                    adapter = newsAdapter
                    addOnScrollListener(scrollListenerLazy.value)
                    // RelateFragment subclasses get no divider decoration.
                    if (this@NewsListFragment !is RelateFragment) {
                        val itemDecoration = GridDividerDecoration(
                            requireContext(),
                            dpToPx(6).toInt(),
                            ContextCompat.getColor(requireContext(), R.color.c1_1)
                        )
                        // Each item decides whether a divider is drawn below it
                        itemDecoration.filter = object : GridDividerDecoration.PositionFilter {
                            // When the adapter or its list is null, a divider is drawn by default.
                            override fun matches(position: Int): Boolean {
                                var checkDrawDivider = true
                                newsAdapter?.currentList?.get(position)?.let {
                                    checkDrawDivider = it.checkDrawDivider()
                                }
                                return checkDrawDivider
                            }
                        }
                        addItemDecoration(itemDecoration)
                    }
                }
            }
        }
    }

    abstract override fun setupListeners()

    /**
     * Final: the subclass's setupListeners runs first, then the shared listeners. Each bus
     * subscription is tied to this fragment and keyed by its event class name.
     */
    final override fun initListener() {
        setupListeners()
        EventBusHolder.instance.getEventBus().observeEvent<NetworkChangeEvent>(
            this,
            NetworkChangeEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event ->
            if (ready) {
                // The ready flag is cleared before the network is checked. So only the first event
                // after ready is set has any effect, even when that event reports no network.
                ready = false
                if (event.isAvailable) {
                    onNetworkRestored()
                }
            }
        }
        binding?.let { viewBinding ->
            viewBinding.actionTop.onClick {
                // Tracks the tap, jumps to the top and hides the button. Any exception is printed
                // and does not propagate.
                try {
                    UpEventUtils.trackEvent("Back_Top_Click", "From", fromTag)
                    viewBinding.newsList.scrollToPosition(0)
                    viewBinding.actionTop.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        EventBusHolder.instance.getEventBus().observeEvent<LikeShareEvent>(
            this,
            LikeShareEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Walks every item and updates matching newsIds in place, then notifies with the
                // "like_share" payload. CommonNewsItem and HotCommentNewsItem copy the like and
                // share counts, while ElectionDiscussItem and NorPostItem copy their JSON and
                // content fields. All four copy isLiked and commentCount. Every matching item is
                // updated, including duplicates.
                newsAdapter?.currentList?.mapIndexed { index, model ->
                    when (model) {
                        is NewsModel.CommonNewsItem -> {
                            if (event.news.newsId == model.news.newsId) {
                                model.news.likeCount = event.news.likeCount
                                model.news.shareCount = event.news.shareCount
                                model.news.isLiked = event.news.isLiked
                                model.news.commentCount = event.news.commentCount
                                newsAdapter?.notifyItemChanged(index, "like_share")
                            }
                        }
                        is NewsModel.ElectionDiscussItem -> {
                            if (event.news.newsId == model.news.newsId) {
                                model.news.electionContentJson = event.news.electionContentJson
                                model.news.electionContent = event.news.electionContent
                                model.news.isLiked = event.news.isLiked
                                model.news.commentCount = event.news.commentCount
                                newsAdapter?.notifyItemChanged(index, "like_share")
                            }
                        }
                        is NewsModel.NorPostItem -> {
                            if (event.news.newsId == model.news.newsId) {
                                model.news.userContentJson = event.news.userContentJson
                                model.news.userContent = event.news.userContent
                                model.news.isLiked = event.news.isLiked
                                model.news.commentCount = event.news.commentCount
                                newsAdapter?.notifyItemChanged(index, "like_share")
                            }
                        }
                        is NewsModel.HotCommentNewsItem -> {
                            if (event.news.newsId == model.news.newsId) {
                                model.news.likeCount = event.news.likeCount
                                model.news.shareCount = event.news.shareCount
                                model.news.isLiked = event.news.isLiked
                                model.news.commentCount = event.news.commentCount
                                newsAdapter?.notifyItemChanged(index, "like_share")
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        EventBusHolder.instance.getEventBus().observeEvent<AddCommentEvent>(
            this,
            AddCommentEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // launchWhenResumed waits until the view lifecycle is resumed, so a comment added
                // on another screen is counted when the user returns. Only CommonNewsItem entries
                // are matched, using commentInfo.newId.
                newsAdapter?.currentList?.forEachIndexed { index, model ->
                    if (model is NewsModel.CommonNewsItem && model.news.newsId == event.commentInfo.newId) {
                        // For example, a count of 5 becomes 6, followed by a full rebind with no
                        // payload.
                        model.news.commentCount = model.news.commentCount + 1
                        newsAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
        EventBusHolder.instance.getEventBus().observeEvent<DelCommentEvent>(
            this,
            DelCommentEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                newsAdapter?.currentList?.forEachIndexed { index, model ->
                    if (model is NewsModel.CommonNewsItem && model.news.newsId == event.newsId) {
                        // Clamped at zero: a count of 0 stays 0 instead of becoming -1.
                        model.news.commentCount = (model.news.commentCount - 1).coerceAtLeast(0)
                        newsAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
        EventBusHolder.instance.getEventBus().observeEvent<NoInterestedEvent>(
            this,
            NoInterestedEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Submits a new filtered copy of the list so the adapter drops the item. Only
                // CommonNewsItem entries with that newsId are removed.
                newsAdapter?.let { adapter ->
                    adapter.submitList(adapter.currentList.filterNot {
                        it is NewsModel.CommonNewsItem && it.news.newsId == event.newsId
                    })
                }
            }
        }
        EventBusHolder.instance.getEventBus().observeEvent<DelUserContentEvent>(
            this,
            DelUserContentEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                newsAdapter?.let { adapter ->
                    adapter.submitList(adapter.currentList.filterNot {
                        // Only NorPostItem entries with the deleted newsId are removed; other item
                        // types that share the id stay.
                        it is NewsModel.NorPostItem && it.news.newsId == event.newsId
                    })
                }
            }
        }
    }

    abstract fun onNetworkRestored()

    abstract fun onRefresh()

    abstract fun getSourceName(): String

    companion object {
        const val DEFAULT_FLAG = 0
    }

    open fun showLoadingView() {
        // The error view is hidden first so the two overlays never show together.
        if (errorView != null) {
            errorView?.visibility = View.GONE
        }
        // The loading view is created and attached to the root on the first call only; later calls
        // just make it visible again. The list is hidden in both cases.
        if (loadingView == null) {
            val emptyView = EmptyView(requireActivity())
            loadingView = emptyView
            emptyView.attachTo(binding?.root)
        } else {
            loadingView?.visibility = View.VISIBLE
        }
        binding?.newsList?.visibility = View.GONE
    }

    open fun showNewsList() {
        if (errorView != null) {
            errorView?.visibility = View.GONE
        }
        // This is the only method here that makes newsList visible again after loading or an
        // error.
        loadingView?.visibility = View.GONE
        binding?.newsList?.visibility = View.VISIBLE
    }

    fun showErrorView() {
        // The error view is created and attached once. The list is hidden only at that creation;
        // when the error view already exists, newsList keeps its current visibility.
        if (errorView == null) {
            val errorView = NoNetworkView(requireContext())
            this.errorView = errorView
            errorView.attachTo(binding?.root)
            binding?.newsList?.visibility = View.GONE
        }
        // The retry listener is set again on every call, and retry goes through onRefresh.
        errorView?.setRetryListener { onRefresh() }
        loadingView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
    }

}
