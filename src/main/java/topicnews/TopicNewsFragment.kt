/*
 * Shows a topic's news feed in a RecyclerView. initViews requests the topic list from
 * NewsViewModel and wires the adapter, dividers, exposure tracker, back-to-top button,
 * pull-to-refresh and the topicLiveData observer. showNewsList builds each displayed list from an
 * optional notification hint, ad slots and a shared bottom item. Event-bus observers patch like,
 * share and comment counts in place or drop items the user marked not interested. Refresh and
 * load-more requests funnel through queueLoadMore into mainHandler. onResume and onPause toggle ad
 * display, run a one-second show timer and report time spent.
 */
package topicnews

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.home.HomeFragment
import app.home.NewsViewModel
import app.home.UiCallbackAdapter
import adapter.ForyouExposureTracker
import adapter.FeedNewsAdapter
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.model.ext.FourMediatorDispatchObserver
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.notice.NoticeManager
import com.tencent.mmkv.MMKV
import databinding.NewsListBinding
import decor.GridDividerDecoration
import eventbus.EventBusHolder
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localnews.ui.EmptyView
import localnews.ui.NoNetworkView

class TopicNewsFragment : BaseFragment<NewsListBinding>() {
    companion object {
        /**
         * Compared with the parsed deep-link specialId; only a nonzero value clears the stored
         * deep link.
         */
        const val ZERO_VALUE = 0

    }
    var adapter: FeedNewsAdapter? = null
    /**
     * Set by showNewsList to the index of the last CommonNewsItem whose newsId equals
     * targetNewsId; it is left unchanged when targetNewsId is 0 or nothing matches.
     */
    var scrollTargetIndex = 0
    var activated = false
    var targetNewsId: Long = 0
    /**
     * Start time in ms that reportStayDuration measures from; it is set on every resume.
     */
    var resumeTime = 0L
    var reportPending = false
    var mNoticeManager: NoticeManager<NewsModel>? = null
    /**
     * Start in ms of the current visible period. A value of 0 means no period is running, so
     * stopShowTimer reports nothing.
     */
    var lastTimeSpend = 0L
    var loadingView: NoNetworkView? = null
    var emptyView: EmptyView? = null
    val viewModel = NewsViewModel()
    /**
     * One shared instance, appended as the last row of every list that showNewsList submits.
     */
    val bottomItem = NewsModel.BottomItem("")

    var exposureTracker: ForyouExposureTracker? = null
    override fun createBinding(): NewsListBinding {
        return NewsListBinding.inflate(layoutInflater, null, false)
    }

