/*
 * Shows the headline news tab: a list fed by the activity-scoped NewsViewModel, whose headline
 * LiveData is observed for the view's lifetime, with showNews mixing ad placeholders and a
 * notification hint into the news. Pull-to-refresh, a returning network and the home screen's
 * refresh all go through enqueueRefresh, which queues a token and posts message 1 to mainHandler.
 * Like, share and comment events are passed to update helpers, and "not interested" events filter
 * the adapter's list. Each resume and the pause after it bracket one visible interval: ads are
 * switched on and off, a one-second show timer is armed, and stay and show durations are reported.
 */
package app.foryou

import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.deeplink.UpEventUtils
import app.deeplink.dpToPx
import app.deeplink.setOnSingleClickListener
import app.home.NewsViewModel
import adapter.ForyouExposureTracker
import adapter.FeedNewsAdapter
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.ui.MainActivity
import databinding.ForyouBinding
import decor.GridDividerDecoration
import eventbus.EventBusHolder
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localnews.ui.LocalEmptyView
import localnews.ui.NoNetworkView

class LatestNewsFragment : BaseFragment<ForyouBinding>() {

    /**
     * Both stay null unless assigned from outside; showNews only hides them, through safe calls.
     */
    var emptyView: NoNetworkView? = null
    var loadingView: LocalEmptyView? = null
    private val showTimerWhat = 1
    /**
     * Every message sent to this handler is passed to RefreshMessageHandler on the main thread;
     * enqueueRefresh posts what = 1 here.
     */
    val mainHandler = Handler(
        Looper.getMainLooper(),
        RefreshMessageHandler(this)
    )

    /**
     * One entry is offered for each enqueueRefresh call, even when several calls share a single
     * pending message.
     */
    val pendingRefreshQueue = LinkedList<Int>()

    val viewModel by activityViewModels<NewsViewModel>()
    var isPaused = false
    var lastResumeTime = 0L
    /**
     * Only when this is true does onPause report the stay duration.
     */
    var hasShownHint = false
    var hasRequestedLocation = false /* 此变量用于避免触发多次刷新 */

