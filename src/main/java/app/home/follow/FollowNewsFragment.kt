/*
 * Shows the feed of news from followed media. initViews wires the list, adapter, pull-to-refresh,
 * back-to-top button and empty state, asks the view model for the first page, and observes its
 * live data and event bus events, each event handled in a coroutine. Page data reaches load and
 * add, which build the whole adapter list with an optional notice hint, interleaved ads, an
 * optional followed-media header and a footer. Refresh requests go through pendingQueue and a
 * main-thread Handler message, so several calls in a row share one dispatch. Resume and pause
 * drive the rows' visibility flag and the analytics: a show event after 1 second, a stay duration
 * and exposure counts.
 */
package app.home.follow

import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.MediaTaskOverEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.notice.NoticeManager
import localnews.ui.NoNetworkView
import eventbus.EventBusHolder
import java.util.LinkedList
import app.base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import databinding.EmptyStateBinding
import databinding.FollowNewsBinding
import app.home.NewsViewModel
import adapter.ForyouExposureTracker
import adapter.FeedNewsAdapter
import adapter.RecommendMediaAdapter
import decor.GridDividerDecoration
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

class FollowNewsFragment : BaseFragment<FollowNewsBinding>() {
    lateinit var adapter: FeedNewsAdapter
    var noticeManager: NoticeManager<NewsModel>? = null
    var loadingView: NoNetworkView? = null
    var emptyBinding: EmptyStateBinding? = null
    var durationStartMillis = 0L
    var resumeTimeMillis = 0L
    /**
     * Page number passed to followingNews in initViews and to loadNews in loadData; it starts at
     * 1.
     */
    var pageIndex = 1
    val viewModel by activityViewModels<NewsViewModel>()
    /**
     * One shared footer instance, appended as the last row on every submit, after any ads.
     */
    val footerItem = NewsModel.ExpandItem("follow_footer")
    /**
     * Gets one entry per refresh call, even when several calls share one handler message.
     */
    val pendingQueue = LinkedList<Int>()
    var isShowing = false
    // Set when a page fails for want of network; the next network change then refreshes.
    var networkLost = false

    companion object {
        const val NONE_ID = 0
    }

    override fun createBinding(): FollowNewsBinding {
        return FollowNewsBinding.inflate(layoutInflater, null, false)
    }

    /**
     * When set, initViews posts it to the view model instead of fetching followed media, and add
     * puts it at row 0 above the news.
     */
    var followMediaItem: NewsModel.FollowMediaItem? = null

