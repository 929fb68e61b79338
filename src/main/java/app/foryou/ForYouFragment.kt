/*
 * Shows a paged news feed with a media header, an optional notification hint, ad slots and a
 * one-time inserted post, and swaps in a no-network or error view when a page is empty. initViews
 * builds the adapter, divider, exposure tracker and refresh controls, asks the activity-shared
 * view model for page 0 and passes each emission of its feed data to a new NewsLiveDataHandler.
 * renderNews and a page-0 submitNewsList build the list anew, while later pages are appended to
 * the rows already shown. Pull-to-refresh, retry buttons, network and location events call
 * requestRefresh, and event-bus updates run as coroutines tied to the view's lifecycle. Exposure
 * timing starts in onResume and is reported in onPause; its on/off flag survives saved state.
 */
package app.foryou

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.notice.NoticeManager
import adapter.ForyouExposureTracker
import adapter.FeedNewsAdapter
import app.base.BaseFragment
import app.deeplink.UpEventUtils
import app.deeplink.click
import app.deeplink.dp
import databinding.ForyouBinding
import decor.GridDividerDecoration
import eventbus.observeEvent
import eventbus.postEvent
import kotlinx.coroutines.launch
import localnews.ui.LocalEmptyView
import localnews.ui.NoNetworkView
import app.home.NewsViewModel
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class ForYouFragment : BaseFragment<ForyouBinding>() {
    /**
     * Created in initViews with the adapter and a ForyouRefreshAction, so it is null until the
     * view is first built.
     */
    var noticeManager: NoticeManager<NewsModel>? = null
    var adapter: FeedNewsAdapter? = null

    /**
     * Replaced on every initViews; it is added as a scroll listener to the list, and
     * reportVisibleItems and the back-to-top click read its state.
     */
    var exposureTracker: ForyouExposureTracker? = null

    /**
     * Scoped to the host activity, so the feed data and mediaDetails are shared with other
     * fragments of that activity.
     */
    val viewModel: NewsViewModel by activityViewModels()

    /**
     * Set in initViews and cleared in onPause; renderNews runs its after-commit reporting and
     * scrolling only while it is true.
     */
    var isActive = false
    /**
     * Start of the visible span that reportExposure sends, set on each onResume.
     */
    var resumeTimeMillis: Long = 0
    /**
     * Created lazily by showNewsOrEmptyView and kept for reuse.
     */
    var emptyView: NoNetworkView? = null
    private var errorView: LocalEmptyView? = null

    // Pending refresh requests
    val pendingMessages = LinkedList<Int>()

    /**
     * Runs on the main looper, so messages from requestRefresh are handled on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper(), MessageCallbackHandler(this, 0))

    /**
     * Flipped by compareAndSet in renderNews, so pendingNews is inserted by at most one render
     * while the flag stays true.
     */
    val norPostInserted = AtomicBoolean(false)

    /**
     * Placed before the first CommonNewsItem by renderNews, once, when set.
     */
    var pendingNews: News? = null

    /**
     * Restored in onCreate and saved in onSaveInstanceState; onPause reports exposure only when it
     * is true.
     */
    var exposureShowing = false

    override fun createBinding(): ForyouBinding {
        return ForyouBinding.inflate(layoutInflater)
    }

    fun submitNewsList(data: NewsLiveData) {
        emptyView?.isVisible = false
        binding?.list?.isVisible = true
        errorView?.isVisible = false

        // A later page joins the rows already shown; a page 0 starts the list again.
        val list = ArrayList<NewsModel>()
        if (data.loadKey == 0) addForyouHeader(list) else list.addAll(adapter?.currentList.orEmpty())
        val context = context
        // Without a context the check counts notifications as enabled, so no hint is added.
        val areNotificationsEnabled = if (context != null) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.areNotificationsEnabled()
        } else {
            true
        }
        // Same as in renderNews: the hint goes into a copy of data.news and shifts ad positions.
        val shownNews = data.news.toMutableList()
        // The page-0 check keeps later pages from adding a second hint.
        if (!areNotificationsEnabled && shownNews.isNotEmpty() && data.loadKey == 0) {
            shownNews.add(1, NewsModel.HintNoticeItem("notice"))
        }
        // Ads are appended after the existing rows, and their positions count from the first item
        // of this page, not from the start of the whole list.
        insertAds(list, shownNews, list.size)
        adapter?.submitList(list)
    }

    fun showNewsOrErrorView(data: NewsLiveData) {
        // An empty page hides the no-network view and shows the error view; its retry listener is
        // set only when the view is first created.
        if (data.news.isEmpty()) {
            emptyView?.isVisible = false
            val currentErrorView = errorView
            if (currentErrorView != null) {
                currentErrorView.isVisible = true
            } else {
                val view = LocalEmptyView(requireContext())
                errorView = view
                view.attachTo(binding?.root)
                errorView?.setOnRetryListener {
                    requestRefresh()
                }
            }
            binding?.let { viewBinding ->
                viewBinding.list.isVisible = false
            }
        } else {
            renderNews(data.news)
        }
    }

    /**
     * Posts a RefreshEndEvent on the event bus for listeners of the refresh's end.
     */
    fun notifyRefreshEnd() {
        postEvent(RefreshEndEvent())
    }

    /**
     * Unlike showNewsOrErrorView, the retry listener is set again on each empty page.
     */
    fun showNewsOrEmptyView(data: NewsLiveData) {
        if (data.news.isEmpty()) {
            if (emptyView == null) {
                val view = NoNetworkView(requireContext())
                emptyView = view
                view.attachTo(binding?.root)
            }
            binding?.list?.isVisible = false
            emptyView?.setRetryListener {
                requestRefresh()
            }
            errorView?.isVisible = false
            emptyView?.isVisible = true
        } else {
            renderNews(data.news)
        }
    }

    /**
     * T must be NewsModel for the cast to hold, and item must be in list: indexOf returns -1
     * otherwise and removeAt(-1) throws. Only the first equal item is removed.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> removeItem(item: T, list: List<T>) {
        val newList = ArrayList<T>()
        newList.addAll(list)
        val index = list.indexOf(item)
        newList.removeAt(index)
        adapter?.submitList(newList as List<NewsModel>)
    }

    override fun initViews() {
        val context = requireContext()
        val callback = ForyouEventHandler(this)
        val imageLoader = ForyouImageLoader(this)

        adapter = FeedNewsAdapter(context, callback, imageLoader, this, "ForYou")
        binding?.apply {
            // With no item animator, inserted ad, hint and post rows appear without animation.
            list.itemAnimator = null
            list.adapter = adapter
            val refreshAction = ForyouRefreshAction(this@ForYouFragment)
            noticeManager = NoticeManager(this@ForYouFragment, adapter, "ForYou", refreshAction)

            list.addItemDecoration(
                GridDividerDecoration(
                    requireContext(),
                    6.dp().toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).apply {
                    // DividerDecider decides which rows get a divider.
                    this.filter = DividerDecider(this@ForYouFragment)
                }
            )

            // A tracker is created for each new view, with that view's back-to-top button. Its
            // scroll listener is attached to each newly bound list.
            exposureTracker =
                ForyouExposureTracker("foryouNews", RetryOnNetworkAction(this@ForYouFragment), actionTop)
            // The new tracker is reset before it receives any scroll callbacks.
            exposureTracker?.resetState()
            exposureTracker?.also {
                list.addOnScrollListener(it)
            }
        }

        isActive = true

        // Page 0 is requested at once; its result reaches the list through the foryouLiveData
        // observer below.
        viewModel.foryouNews(0)
        binding?.apply {
            refreshLayout.isRefreshing = true
        }
        viewModel.foryouLiveData.observe(viewLifecycleOwner) { NewsLiveDataHandler(this)(it) }
        binding?.apply {
            actionTop.isVisible = false
            actionTop.alpha = 0F

            refreshLayout.apply {
                isRefreshing = true
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                setOnRefreshListener {
                    requestRefresh()
                }
            }
        }
    }

    override fun setupListeners() {
        observeEvent<NetworkChangeEvent> {
            // The flag is cleared before availability is checked, so one event uses it up even
            // when the network is still down.
            if (ready) {
                ready = false
                if (it.isAvailable) {
                    requestRefresh()
                }
            }
        }
        binding?.apply {
            actionTop.click {
                UpEventUtils.logSubBehaviorEvent("Back_Top_Click", "From", "NewsList")
                list.scrollToPosition(0)
                // The tracker's distance is zeroed along with the jump so its count matches the
                // list at the top.
                exposureTracker?.scrolledDistance = 0
                actionTop.isVisible = false
            }
        }
        observeEvent<LocationEvent> {
            // Location changes reset the view model's state before the refresh, so the next load
            // starts over.
            viewModel.resetState()
            requestRefresh()
        }
        observeEvent<LikeShareEvent> { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                LikeShareUpdater(this@ForYouFragment, event).update()
            }
        }
        observeEvent<AddCommentEvent> { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                AddCommentUpdater(this@ForYouFragment, event).update()
            }
        }
        observeEvent<DelCommentEvent> { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                DelCommentUpdater(this@ForYouFragment, event).update()
            }
        }
        observeEvent<NoInterestedEvent> { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                NoInterestedNewsFilter(this@ForYouFragment, event).filter()
            }
        }
        observeEvent<DelUserContentEvent> { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                DelUserContentNewsFilter(this@ForYouFragment, event).filter()
            }
        }
    }

    fun reportExposure() {
        // Reports the time from the last onResume to now.
        UpEventUtils.reportShowTimes(resumeTimeMillis, System.currentTimeMillis(), "ForYou")
        exposureTracker?.reportTitleShowTimes("ForYou")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state, exposure reporting starts switched on.
        exposureShowing = savedInstanceState?.getBoolean("exposure_current_show_fragment") ?: true
    }

    override fun onPause() {
        super.onPause()
        if (exposureShowing) {
            reportExposure()
        }
        isActive = false
        // The adapter's header and ad flags are turned off while the fragment is paused.
        adapter?.showForyouHeader = false
        adapter?.showAds = false
        // Sends the visible-duration data gathered by the tracker when the fragment pauses.
        exposureTracker?.reportVisibleDuration()
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
        adapter?.showAds = true
        // Rebinds every row so the adapter applies showAds again after a pause turned it off.
        adapter?.notifyDataSetChanged()
        reportVisibleItems()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("exposure_current_show_fragment", exposureShowing)
    }

    private fun renderNews(news: List<NewsModel>) {
        emptyView?.isVisible = false
        binding?.list?.isVisible = true
        errorView?.isVisible = false

        // Unlike submitNewsList, this always builds a fresh list from the header and the given
        // news.
        val list = mutableListOf<NewsModel>()
        addForyouHeader(list)
        val context = context
        val areNotificationsEnabled = if (context != null) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.areNotificationsEnabled()
        } else {
            true
        }
        // The hint is inserted into a copy of the news list at index 1, before insertAds
        // runs, so it counts as a news position when ads are placed. With a single item, index 1
        // appends it.
        val shownNews = news.toMutableList()
        if (!areNotificationsEnabled && shownNews.isNotEmpty()) {
            shownNews.add(1, NewsModel.HintNoticeItem("notice"))
        }

        insertAds(list, shownNews, list.size)

        var norPostInsertedJustNow = false
        var exposureItemScrollToPosition = false
        var exposurePosition = 0

        pendingNews?.let { post ->
            if (norPostInserted.compareAndSet(false, true)) {
                var insertIndex = -1

                val iterator = list.iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // The post goes before the first common news row, after any header, hint or ad
                    // rows ahead of it.
                    if (item is NewsModel.CommonNewsItem) {
                        insertIndex = index
                        break
                    }
                    index++
                }

                if (insertIndex != -1) {
                    list.add(insertIndex, NewsModel.NorPostItem(post))
                    exposurePosition = insertIndex
                    norPostInsertedJustNow = true
                }
            }
        }

        if (isActive) {
            exposureItemScrollToPosition = true
        }

        // The callback runs once the submitted list is applied, so positions read by the tracker
        // and the scroll match the new rows.
        adapter?.submitList(list) {
            if (exposureItemScrollToPosition) {
                exposureTracker?.resetStartTime()
                // The list tells its load more of a layout only when the rows shown change: a
                // refresh's same first page would not load the next one.
                binding?.list?.let { exposureTracker?.onScrolled(it, 0, 0) }
                reportVisibleItems()
                if (norPostInsertedJustNow) {
                    // Posting defers the jump until the view's next loop pass, after the new rows
                    // are laid out, and offset 0 puts the post at the top.
                    view?.post {
                        (binding?.list?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                            exposurePosition, 0
                        )
                    }
                }
            }
        }
    }

    private fun addForyouHeader(list: MutableList<NewsModel>) {
        // Only a non-empty mediaDetails adds the header row; otherwise the list stays empty.
        if (viewModel.mediaDetails.isNotEmpty()) {
            val mediaDetails = viewModel.mediaDetails
            if (mediaDetails.isNotEmpty()) {
                list.add(NewsModel.ForyouMediaHeaderItem(mediaDetails))
            } else {
                firstAdPosition = 2
            }
        }
    }

    private fun insertAds(
        list: MutableList<NewsModel>,
        news: List<NewsModel>,
        index: Int
    ) {
        val allList = mutableListOf<NewsModel>()
        // A non-news first row, such as the media header, shifts the first ad one slot earlier.
        val isWhole = if (list.isNotEmpty() && list[0] !is NewsModel.CommonNewsItem) 1 else 0
        // With firstAdPosition 2 and a header, firstPosition is 1; without a header it is 2.
        val firstPosition = firstAdPosition - isWhole

        news.forEachIndexed { i, model ->
            if (i == firstPosition) {
                allList.add(NewsModel.AdItem("Foryou_First"))
            }
            // With firstPosition 1, ads go before news 1, 4, 7 and 10, named Foryou_First, then
            // followup_1, followup_2 and followup_3 from (i + 1 - 1) / 3.
            if (i > firstPosition && (i - firstPosition) % 3 == 0) {
                allList.add(
                    NewsModel.AdItem(
                        "Foryou_followup_${(i + 1 - firstPosition) / 3}"
                    )
                )
            }
            allList.add(model)
        }
        // The new rows are inserted at the given index in one call.
        list.addAll(index, allList)
    }

    /** The home screen's refresh of this tab. */
    fun refreshData() = requestRefresh()

    /** The home screen's request for the next page: the list's own load-more. */
    fun smoothLoadMore() = RetryOnNetworkAction(this)()

    fun requestRefresh() {
        // Each call adds a queue entry, while removing and resending message 1 keeps at most one
        // such message waiting, so quick repeated calls post a single message.
        pendingMessages.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    fun reportVisibleItems() {
        exposureTracker?.also { exposureTracker ->
            binding?.list?.let { list ->
                val layoutManager = list.layoutManager
                // Other layout managers get no visibility report; with no visible rows, the
                // positions are RecyclerView.NO_POSITION.
                if (layoutManager is LinearLayoutManager) {
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    exposureTracker.checkForyouVisibility(
                        list,
                        firstVisiblePosition,
                        lastVisiblePosition,
                        layoutManager
                    )
                    exposureTracker.reportNewsShow(
                        list,
                        firstVisiblePosition,
                        lastVisiblePosition,
                        layoutManager
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance through the companion; insertAds reads it for the first ad
         * slot.
         */
        var firstAdPosition = 2
        var sessionIndex = 0

        /**
         * A new first page restarts the session count and resets the tracker's index through
         * nextIndex(1).
         */
        fun onFirstPageLoaded() {
            sessionIndex = 0
            ForyouExposureTracker.nextIndex(1)
        }
    }

}
