/*
 * Shows the local news feed. initViews builds a FeedNewsAdapter, a divider decoration, a scroll
 * exposure tracker and pull-to-refresh, then observes the view model's live data. requestData
 * queues a request type and wakes a main-looper handler. showData assembles the list from optional
 * hint rows, a nor post, ads, a footer and the local top header, then sets the paging load state.
 * Event-bus subscriptions re-request data or patch single items. A second handler logs show events
 * one second after tracking starts and reports time on screen when tracking stops.
 */
package app.foryou

import adapter.ForyouExposureTracker
import adapter.FeedNewsAdapter
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.feed.DelayedMessageHandler
import app.home.NewsViewModel
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.DalroVioEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.notice.NoticeManager
import localnews.ui.LocalEmptyView
import localnews.ui.NoNetworkView
import com.tencent.mmkv.MMKV
import databinding.NewsListBinding
import decor.GridDividerDecoration
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location.CityLocator
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Fragment that keeps a single feed list; most list changes go through adapter.submitList, so the
 * commit callbacks run only after the adapter has the new list.
 */
class LocalNewsFragment : BaseFragment<NewsListBinding>() {
    /**
     * Created directly as a field, so each fragment instance has its own view model and live data.
     */
    val viewModel = NewsViewModel()

    /**
     * Message codes for trackHandler; startTracking posts both with a 1000 ms delay.
     */
    val showLocationMsg = 1
    val showTopMsg = 2
    /**
     * Latest value from foryouModelLiveData; showData and insertNorPost put it at index 0 unless
     * the list already starts with a LocalTopHeaderItem.
     */
    var localTopHeader: NewsModel? = null
    /**
     * Every refresh is delivered as message 1 to DelayedMessageHandler; requestData removes any
     * queued 1 first, so a burst of requests leaves one message while pendingRefreshes keeps every
     * type.
     */
    val refreshHandler: Handler = Handler(
        Looper.getMainLooper(),
        DelayedMessageHandler(this, 1)
    )
    /**
     * When true, showData reports the end of pagination and insertNorPost adds nothing.
     */
    var reachedEnd = false
    var noticeManager: NoticeManager<NewsModel>? = null
    /**
     * Request types offered by requestData, oldest first.
     */
    val pendingRefreshes = LinkedList<Int>()
    /**
     * Cleared in showData's commit callback once the new list is in the adapter.
     */
    val loadingFlag = AtomicBoolean(false)