    override fun initViews() {
        // Makes the first list submitted after the view is built scroll to row 0; add then clears
        // the flag.
        pendingScrollToTop = true
        // The empty state is inflated from this view's stub, not a dropped view's.
        emptyBinding = null
        // Row clicks go to FollowItemClickHandler; row events to the image loader and the media
        // actions, each of which passes over the events it does not handle.
        val imageLoad = FollowImageLoadHandler(this)
        val mediaAction = MediaActionHandler(this)
        adapter = FeedNewsAdapter(requireContext(), FollowItemClickHandler(this)::invoke,
            { view, data, type -> imageLoad(view, data, type); mediaAction(view, data, type) }, "Home_follow", 8)
        binding?.run {
            // With no item animator, whole-list submits swap rows without change animations.
            list.itemAnimator = null
            // Its reload callback runs a fresh FollowReloadHandler, the same path as
            // pull-to-refresh.
            noticeManager = NoticeManager(
                this@FollowNewsFragment,
                adapter,
                "Home_follow"
            ) { FollowReloadHandler(this@FollowNewsFragment)() }
            list.adapter = adapter
            list.addItemDecoration(
                GridDividerDecoration(
                    requireContext(),
                    ViewUtils.dpToPx(6).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).apply {
                    filter = FollowDrawDividerChecker(this@FollowNewsFragment)
                }
            )
            // Each new view gets its own tracker, bound to that view's back-to-top button, and
            // its scroll listener is attached to the new list.
            loadMoreController =
                ForyouExposureTracker("followNews", ScrollTopCallback(this@FollowNewsFragment), actionTop).apply {
                    resetState()
                }
            loadMoreController?.let { list.addOnScrollListener(it) }
        }
        if (followMediaItem != null) {
            viewModel.followMediaLiveData.value = followMediaItem
        } else {
            viewModel.getFollowingMedia()
        }
        // Requests the first page of followed news and shows the refresh spinner while it loads.
        viewModel.followingNews(pageIndex)
        binding?.run {
            swipeRefresh.isRefreshing = true
        }
        val followNewsObserver = FollowNewsObserver(this)
        viewModel.followNewsLiveData.observe(viewLifecycleOwner) { followNewsObserver(it) }
        binding?.run {
            actionTop.visibility = View.GONE
            actionTop.alpha = 0F

            swipeRefresh.isRefreshing = true
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            // Each pull builds a new FollowReloadHandler and runs it at once.
            swipeRefresh.setOnRefreshListener { FollowReloadHandler(this@FollowNewsFragment)() }
        }
        binding?.run {
            ViewUtils.setOnSingleClick(actionTop) { _ ->
                UpEventUtils.logEventWithParam("Back_Top_Click", "From", "NewsList")
                list.scrollToPosition(0)
                // scrollToPosition jumps without reporting the distance moved, so the tracker's
                // distance is reset by hand.
                loadMoreController?.scrolledDistance = 0
            }
            // Until emptyBinding is set, the two observers below skip the empty state: the spinner
            // is still stopped, but no recommendation list is filled and a follow change does not
            // refresh.
            emptyContent.setOnInflateListener(EmptyInflateListener(this@FollowNewsFragment))
            viewModel.recommendMediaList.observe(viewLifecycleOwner) { mediaList ->
                binding?.run {
                    swipeRefresh.isRefreshing = false
                }
                emptyBinding?.let { empty ->
                    val mediaAdapter = empty.list.adapter as RecommendMediaAdapter
                    mediaAdapter.items.clear()
                    mediaAdapter.items.addAll(mediaList)
                    mediaAdapter.notifyDataSetChanged()
                }
            }
            // Acts only once the empty state exists: it hides it, reloads the feed and returns to
            // the top.
            viewModel.mediaFollowChanged.observe(viewLifecycleOwner) {
                emptyBinding?.let { empty ->
                    empty.root.visibility = View.GONE
                    refresh()
                    binding?.list?.scrollToPosition(0)
                    loadMoreController?.scrolledDistance = 0
                }
            }
        }
        // Each bus event starts its handler in the view lifecycle's coroutine scope, so handlers
        // are cancelled with the view; the last argument is true only for MediaTaskOverEvent.
        EventBusHolder.getBus().observeEvent(
            viewLifecycleOwner, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: LikeShareEvent ->
            viewLifecycleOwner.lifecycleScope.launch { FollowLikeShareHandler(this@FollowNewsFragment, event).invokeSuspend() }
        }
        EventBusHolder.getBus().observeEvent(
            viewLifecycleOwner, AddCommentEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: AddCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch { FollowAddCommentHandler(this@FollowNewsFragment, event).invokeSuspend() }
        }
        EventBusHolder.getBus().observeEvent(
            viewLifecycleOwner, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: DelCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch { FollowDelCommentHandler(this@FollowNewsFragment, event).invokeSuspend() }
        }
        EventBusHolder.getBus().observeEvent(
            viewLifecycleOwner, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: NoInterestedEvent ->
            viewLifecycleOwner.lifecycleScope.launch { FollowNoInterestedHandler(this@FollowNewsFragment, event).invokeSuspend() }
        }
        EventBusHolder.getBus().observeEvent(
            viewLifecycleOwner, MediaTaskOverEvent::class.java.name, Dispatchers.Main.immediate, true
        ) { event: MediaTaskOverEvent ->
            viewLifecycleOwner.lifecycleScope.launch { FollowMediaTaskOverHandler(event, this@FollowNewsFragment).invokeSuspend() }
        }
    }

    override fun setupListeners() {
        EventBusHolder.getBus().observeEvent(
            viewLifecycleOwner, NetworkChangeEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: NetworkChangeEvent ->
            if (networkLost) {
                if (event.isAvailable) {
                    networkLost = false
                    refresh()
                }
            }
        }
        // A follow change from anywhere refreshes this feed.
        EventBusHolder.getBus().observeEvent(
            viewLifecycleOwner, FollowEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: FollowEvent ->
            refresh()
        }
    }

    fun load(list: List<NewsModel>) {
        loadingView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        emptyBinding?.root?.visibility = View.GONE
        add(list)
    }