    /**
     * startShowTimer sends the delayed message and reportShowDuration cancels it, so
     * LatestNews_Show is logged only when a full second passes between a resume and the next
     * pause.
     */
    private val showTimerHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == showTimerWhat) {
                UpEventUtils.logEvent2("LatestNews_Show")
            }
        }
    }

    override fun createBinding(): ForyouBinding {
        return ForyouBinding.inflate(layoutInflater)
    }

    /**
     * adapter is lateinit and must be assigned here before the notice manager, the list or any
     * listener reads it.
     */
    override fun initViews() {
        adapter =
            FeedNewsAdapter(
                requireContext(),
                DalroVioCoroutine(this),
                ImageLoadFailAction(this),
                "Home_headline",
                8
            )

        binding?.apply {
            // With no item animator, list swaps from submitList and notifyDataSetChanged are drawn
            // without change animations.
            list.itemAnimator = null
            list.adapter = adapter
            noticeManager = NoticeManager(
                this@LatestNewsFragment,
                adapter,
                "Home_HeadLine",
                PreferenceRefreshAction(this@LatestNewsFragment)
            )
            list.addItemDecoration(
                GridDividerDecoration(
                    requireContext(),
                    dpToPx(6).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1)
                ).apply {
                    filter = PreferenceDividerCheck(this@LatestNewsFragment)
                }
            )

            // The tracker is created on every initViews, so it controls the current back-to-top
            // button, and it is attached to the current recyclerView.
            scrollListener = ForyouExposureTracker(
                "headLinesNews",
                PreferenceReloadAction(this@LatestNewsFragment),
                actionTop
            ).apply { resetState() }
            scrollListener?.let { list.addOnScrollListener(it) }
        }
        // The page is requested before the observer is attached; observing with viewLifecycleOwner
        // removes the observer when the view is destroyed.
        viewModel.headLinesNews(page)
        binding?.refreshLayout?.isRefreshing = true
        viewModel.headLinesLiveData.observe(viewLifecycleOwner, Observer(NewsLoadObserver(this)))
        binding?.apply {
            actionTop.isGone = true
            actionTop.alpha = 0f
            refreshLayout.run {
                isRefreshing = true
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                // Pull-to-refresh takes the same queued path as a returning network and the home
                // screen's refresh().
                setOnRefreshListener {
                    enqueueRefresh()
                }
            }
        }
    }

    var page = 1
    lateinit var adapter: FeedNewsAdapter
    lateinit var noticeManager: NoticeManager<NewsModel>
    var scrollListener: ForyouExposureTracker? = null
    override fun setupListeners() {
        EventBusHolder.getEventBus()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) {
            (it as NetworkChangeEvent).apply {
                // The ready flag is on the event object, so clearing it lets one posted event
                // start at most one refresh; if the network is unavailable, the flag is still
                // cleared.
                if (ready) {
                    ready = false
                    if (isAvailable) {
                        enqueueRefresh()
                    }
                }
            }
        }

        binding?.apply {
            actionTop.setOnSingleClickListener {
                UpEventUtils.logSubBehaviorEvent("Back_Top_Click", "From", "NewsList")
                list.scrollToPosition(0)
                // The tracker's distance is zeroed together with the jump, so its count starts
                // again from the top.
                scrollListener?.scrolledDistance = 0
            }
        }

        EventBusHolder.getEventBus()?.observeEvent(
            this,
            LikeShareEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) {
            (it as LikeShareEvent).let { event ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Launched in the view's lifecycle scope, so an update that is still running
                    // is cancelled when the view is destroyed; the two comment events below work
                    // the same way.
                    LikeShareUpdateContinuation(this@LatestNewsFragment, event).update()
                }
            }
        }

        EventBusHolder.getEventBus()?.observeEvent(
            this,
            AddCommentEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) {
            (it as AddCommentEvent).let { event ->
                viewLifecycleOwner.lifecycleScope.launch {
                    AddCommentContinuation(this@LatestNewsFragment, event).update()
                }
            }
        }

        EventBusHolder.getEventBus()?.observeEvent(
            this,
            DelCommentEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) {
            (it as DelCommentEvent).let { event ->
                viewLifecycleOwner.lifecycleScope.launch {
                    DelCommentContinuation(this@LatestNewsFragment, event).update()
                }
            }
        }

        EventBusHolder.getEventBus()?.observeEvent(
            this,
            NoInterestedEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) {
            (it as NoInterestedEvent).let { event ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // A new list is built rather than editing currentList; submitList then
                    // compares it with what is shown.
                    val mutableList: MutableList<NewsModel> = mutableListOf()
                    adapter.currentList.map { model ->
                        when (model) {
                            is NewsModel.CommonNewsItem -> {
                                // Among the three news kinds, every item with the matching id is
                                // dropped, duplicates included; items of any other kind are always
                                // kept.
                                if (event.newsId != model.news.newsId) {
                                    mutableList.add(model)
                                } else {
                                }
                            }

                            is NewsModel.ElectionDiscussItem -> {
                                if (event.newsId != model.news.newsId) {
                                    mutableList.add(model)
                                } else {
                                }
                            }

                            is NewsModel.NorPostItem -> {
                                if (event.newsId != model.news.newsId) {
                                    mutableList.add(model)
                                } else {
                                }
                            }
                            else -> {
                                mutableList.add(model)
                            }
                        }
                    }
                    adapter.submitList(mutableList)
                }
            }
        }
    }

    /* 第一个广告位于前三条新闻之后，之后每四个位置插入一个广告 */
    fun insertAdItems(
        realNewsList: MutableList<NewsModel>,
        newNewsList: List<NewsModel>,
        startIndex: Int
    ) {
        // Example: an empty realNewsList, startIndex 0 and seven items n0..n6 give n0 n1 n2
        // HeadLine_First n3 n4 n5 HeadLine_followup_1 n6, with ads at positions 3 and 7; the next
        // ad would be HeadLine_followup_2 at position 11.
        val interleaveAds = 3
        val ADS_GROUP_SIZE = 1

        val mixedNewsList: MutableList<NewsModel> = mutableListOf()

        // A HintHeadItem at index 0 of the target list moves the first ad one place later, to
        // position 4.
        var realNewsStartIndex =
            (if (realNewsList.isNotEmpty() && realNewsList[0] is NewsModel.HintHeadItem) {
                1
            } else {
                0
            }) + interleaveAds

        // Positions are counted in the final list, so startIndex has to match the number of items
        // before the insertion point; when it is already past the first-ad position,
        // HeadLine_First is never added and only follow-ups are placed.
        var newNewsIndex = startIndex

        newNewsList.forEach { newsModel ->
            if (newNewsIndex == realNewsStartIndex) {
                mixedNewsList.add(NewsModel.AdItem("HeadLine_First"))
                newNewsIndex++
            }

            if (newNewsIndex > realNewsStartIndex) {
                // The ++ counts the ad's own slot before the number is taken: at index 7 the name
                // uses (8 - 3) / 4 = 1.
                if (((newNewsIndex - realNewsStartIndex) % (interleaveAds + ADS_GROUP_SIZE)) == 0) {
                    mixedNewsList.add(
                        NewsModel.AdItem(
                            "HeadLine_followup_" +
                                    ((++newNewsIndex - realNewsStartIndex) / (interleaveAds + ADS_GROUP_SIZE))
                        )
                    )
                }
            }

            mixedNewsList.add(newsModel)
            newNewsIndex++
        }

        // Items at or after startIndex move down behind the new block and are not renumbered.
        realNewsList.addAll(startIndex, mixedNewsList)
    }

    fun isRefreshing(): Boolean {
        // Also false while binding is null.
        return binding?.refreshLayout?.isRefreshing == true
    }

    fun showNews(list: List<NewsModel>) {
        emptyView?.isGone = true
        binding?.list?.isVisible = true
        loadingView?.isGone = true
        // A fresh list on every call, so the whole feed is replaced and startIndex below is 0.
        val itemList = ArrayList<NewsModel>().toMutableList()
        // Without a context, notifications count as enabled and no hint is added.
        val isEnabled: Boolean = context?.let {
            (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } ?: true
        // The notice hint goes after the first item, into a copy of the caller's list. It counts as
        // a news item when ad positions are worked out.
        val shownList = list.toMutableList()
        if (!isEnabled && shownList.isNotEmpty()) {
            // Example: three news items with notifications off become n0, hint, n1,
            // HeadLine_First, n2.
            shownList.add(1, NewsModel.HintNoticeItem("notice"))
        }

        insertAdItems(
            itemList,
            shownList, itemList.size
        )

        adapter.submitList(itemList)
    }

    /**
     * Measures from the last onResume until now; the tracker then reports its own per-title times
     * under the same name.
     */
    fun reportStayDuration() {
        UpEventUtils.reportShowTimes(
            lastResumeTime,
            System.currentTimeMillis(),
            "Headline"
        )
        scrollListener?.reportTitleShowTimes("Headline")
    }

    var showStartTime = 0L
    fun reportShowDuration() {
        // Cancelling the pending message stops LatestNews_Show for a stay shorter than one second.
        if (showTimerHandler.hasMessages(showTimerWhat)) {
            showTimerHandler.removeMessages(showTimerWhat)
        }
        // Zero means no open interval, so a second call before startShowTimer reports nothing.
        // Example: resumed at 0 ms and paused at 2500 ms gives LatestNews_Show at 1000 ms and a
        // duration of 2500; paused at 800 ms gives neither.
        if (showStartTime != 0L) {
            val showDuration = System.currentTimeMillis() - showStartTime
            if (showDuration > 1000) {
                ModuleDurationTime.onEvent("LatestNews_Time", showDuration)
            }
        }
        showStartTime = 0L
    }

    override fun onPause() {
        super.onPause()
        if (hasShownHint) {
            reportStayDuration()
        }
        hasRequestedLocation = false
        isPaused = false
        // Ads stay off while paused; onResume turns them back on and rebinds the rows.
        adapter.showAds = false
        reportShowDuration()
    }

    override fun onResume() {
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
        adapter.showAds = true
        // Every bound row is rebound, so each row can pick up the new showAds value.
        adapter.notifyDataSetChanged()
        // Skipped while MainActivity.newsDialogShown is true; otherwise the request is sent once,
        // until onPause clears the flag.
        if (!MainActivity.newsDialogShown && !hasRequestedLocation) {
            hasRequestedLocation = true
            viewModel.getForyouPopupRecommendNews(true)
        }
        startShowTimer()
    }

    fun startShowTimer() {
        // Checking for a pending message stops repeated calls from queueing a second show event;
        // the start time is still reset on every call.
        if (!showTimerHandler.hasMessages(showTimerWhat)) {
            showTimerHandler.sendEmptyMessageDelayed(showTimerWhat, 1000)
        }
        showStartTime = System.currentTimeMillis()
    }

    /** The home screen's refresh of this tab. */
    fun refresh() = enqueueRefresh()

    /** The home screen's request for the next page: the list's own load-more. */
    fun loadData() = PreferenceReloadAction(this)()

    fun enqueueRefresh() {
        // Removing message 1 before sending it leaves at most one such message queued, however
        // many calls arrive before it is handled; the queue records every call.
        pendingRefreshQueue.offer(1)
        with(mainHandler) {
            removeMessages(1)
            sendEmptyMessage(1)
        }
    }

    companion object {
        @JvmField
        val TAG_VALUE = 0

        @JvmStatic
        fun reportRefreshEnd(fragment: LatestNewsFragment) {
            val event = RefreshEndEvent()
            // The event is posted under its class name; nothing is posted when there is no bus.
            EventBusHolder.getEventBus()?.eventChannel(false)?.post(RefreshEndEvent::class.java.name, event)
        }
    }
}