    override fun initViews() {
        // Requested before any view is wired; the result is picked up once topicLiveData is
        // observed further down.
        viewModel.getTopicNewsList()

        var deepLinkData: DeepLinkData? = null
        // Read and parse failures are swallowed and leave deepLinkData null, so specialId falls
        // back to "0".
        try {
            var json = ""
            try {
                json = MMKV.defaultMMKV().decodeString("deeplink_intent_data") ?: ""
            } catch (e: Exception) {
                e.toString()
            }
            deepLinkData = JsonConverter.getInstance().fromJson(json, DeepLinkData::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        val specialId = deepLinkData?.parameterMap?.get("specialId") ?: "0"

        // A non-numeric specialId such as "abc" also becomes 0, so the stored deep link is kept.
        val parsedSpecialId = specialId.toIntOrNull() ?: 0

        val clickListener = TopicItemClickListener(this)
        val imageLoader = TopicImageLoader(this)
        adapter = FeedNewsAdapter(requireContext(), clickListener, imageLoader)

        binding?.apply {
            list.run {
                // With no item animator, the notifyItemChanged calls from the event observers
                // redraw rows without change animations.
                itemAnimator = null
                setAdapter(this@TopicNewsFragment.adapter)
            }
            // adapter was assigned just above, so the non-null assertion holds here.
            mNoticeManager = NoticeManager(this@TopicNewsFragment, adapter!!, "Home_Topic", RefreshAction(this@TopicNewsFragment))
            list.addItemDecoration(
                    GridDividerDecoration(requireContext(), ViewUtils.dp(6).toInt(), ContextCompat.getColor(requireContext(), R.color.c1_1)).apply {
                        filter = TopicDividerDecider(this@TopicNewsFragment)
                    }
            )
            // A tracker is created for each new view, with that view's back-to-top button.
            exposureTracker = ForyouExposureTracker("topicNews", ReloadAction(this@TopicNewsFragment), actionTop)
            // The new tracker is reset before it is attached as a scroll listener below.
            exposureTracker?.resetState()
            ViewUtils.click2(actionTop, BackToTopClickListener(this, this@TopicNewsFragment))
            exposureTracker?.let { list.addOnScrollListener(it) }
        }
        binding?.swipeRefresh?.isRefreshing = true
        // Bound to the view lifecycle, so this observer is dropped when the fragment's view is
        // destroyed.
        viewModel.topicLiveData.observe(viewLifecycleOwner, FourMediatorDispatchObserver(TopicDataCallback(this), 4))
        binding?.apply {
            swipeRefresh.isRefreshing = true
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
            swipeRefresh.setOnRefreshListener(UiCallbackAdapter(this@TopicNewsFragment, 3))
        }
        // The stored deep link is removed only after all wiring above is done, and only when
        // specialId parsed to a nonzero value.
        if (parsedSpecialId != ZERO_VALUE) {
            try {
                MMKV.defaultMMKV().removeValueForKey("deeplink_intent_data")
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    override fun setupListeners() {
        // ready is cleared before the availability check, so an offline event also uses it up;
        // only an available network queues a load.
        EventBusHolder.instance.get()?.observeEvent(this, NetworkChangeEvent::class.java.name, Dispatchers.Main.immediate, false) { event: NetworkChangeEvent ->
            if (this.ready) {
                this.ready = false
                if (event.isAvailable) {
                    queueLoadMore()
                }
            }
        }

        EventBusHolder.instance.get()?.observeEvent(this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, false) { t: LikeShareEvent ->
            this.adapter?.currentList?.mapIndexed { index, newsModel ->
                if (newsModel is NewsModel.CommonNewsItem && t.news.newsId == newsModel.news.newsId) {
                    newsModel.news.run {
                        likeCount = t.news.likeCount
                        shareCount = t.news.shareCount

                        isLiked = t.news.isLiked
                    }
                    newsModel.news.commentCount = t.news.commentCount
                    adapter?.notifyItemChanged(index)
                }
            }
        }
        EventBusHolder.instance.get()?.observeEvent(this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate, false) { t: AddCommentEvent -> lifecycleScope.launch { (this@TopicNewsFragment.adapter?.currentList?.mapIndexed { index, it ->
            if (it is NewsModel.CommonNewsItem && t.commentInfo.newId == it.news.newsId) {
                // Runs inside lifecycleScope; the floor at 0 means a stored count below -1 still
                // ends at 0.
                it.news.commentCount = (it.news.commentCount + 1).coerceAtLeast(0)

                this@TopicNewsFragment.adapter?.notifyItemChanged(index)

            }
        }) } }
        EventBusHolder.instance.get()?.observeEvent(this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, false) { event: DelCommentEvent -> lifecycleScope.launch { (this@TopicNewsFragment.adapter?.currentList?.mapIndexed { index, it ->
            if (it is NewsModel.CommonNewsItem && event.newsId == it.news.newsId) {
                // Floored at 0, so a delete on a count of 0 leaves 0 rather than -1.
                it.news.commentCount = (it.news.commentCount - 1).coerceAtLeast(0)
                this@TopicNewsFragment.adapter?.notifyItemChanged(index)
            }
        }) } }

        // Submits a new list without the disliked story so the adapter removes its row; for
        // example [news 5, ad, news 7] with newsId 5 becomes [ad, news 7].
        EventBusHolder.instance.get()?.observeEvent(this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate, false) { event: NoInterestedEvent ->
            val result = mutableListOf<NewsModel>()
            this.adapter?.currentList?.mapIndexed { index, newsModel ->
                when (newsModel) {
                    is NewsModel.CommonNewsItem -> {
                        if (event.newsId != newsModel.news.newsId) {
                            result.add(newsModel)
                        }
                    }
                    is NewsModel.ElectionDiscussItem -> {
                        if (event.newsId != newsModel.news.newsId) {
                            result.add(newsModel)
                        }
                    }
                    is NewsModel.NorPostItem -> {
                        if (event.newsId != newsModel.news.newsId) {
                            result.add(newsModel)
                        }
                    }
                    else -> {
                        // All other item types are kept, whatever their content.
                        result.add(newsModel)
                    }
                }
            }
            this.adapter?.submitList(result)
        }
    }

    /** The home screen's refresh and next page: both load the topic list, as a pull does. */
    fun refresh() = queueLoadMore()

    fun doLoadMore() = queueLoadMore()

    fun queueLoadMore() {
        // Does nothing until initViews has created the tracker.
        val tracker = this.exposureTracker ?: return
        if (!tracker.refreshEventSent) {
            // Each call adds one pending entry. Removing and then resending message 1 leaves at
            // most one such message queued on mainHandler.
            this.pendingEvents.offer(1)
            this.mainHandler.removeMessages(1)
            this.mainHandler.sendEmptyMessage(1)
        }
    }

    /**
     * Inserts otherList into list at initialOffset, where offset tracks each entry's final index.
     * The first ad goes at index headerSize, and a follow-up ad at every fourth index after it.
     * With an empty list and items A..H it yields A, Topic_First, B, C, D, Topic_followup_1, E, F,
     * G, Topic_followup_2, H. When initialOffset already exceeds headerSize, no Topic_First is
     * added.
     */
    fun insertAdItems(list: MutableList<NewsModel>, showList: List<NewsModel>, initialOffset: Int) {
        var offset = initialOffset
        val otherList = java.util.ArrayList<NewsModel>()
        // One slot, plus one more when the target list already starts with a HintHeadItem.
        var headerSize = 1 + if (list.isNotEmpty() && list[0] is NewsModel.HintHeadItem) 1 else 0

        for (newsItem in showList) {
            if (offset == headerSize) {
                otherList.add(NewsModel.AdItem("Topic_First"))
                offset++

            }

            if (offset > headerSize && (offset - headerSize) % 4 == 0) {

                // offset is bumped before the name is built: at offset 5 with headerSize 1 it
                // becomes 6, and (6-1)/4 gives suffix 1.
                offset++
                otherList.add(NewsModel.AdItem("Topic_followup_" + (offset - headerSize) / 4))
            }

            otherList.add(newsItem)

            offset++
        }


        // initialOffset must lie within 0..list.size, or addAll throws.
        list.addAll(initialOffset, otherList)
    }
    /**
     * Messages sent by queueLoadMore are handled by MainHandlerCallback. This is a separate
     * handler from showHandler, so their shared what value of 1 does not mix.
     */
    val mainHandler = Handler(Looper.getMainLooper(), MainHandlerCallback(this))
    val pendingEvents = java.util.LinkedList<Int>()
    fun reportStayDuration() {
        // Measures the time from the last resume to now under the "Topic" label.
        UpEventUtils.reportDuration(resumeTime, System.currentTimeMillis(), "Topic")
        exposureTracker?.reportTitleShowTimes("Topic")
    }

    fun showNewsList(newsList: List<NewsModel>) {
        loadingView?.setVisibility(View.GONE)

        binding?.list?.setVisibility(View.VISIBLE)
        emptyView?.setVisibility(View.GONE)
        val list = java.util.ArrayList<NewsModel>().toMutableList()

        // Without a context the check defaults to enabled, so no hint is added.
        val isNotificationEnabled = context?.let {
            (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } ?: true
        // The hint becomes the second entry of a copy of newsList, before ads are inserted.
        val shownList = newsList.toMutableList()
        if (!isNotificationEnabled && shownList.isNotEmpty()) {
            shownList.add(1, NewsModel.HintNoticeItem("notice"))
        }

        // list is empty here, so headerSize is 1 and ads land at indices 1, 5, 9 and so on. With
        // the hint, the list starts item, Topic_First, hint, item.
        insertAdItems(list, shownList, list.size)
        if (this.targetNewsId != 0L) {
            // The scan does not stop at a match, so the last matching index wins.
            list.forEachIndexed { index, it ->
                if (it is NewsModel.CommonNewsItem && this.targetNewsId == it.news.newsId) {
                    this.scrollTargetIndex = index
                }
            }
        }

        // Added after ad insertion and the target scan, so it is always the final row and never
        // shifts an ad slot.
        list.add(bottomItem)
        binding?.list?.let {
            ViewUtils.scrollToPosition(it, 0)
        }
        adapter?.submitList(list)
    }

    override fun onPause() {
        super.onPause()
        // Stay duration is reported only while reportPending is set.
        if (this.reportPending) {
            reportStayDuration()
        }
        this.activated = false
        // Ads are turned off here and back on in onResume.
        adapter?.showAds = false
        stopShowTimer()
    }

    override fun onResume() {
        super.onResume()
        this.resumeTime = System.currentTimeMillis()
        adapter?.showAds = true
        // Rebinds every row so the restored showAds value takes effect.
        adapter?.notifyDataSetChanged()
        startShowTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.runPendingActions()
    }
    val retryMessageId = 1
    /**
     * Logs the topic show event when message retryMessageId arrives, one second after
     * startShowTimer.
     */
    val showHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            if (message.what == retryMessageId) {
                UpEventUtils.logEvent("Toptic_Show", "Topic_ID", HomeFragment.topicId.toString())
            }
        }
    }

    fun stopShowTimer() {
        if (this.showHandler.hasMessages(this.retryMessageId)) {
            this.showHandler.removeMessages(this.retryMessageId)
        }
        // For example, a period resumed at t and stopped at t+800 ms reports nothing, while one
        // stopped at t+2500 reports 2500.
        if (this.lastTimeSpend != 0L) {
            val totalTime = System.currentTimeMillis() - this.lastTimeSpend
            if (totalTime > 1000) {
                ModuleDurationTime.onEvent("TopticNews_Time", totalTime, HomeFragment.topicId.toString())
            }
        }
        // Reset so that a second stop without a new start reports nothing.
        this.lastTimeSpend = 0L
    }

    fun startShowTimer() {
        // At most one show message is pending, so repeated resumes within a second log one show,
        // and a pause before it fires cancels it.
        if (!this.showHandler.hasMessages(this.retryMessageId)) {
            this.showHandler.sendEmptyMessageDelayed(this.retryMessageId, 1000)
        }
        this.lastTimeSpend = System.currentTimeMillis()
    }
}