    fun add(list: List<NewsModel>) {
        // Built fresh on each call, so the adapter gets only the rows made from this call's input,
        // never the earlier rows.
        val models = ArrayList<NewsModel>().toMutableList()
        // With no context, notifications count as enabled and no hint is added.
        val notificationEnabled = context?.let {
            (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } ?: true
        if (!notificationEnabled && list.isNotEmpty()) {
            (list as ArrayList<NewsModel>).add(1, NewsModel.HintNoticeItem("notice"))
        }
        // models is still empty here, so pos is 0 and positions count from the first news row.
        val pos = models.size
        // Interleave ads: one at position 2, then one every 4 items
        val mediaAdded = ArrayList<NewsModel>()
        // position is the output index of the next row. With ten items the result is m0 m1
        // Follow_First m2 m3 m4 Follow_1 m5 m6 m7 Follow_2 m8 m9, so ads sit at indices 2, 6 and
        // 10. A list of two or fewer gets no ad, because position 2 is only checked before a third
        // item.
        var position = pos
        for (model in list) {
            if (position == 2) {
                mediaAdded.add(NewsModel.AdItem("Follow_First"))
                position++
            }
            if (position > 2 && (position - 2) % 4 == 0) {
                // The pre-increment moves position past the ad before naming it: 6 becomes 7, and
                // (7 - 2) / 4 = 1.
                mediaAdded.add(NewsModel.AdItem("Follow_${(++position - 2) / 4}"))
            }
            mediaAdded.add(model)
            position++
        }
        models.addAll(pos, mediaAdded)
        // The followed-media row goes in front of everything, so ad indices are one higher in the
        // adapter when it is present.
        followMediaItem?.let { models.add(0, it) }
        models.add(footerItem)
        adapter.submitList(models)
        // Only the first submit after initViews scrolls to the top; later pages keep the user's
        // position.
        if (pendingScrollToTop) {
            binding?.list?.let { ViewUtils.scrollToPosition(it, 0) }
            pendingScrollToTop = false
        }
    }

    var pendingScrollToTop = false

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter built by the latest initViews.
        adapter.release()
    }

    // What the home page calls this page by.
    fun refreshData() = refresh()
    /**
     * clearTime and enqueueRefresh are plain refreshes too; loadData calls loadNews, not the
     * followingNews used by initViews.
     */
    fun clearTime() = refresh()
    fun loadData() = viewModel.loadNews(pageIndex)
    fun startDurationTimer() = onTrackBegin()
    fun stopDurationTimer() = onTrackEnd()
    fun reportFollowingStay() = onTrackTimes()

    fun enqueueRefresh() = refresh()

    /** Set when the error view opened the wireless settings; the next resume refreshes the list. */
    var waitingForSettings = false

    /**
     * Each call queues one entry and drops any unhandled refresh message before sending a new one.
     * So three calls in one main-thread turn leave three queue entries but only one message for
     * FollowShowHandler.
     */
    fun refresh() {
        pendingQueue.offer(1)
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    override fun onPause() {
        super.onPause()
        // shouldTrack gates only this pause-time reporting; onResume starts tracking whatever its
        // value.
        if (shouldTrack) {
            onTrackTimes()
            onTrackEnd()
        }
        isShowing = false
        // Rows treat the page as hidden until the next resume.
        adapter.isPageVisible = false
    }

    override fun onResume() {
        super.onResume()
        // Start of the stay that onTrackTimes reports at the next pause.
        resumeTimeMillis = System.currentTimeMillis()
        if (waitingForSettings) {
            waitingForSettings = false
            refresh()
        }
        adapter.isPageVisible = true
        // Rebinds every row so each picks up the visible flag.
        adapter.notifyDataSetChanged()
        onTrackBegin()
    }

    var loadMoreController: ForyouExposureTracker? = null
    var shouldTrack = true
    fun onTrackBegin() {
        // Keeps a single pending show message. If the page is left within 1 s, onTrackEnd removes
        // it and Home_Follow_Show is never logged.
        if (!showHandler.hasMessages(showMessageId)) {
            showHandler.sendEmptyMessageDelayed(showMessageId, 1_000)
        }
        durationStartMillis = System.currentTimeMillis()
    }

    fun onTrackEnd() {
        if (showHandler.hasMessages(showMessageId)) {
            showHandler.removeMessages(showMessageId)
        }
        // Zero means no timer is running. A 1500 ms visit is reported and one of 800 ms is
        // dropped; either way the start is cleared, so a second call reports nothing.
        if (durationStartMillis != 0L) {
            val durationTime = System.currentTimeMillis() - durationStartMillis
            if (durationTime > 1000) {
                ModuleDurationTime.onEvent("Home_Following_Times", durationTime)
            }
        }
        durationStartMillis = 0L
    }

    fun onTrackTimes() {
        // Measured from resumeTimeMillis, so it covers the whole stay since onResume.
        UpEventUtils.logDuration(resumeTimeMillis, System.currentTimeMillis(), "Following")
        loadMoreController?.reportTitleShowTimes("Following")
    }

    /**
     * This is the same value as refresh's message id, but it goes to a separate Handler.
     * hasMessages and removeMessages only see a handler's own messages, so the two never clash.
     */
    val showMessageId = 1
    val showHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == showMessageId) {
                UpEventUtils.logEvent("Home_Follow_Show")
            }
        }
    }

    /**
     * Main-thread handler whose callback is FollowShowHandler; refresh sends its what = 1 messages
     * here.
     */
    val handler = Handler(Looper.getMainLooper(), FollowShowHandler(this))
}
