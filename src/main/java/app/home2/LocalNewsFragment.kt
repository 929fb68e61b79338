/*
 * Shows one city's local news feed in a RecyclerView and keeps its rows in step with app-wide
 * events. Loads are requested through enqueueRefresh, which queues a mode in pendingRequests and
 * posts message 1 to mHandler for CityPollCallback. showNews builds the rows: a not-yet-shown
 * cached story from newsCache, the page with a notification hint and ad slots, then a footer.
 * Event observers patch or remove rows by news id, and a second handler with resumeTimeMillis
 * times how long the page stays visible between resume or reportShow and pause.
 */
package app.home2

import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.notice.NoticeManager
import com.tencent.mmkv.MMKV
import app.base.BaseFragment
import app.home.NewsViewModel
import adapter.FeedNewsAdapter
import adapter.ForyouExposureTracker
import decor.GridDividerDecoration
import app.deeplink.UpEventUtils
import app.deeplink.dpToPx
import app.deeplink.singleClick
import localnews.ui.NoNetworkView
import localnews.ui.EmptyView
import databinding.FragmentNorLocalBinding
import eventbus.observeEvent
import eventbus.postEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class LocalNewsFragment : BaseFragment<FragmentNorLocalBinding>() {

    val viewModel = NewsViewModel()

    /**
     * Footer row shared by every showNews call; its desc is overwritten there before it is
     * appended last.
     */
    var expandItem = NewsModel.ExpandItem(desc = "local_footer")

    /**
     * FIFO of load modes; enqueueRefresh adds to the tail before posting the poll message, so
     * several modes can wait behind one message.
     */
    @JvmField
    val pendingRequests = LinkedList<Int>()

    /**
     * Both fall back to an empty string when the argument is missing; cityId keys newsCache and
     * tags the adapter and analytics events.
     */
    val cityId by lazy { arguments?.getString("ex_data_key_city_id") ?: "" }
    val cityName by lazy { arguments?.getString("ex_data_key_city_name") ?: "" }

    lateinit var noticeManager: NoticeManager<NewsModel>

    /**
     * Start of the current visible span in epoch millis; 0 means no span is open, which
     * recordFollowDuration checks before reporting.
     */
    var resumeTimeMillis = 0L
    var adapter: FeedNewsAdapter? = null

    var emptyView: NoNetworkView? = null

    var errorView: EmptyView? = null

    @JvmField
    var scrollPaginator: ForyouExposureTracker? = null

    @JvmField
    var isLoading = false

    /** The list's load-more tracker, as the main screen reads it (isLoading while a load is pending). */
    val loadMoreListener get() = scrollPaginator

    /**
     * Runs CityPollCallback for message 1; this is a separate queue from handler, so removing
     * message 1 here leaves the show timer, which also uses what 1, untouched.
     */
    val mHandler = Handler(Looper.getMainLooper(), CityPollCallback(this))
    val timerMessageId = 0x01
    /**
     * Fires 1000 ms after startFollowTimer, so the show event is logged only when the page stays
     * visible at least a second.
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == timerMessageId) {
                UpEventUtils.logSubBehaviorEvent("Local_FollowNews_Show", "City_ID", cityId)
            }
        }
    }

    override fun createBinding() =
        FragmentNorLocalBinding.inflate(layoutInflater, null, false)

    override fun initViews() {
        adapter = FeedNewsAdapter(
            requireContext(),
            ItemClickHandler(this),
            ImageLoadHandler(this),
            "Local", statPageId = 8
        )
        adapter?.let {
            it.lastLabel = cityName
            it.sourceTag = cityId
        }
        binding?.let {
            // With no item animator, submitList and notifyItemChanged updates redraw rows without
            // animation.
            it.list.itemAnimator = null
            it.list.adapter = adapter
            noticeManager = NoticeManager(this, adapter, "Local", ReloadAction(this))
            it.list.addItemDecoration(
                GridDividerDecoration(
                    requireContext(),
                    6.dpToPx().toInt(), ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).also { decoration ->
                    decoration.filter = DividerDrawChecker(this)
                }
            )
            // The null check keeps one tracker for the fragment's lifetime; resetState runs only
            // when it is created.
            if (scrollPaginator == null) {
                scrollPaginator =
                    ForyouExposureTracker(
                        "localNews",
                        LoadCityAction(this), it.actionTop
                    ).apply {
                        resetState()
                    }
            }
            scrollPaginator?.let { s ->
                it.list.addOnScrollListener(s)
            }
        }

        //获取数据
        enqueueRefresh(0)
        // The spinner shows at once because the first load was just queued.
        binding?.let {
            it.swipeRefresh.isRefreshing = true
        }

        viewModel.tabLiveData.observe(this, Observer(NewsLiveDataObserver(this)))

        binding?.let {
            it.actionTop.apply {
                visibility = View.GONE
                alpha = 0f
            }

            it.swipeRefresh.apply {
                isRefreshing = true
                setColorSchemeColors(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c5
                    )
                )
                // Pull-to-refresh queues the same mode 0 load as the initial one.
                setOnRefreshListener { enqueueRefresh(0) }
            }
        }
    }

    override fun setupListeners() {
        // ready is set by WirelessSettingsClickListener before it opens system settings; the first
        // network change afterwards clears it, so at most one refresh follows each trip to
        // settings, and only if the network is available.
        observeEvent<NetworkChangeEvent>(Dispatchers.Main.immediate) {
            if (ready) {
                ready = false
                if (it.isAvailable) {
                    enqueueRefresh(0)
                }
            }
        }

        binding?.let {
            // Jumping to the top also zeroes the tracker's scrolled distance, so its count
            // restarts from the top.
            it.actionTop.singleClick {
                UpEventUtils.logSubBehaviorEvent("Back_Top_Click", "From", "NewsList")
                binding?.list?.scrollToPosition(0)
                //重置
                scrollPaginator?.scrolledDistance = 0
            }
        }

        // 点赞与分享
        observeEvent<LikeShareEvent>(Dispatchers.Main.immediate) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                with(adapter ?: return@launch) {
                    // return@forEachIndexed ends only the current element's lambda, so the scan
                    // continues and every row with that news id is updated; the event goes along
                    // as the change payload.
                    currentList.forEachIndexed { index, model ->
                        if (model is NewsModel.NorPostItem && model.news.newsId == event.news.newsId) {
                            // The post's content, like state and comment count are taken from
                            // the event's news.
                            model.news.apply {
                                userContentJson = event.news.userContentJson
                                userContent = event.news.userContent
                                isLiked = event.news.isLiked
                                commentCount = event.news.commentCount
                            }
                            notifyItemChanged(index, event)
                            return@forEachIndexed
                        }
                    }
                }
            }
        }

        observeEvent<AddCommentEvent>(Dispatchers.Main.immediate) {
            // launchWhenCreated holds the work until the lifecycle is at least CREATED; rows are
            // matched on commentInfo.newId and their count rises by one.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                withContext(Dispatchers.Main) {
                    with(adapter ?: return@withContext) {
                        currentList.forEachIndexed { index, model ->
                            if (model is NewsModel.NorPostItem && model.news.newsId == it.commentInfo.newId) {
                                model.news.commentCountAdd(1)
                                notifyItemChanged(index, it)
                                return@forEachIndexed
                            }
                        }
                    }
                }
            }
        }
        // Same as the comment-add handler, but matched on the event's newsId and with the count
        // lowered by one.
        observeEvent<DelCommentEvent>(Dispatchers.Main.immediate) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                with(adapter ?: return@launchWhenCreated) {
                    withContext(Dispatchers.Main) {
                        currentList.forEachIndexed { index, model ->
                            if (model is NewsModel.NorPostItem && model.news.newsId == it.newsId) {
                                model.news.commentCountAdd(-1)
                                notifyItemChanged(index, it)
                                return@forEachIndexed
                            }
                        }
                    }
                }
            }
        }

        observeEvent<NoInterestedEvent>(Dispatchers.Main.immediate) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                with(adapter ?: return@launch) {
                    // Every post of that news leaves the list.
                    submitList(currentList.filterNot { model ->
                        model is NewsModel.NorPostItem && model.news.newsId == event.newsId
                    })
                }
            }
        }

        observeEvent<DelUserContentEvent>(Dispatchers.Main.immediate) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                with(adapter ?: return@launch) {
                    // Removes every row of the deleted content, not just the first.
                    submitList(currentList.filterNot { model ->
                        model is NewsModel.NorPostItem && model.news.newsId == event.newsId
                    })
                }
            }
        }
    }

    /**
     * Prepends the city's cached story to a list already on screen; it is skipped while the list
     * is empty or a load is pending, leaving the story for showNews. Both methods flip the same
     * AtomicBoolean, so the story appears through at most one of them per cache entry.
     */
    fun insertCachedNews() {
        val size = adapter?.currentList?.size ?: 0
        if (size > 0 && isLoading.not()) {
            val cachedData = newsCache[cityId]
            // The entry is marked shown before the list is submitted, so it is inserted once.
            if (cachedData != null && cachedData.first.compareAndSet(false, true)) {
                val insertNews = arrayListOf<NewsModel>()
                insertNews.add(0, NewsModel.NorPostItem(cachedData.second))
                val items = adapter?.currentList?.toMutableList() ?: emptyList()
                insertNews.addAll(items)

                adapter?.submitList(insertNews)
            }
        }
    }

    /**
     * curIndex is the absolute position in insertNews, starting at index. Position 3 gets
     * Local_First, then every fourth position after it gets Local_followup_1, _2 and so on.
     * Example with index 0 and items a to j: a b c Local_First d e f Local_followup_1 g h i
     * Local_followup_2 j, with ads at 3, 7 and 11. An ad is only placed before an item, never
     * after the last one.
     */
    fun insertAds(insertNews: MutableList<NewsModel>, data: List<NewsModel>, index: Int) {
        var curIndex = index
        val posts = ArrayList<NewsModel>()

        for (item in data) {
            when (curIndex) {
                3 -> {
                    posts.add(NewsModel.AdItem("Local_First"))
                    ++curIndex
                }
            }

            if (curIndex > 3 && (curIndex - 3) % 4 == 0) {
                // The pre-increment counts the ad's own slot: at position 7 it gives (8-3)/4 = 1,
                // at 11 it gives (12-3)/4 = 2.
                posts.add(NewsModel.AdItem("Local_followup_" + (++curIndex - 3) / 4))
            }

            posts.add(item)
            ++curIndex
        }

        // Spliced in at the position counting started from, so the counted positions match the
        // final list.
        insertNews.addAll(index, posts)
    }

    /**
     * Replaces the whole list: optional cached story first, then the given items with hint and
     * ads, then the footer.
     */
    fun showNews(list: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        errorView?.let {
            it.visibility = View.GONE
        }

        val insertNews = ArrayList<NewsModel>().toMutableList()
        var hasCachedFirst = false
        val cachedData = newsCache[cityId]
        // A story already put in by insertCachedNews has its flag set and is not added again.
        if (cachedData != null && cachedData.first.compareAndSet(false, true)) {
            val firstData = NewsModel.NorPostItem(cachedData.second)
            insertNews.add(0, firstData)
            hasCachedFirst = true
        }
        // With notifications off, a hint row goes in at position 1 of the given list, right after
        // its first item, by changing that list itself; without a context the check counts as
        // enabled and no hint is added.
        val notificationEnable = context?.let {
            (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } ?: true

        // add detect notification
        if (notificationEnable.not() && list.isNotEmpty()) {
            (list as ArrayList<NewsModel>).add(1, NewsModel.HintNoticeItem("notice"))
        }
        // Counting starts at insertNews.size, which is 1 when the cached story was added, so the
        // ad positions include it.
        insertAds(insertNews, list, insertNews.size)

        // add footer
        val removeAll = isLoading
        expandItem.desc = "local_expand_no_network"
        insertNews.add(expandItem)

        // removeAll is read before submitting; once the list is applied it scrolls to the top when
        // a load was pending or the cached story was put first.
        adapter?.submitList(insertNews) {
            if (removeAll || hasCachedFirst) {
                binding?.list?.scrollToPosition(0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.runPendingActions()
        // Drops a pending poll message so CityPollCallback does not run after destroy.
        mHandler.removeMessages(1)
    }

    override fun onPause() {
        super.onPause()
        adapter?.showAds = false
        recordFollowDuration()
    }

    override fun onResume() {
        super.onResume()
        adapter?.showAds = true
        // Ads come back on and every row is rebound, undoing onPause's showAds = false.
        adapter?.notifyDataSetChanged()
        startFollowTimer()
    }

    /** The main screen shows this city page: its show timer starts. */
    fun reportShow() = startFollowTimer()

    /**
     * The show message is posted only when none is pending, so onResume plus reportShow logs once,
     * while the span start is reset on each call.
     */
    fun startFollowTimer() {
        if (!handler.hasMessages(timerMessageId)) {
            handler.sendEmptyMessageDelayed(timerMessageId, 1000L)
        }
        resumeTimeMillis = System.currentTimeMillis()
    }

    private fun stopFollowTimer() {
        if (handler.hasMessages(timerMessageId)) {
            handler.removeMessages(timerMessageId)
        }
    }

    /**
     * Example: paused 800 ms after the span started, the show message is removed and no duration
     * is sent; paused after 2500 ms, the show event has already fired and 2500 is reported. The
     * span is closed with 0 either way.
     */
    fun recordFollowDuration() {
        stopFollowTimer()
        if (resumeTimeMillis != 0L) {
            val duration = System.currentTimeMillis() - resumeTimeMillis
            if (duration > 1000) {
                ModuleDurationTime.onEvent("Local_FollowNews_Time", duration, cityId)
            }
        }
        resumeTimeMillis = 0L
    }

    // Queues a load request and clears the "new local news" flags
    fun enqueueRefresh(mode: Int) {
        // Removing then resending message 1 collapses calls made before the handler runs into one
        // message, while each mode stays queued.
        pendingRequests.offer(mode)
        mHandler.removeMessages(1)
        mHandler.sendEmptyMessage(1)
        // A failing MMKV write is caught and dropped; the load is already queued either way.
        try {
            MMKV.defaultMMKV()?.encode("key_local_service_has_new", false)
        } catch (e: Exception) {
            e.toString()
        }

        try {
            MMKV.defaultMMKV()?.encode("key_check_local__news_count", 0)
        } catch (e: Exception) {
            e.toString()
        }
    }

    companion object {
        /**
         * Shared by all instances and keyed by city id: a story plus a flag that turns true the
         * first time it is put into a list.
         */
        @JvmField
        val newsCache =
            HashMap<String, Pair<AtomicBoolean, News>>()

        @JvmStatic
        fun postRefreshEndEvent(f: LocalNewsFragment) {
            postEvent(RefreshEndEvent())
        }
    }
}