    /**
     * Zero means tracking is not running; stopTracking reports a duration only when this is
     * non-zero.
     */
    var startTime = 0L
    val trackHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The location show event is logged whenever the delayed message arrives, whatever the
            // list holds.
            if (msg.what == showLocationMsg) {
                UpEventUtils.logEvent2("Local_LocationNews_Show")
            } else if (msg.what == showTopMsg) {
                // The top show is logged only if the first row is a LocalTopHeaderItem, tagged
                // with the current city's adminCode.
                if (adapter?.currentList?.isNotEmpty() == true) {
                    val first = adapter?.currentList?.get(0)
                    if (first is NewsModel.LocalTopHeaderItem) {
                        UpEventUtils.logSubBehaviorEvent(
                            "LocalTop_Show",
                            "State",
                            CityLocator.getCurrentCity().adminCode
                        )
                    }
                }
            }
        }
    }

    /** The main screen's names for the list's tracker and for the start of the show tracking. */
    val loadMoreListener get() = scrollListener

    /**
     * Same as startTracking.
     */
    fun reportShow() = startTracking()

    fun startTracking() {
        // The hasMessages guards stop repeated starts from queueing duplicates, but startTime is
        // reset on every call; two calls 500 ms apart fire one show at 1000 ms after the first and
        // time from the second.
        if (!trackHandler.hasMessages(showLocationMsg)) {
            trackHandler.sendEmptyMessageDelayed(showLocationMsg, 1000)
        }
        if (!trackHandler.hasMessages(showTopMsg)) {
            trackHandler.sendEmptyMessageDelayed(showTopMsg, 1000)
        }
        startTime = System.currentTimeMillis()
    }

    fun stopTracking() {
        // Removing the pending messages means a screen left within one second logs no show event.
        if (trackHandler.hasMessages(showLocationMsg)) {
            trackHandler.removeMessages(showLocationMsg)
        }
        if (trackHandler.hasMessages(showTopMsg)) {
            trackHandler.removeMessages(showTopMsg)
        }
        // Example: started at t=0 and stopped at t=1500 reports 1500 ms; stopped at t=800 reports
        // nothing, and startTime is reset either way.
        if (startTime != 0L) {
            val duration = System.currentTimeMillis() - startTime
            if (duration > 1000L) {
                ModuleDurationTime.onEvent("Local_LocationNews_Time", duration)
            }
        }
        startTime = 0L
    }

    override fun onResume() {
        super.onResume()
        // Rows already bound are rebound by notifyDataSetChanged, so they pick up the new showAds
        // value; onPause changes the flag without a redraw.
        adapter?.showAds = true
        adapter?.notifyDataSetChanged()
        startTracking()
    }

    override fun onPause() {
        super.onPause()
        adapter?.showAds = false
        stopTracking()
    }

    override fun createBinding(): NewsListBinding {
        return NewsListBinding.inflate(layoutInflater)
    }

    var adapter: FeedNewsAdapter? = null
    var emptyView: NoNetworkView? = null
    var errorView: LocalEmptyView? = null
    /**
     * Exposed as a plain field for Java callers.
     */
    @JvmField
    var scrollListener: ForyouExposureTracker? = null
    override fun initViews() {
        // The adapter is labelled with the city display name and service city id read from
        // CityLocator.
        adapter = FeedNewsAdapter(
            requireContext(), LocalNewsClickHandler(this@LocalNewsFragment),
            ImageLoadHandler(this@LocalNewsFragment), "Local", 8
        ).also {
            with(CityLocator) {
                it.setLastLabel(this.getDisplayCityName(), this.getServiceCityId())
            }
        }

        binding?.run {
            // With no item animator, submitList and notifyItemChanged(0) update rows without
            // change animations.
            list.itemAnimator = null
            list.adapter = adapter
            noticeManager = NoticeManager(
                this@LocalNewsFragment, adapter, "Local",
                ListResetAction(this@LocalNewsFragment)
            )
            list.run {
                // 6 dp dividers in color c1_1; LocalNewsDividerDecider chooses the positions that
                // get one.
                addItemDecoration(
                    GridDividerDecoration(
                        requireContext(),
                        ViewUtils.dpToPx(6).toInt(),
                        ContextCompat.getColor(requireContext(), R.color.c1_1)
                    ).apply {
                        filter =
                            LocalNewsDividerDecider(this@LocalNewsFragment)
                    }
                )
            }
            // The tracker is created and reset only once per fragment instance; later initViews
            // calls only attach the existing one to the new list.
            if (scrollListener == null) {
                scrollListener =
                    ForyouExposureTracker("localNews", LoadOnStartAction(this@LocalNewsFragment), actionTop)
                scrollListener?.resetState()
            }
            scrollListener?.run { list.addOnScrollListener(this) }
        }

        // The first request is type 0, and the spinner is shown until a refresh ends it.
        requestData(0)
        binding?.run { swipeRefresh.isRefreshing = true }

        viewModel.localNewsLiveData.observe(this) {
            // The empty view and list visibility are toggled only when ready; NewsLiveDataObserver
            // runs for every emission either way.
            if (ready) {
                if (it.news.isEmpty()) {
                    emptyView?.visibility = View.VISIBLE
                    binding?.list?.visibility = View.GONE
                    with(CityLocator) {
                        emptyView?.setContent(R.string.emptyview_local_news_text)
                    }
                } else {
                    emptyView?.visibility = View.GONE
                    binding?.list?.visibility = View.VISIBLE
                }
            }
            NewsLiveDataObserver(this).invoke(it)
        }

        viewModel.foryouModelLiveData.observe(this) {
            localTopHeader = it
            binding?.run {
                // The layout manager must be a LinearLayoutManager or this cast throws.
                val firstVisibleItemPosition =
                    (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                // Row 0 is redrawn only if it is visible at the top; otherwise the new header
                // appears the next time the list is built.
                if (firstVisibleItemPosition == 0) {
                    adapter?.notifyItemChanged(0)
                }
            }
        }

        binding?.run {
            // The back-to-top button starts hidden and fully transparent.
            actionTop.visibility = View.GONE
            actionTop.alpha = 0f

            with(swipeRefresh) {
                isRefreshing = true
                setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
                setOnRefreshListener(SwipeRefreshListener(this@LocalNewsFragment))
            }
        }
    }

    override fun setupListeners() {
        EventBusHolder.get().subscribe(
            this, NetworkChangeEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: NetworkChangeEvent ->
            if (ready) {
                ready = false
                if (event.isAvailable) {
                    requestData(0)
                }
            }
        }

        EventBusHolder.get().subscribe(
            this, RefreshHomeEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: RefreshHomeEvent ->
            requestData(0)
        }

        binding?.run {
            ViewUtils.setDebounceClickListener(actionTop) { _ ->
                UpEventUtils.logSubBehaviorEvent(
                    "Back_Top_Click",
                    "From",
                    "NewsList"
                )
                list.scrollToPosition(0)
                // Resets the tracker's distance so it matches the jump back to the top.
                scrollListener?.scrolledDistance = 0
            }
        }

        EventBusHolder.get().subscribe(
            this, LocationEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: LocationEvent ->
            if (event.code == 0) {
                viewModel.resetState()
                requestData(0)
            }
        }

        EventBusHolder.get().subscribe(
            this, DalroVioEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: DalroVioEvent ->
            viewModel.resetState()
            requestData(0)
        }

        EventBusHolder.get().subscribe(
            this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: LikeShareEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                LocalNewsLikeShareUpdater(this@LocalNewsFragment, event).update()
            }
        }
        EventBusHolder.get().subscribe(
            this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: AddCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                LocalNewsAddCommentUpdater(this@LocalNewsFragment, event).update()
            }
        }

        EventBusHolder.get().subscribe(
            this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: DelCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                LocalNewsDelCommentUpdater(this@LocalNewsFragment, event).update()
            }
        }

        EventBusHolder.get().subscribe(
            this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: NoInterestedEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                removeNoInterestedNews(event)
            }
        }

        EventBusHolder.get().subscribe(
            this, DelUserContentEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: DelUserContentEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                LocalDelUserContentFilter(this@LocalNewsFragment, event).filter()
            }
        }
    }

    /**
     * One shared footer instance; showData overwrites its desc each time it appends it.
     */
    var footerItem = NewsModel.ExpandItem("local_footer")

    /**
     * Copies the current list, inserts a NorPostItem at the first CommonNewsItem, restores the
     * header, then asks the adapter to add labels a few rows further on.
     */
    fun insertNorPost() {
        adapter?.currentList?.run {
            var newData = this.toMutableList()
            var index = 0
            val tmp = mutableListOf<NewsModel>()
            tmp.addAll(newData)
            // The labelled run lets return@traversal leave forEach at the first match; if there is
            // no CommonNewsItem, index stays 0.
            kotlin.run traversal@{
                newData.forEach {
                    if (it is NewsModel.CommonNewsItem) {
                        index = newData.indexOf(it)
                        return@traversal
                    }
                }
            }

            if (newData.isNotEmpty()) {
                // Nothing is submitted once the end is reached or when there is no latestNews.
                if (!reachedEnd && latestNews != null) {
                    tmp.add(index, NewsModel.NorPostItem(latestNews!!))
                    if (localTopHeader != null && tmp[0] !is NewsModel.LocalTopHeaderItem) {
                        tmp.add(0, localTopHeader!!)
                    }
                    adapter?.submitList(tmp) {
                        adapter?.startInject = true
                        // The label offsets come from the index found before the post and header
                        // were added, but the rows are read from the committed list. Example:
                        // index 2 checks row 7, then 12 > 9 stops; index 5 stops at 10 without
                        // checking.
                        while (true) {
                            index += 5
                            if (index > 9) break
                            val next =
                                adapter?.currentList?.getOrNull(index) ?: break
                            if (next is NewsModel.CommonNewsItem) {
                                adapter?.addLabelListener?.invoke(index, next, true)
                            }
                        }
                    }
                }
            }
        }
    }

    // The first ad goes in at position 3, then one after every four further items.
    fun insertAds(
        result: MutableList<NewsModel>,
        news: List<NewsModel>,
        startPosition: Int
    ) {
        val insertAds = mutableListOf<NewsModel>()
        // position counts from startPosition, so rows already in result count toward ad slots.
        // Example from 0 with 10 items: Local_First at 3, Local_followup_1 at 7, Local_followup_2
        // at 11, with three news items between ads.
        var position = startPosition
        news.forEach {
            // If startPosition is above 3, position never equals 3, so no Local_First is added.
            if (position == 3) {
                insertAds.add(NewsModel.AdItem("Local_First"))
                position++
            }
            // The ad check runs before each item, so no ad follows the last item, and an empty
            // news list adds nothing.
            if (position > 3 && (position - 3) % 4 == 0) {
                insertAds.add(NewsModel.AdItem("Local_followup_${(++position - 3) / 4}"))
            }
            insertAds.add(it)
            position++
        }
        result.addAll(startPosition, insertAds)
    }

    /**
     * Replaces the whole list. Hint and nor rows go first, then news with ads, then the footer,
     * with the header put on top last.
     */
    fun showData(news: List<NewsModel>) {
        emptyView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        var insertNor = false
        var position = 0
        var result = mutableListOf<NewsModel>().toMutableList()

        // The more-city hint takes index 0, and position records that a row was placed ahead of
        // the news.
        if (viewModel.isSameCityLocation) {
            result.add(0, NewsModel.LocalHintMoreCityItem("more city"))
            position++
        }

        // compareAndSet on the shared newsShown flag adds the nor post only on the first showData
        // call that has latestNews; this class never clears it.
        if (latestNews != null && newsShown.compareAndSet(false, true)) {
            insertNor = true
            result.add(position, NewsModel.NorPostItem(latestNews!!))
        }

        var notificationEnable = true
        // With no context, notifications are treated as enabled and no hint is added.
        context?.run {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationEnable = notificationManager.areNotificationsEnabled()
        }
        // news must be an ArrayList at runtime or this cast throws; the hint goes into the
        // caller's own list, right after its first item.
        if (!notificationEnable && news.isNotEmpty()) (news as ArrayList<NewsModel>).add(
            1,
            NewsModel.HintNoticeItem("notice")
        )
        // Passing result.size appends the news after any hint and nor rows.
        insertAds(result, news, result.size)

        var noMore = false
        if (reachedEnd) {
            noMore = true
        }
        footerItem.desc = "local_expand_no_network"
        result.add(footerItem)
        // The header is checked after the footer is added, so it is placed above the hint rows
        // too.
        if (localTopHeader != null && result[0] !is NewsModel.LocalTopHeaderItem) {
            result.add(0, localTopHeader!!)
        }
        adapter?.submitList(result) {
            loadingFlag.set(false)
            // NotLoading(true) marks the end of pagination reached; otherwise append stays
            // Loading, so more pages are expected.
            if (noMore) {
                val loadState = CombinedLoadStates(
                    refresh = LoadState.Loading,
                    prepend = LoadState.NotLoading(false),
                    append = LoadState.NotLoading(false),
                    source = LoadStates(
                        LoadState.Loading,
                        LoadState.NotLoading(false),
                        LoadState.NotLoading(false)
                    ),
                    mediator = null,
                )
                adapter?.submitLoadState(LoadState.NotLoading(true), loadState)
            } else {
                val loadState = CombinedLoadStates(
                    refresh = LoadState.Loading,
                    prepend = LoadState.NotLoading(false),
                    append = LoadState.Loading,
                    source = LoadStates(
                        LoadState.Loading,
                        LoadState.NotLoading(false),
                        LoadState.Loading
                    ),
                    mediator = null,
                )
                adapter?.submitLoadState(LoadState.Loading, loadState)
            }
            // The list jumps to the top whenever a hint or nor post was placed at the start.
            if (position > 0) {
                binding?.list?.scrollToPosition(0)
            }
            if (insertNor) {
                binding?.list?.scrollToPosition(0)
            }
        }
    }

    fun requestData(type: Int) {
        // Callers here always pass 0.
        pendingRefreshes.offer(type)
        refreshHandler.removeMessages(1)
        refreshHandler.sendEmptyMessage(1)
        // Both keys are cleared on every request, and a storage failure is swallowed so the
        // request still goes through.
        try {
            MMKV.defaultMMKV().encode("key_local_service_has_new", false)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode("key_check_local__news_count", 0)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending adapter actions run before the queued refresh message is dropped, so
        // DelayedMessageHandler gets no message after destroy; pendingRefreshes is left as it is.
        adapter?.runPendingActions()
        refreshHandler.removeMessages(1)
    }

    companion object {
        @JvmField
        val newsShown = AtomicBoolean(false)

        /**
         * Posts a new RefreshEndEvent keyed by its class name on channel(false).
         */
        fun sendRefreshEnd(instance: LocalNewsFragment?) {
            val event = RefreshEndEvent()
            EventBusHolder.get().run {
                channel(false).post(
                    RefreshEndEvent::class.java.name,
                    event
                )
            }
        }

        /**
         * Shared across instances; showData and insertNorPost build NorPostItem from it when it is
         * set.
         */
        var latestNews: News? = null
    }
}
