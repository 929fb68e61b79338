/*
 * Shows one news category as a refreshable feed. The view model loads pages, and an observer on
 * its LiveData chooses between the no-network view, the empty view and the list; list builds add a
 * notification hint and ad items before submitting to the adapter. Bus events for likes, shares,
 * comments and not-interested items go to tasks that patch shown items within the view's
 * lifecycle. Refresh requests from swipe, retry, network return, the notice manager and the home
 * screen all go through requestRefresh, whose main-thread handler holds them back while a load
 * runs. Resume and pause drive show and stay-time reporting through a second handler and stored
 * timestamps.
 */
package app.foryou

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import app.home.NewsViewModel
import app.newsdetail2.NewsDetailNavigator
import adapter.ForyouExposureTracker
import adapter.FeedNewsAdapter
import eventbus.EventBusHolder
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.ModuleDurationTime
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.notice.NoticeManager
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import databinding.FragmentPreferenceNewsBinding
import decor.GridDividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localnews.ui.EmptyView
import localnews.ui.NoNetworkView
import java.util.LinkedList

class PreferenceNewsFragment : BaseFragment<FragmentPreferenceNewsBinding>() {
    /**
     * The category whose news is loaded; while it is null no load starts, because every
     * getNewsByCategory call here runs inside category?.let.
     */
    var category: NewsCategory? = null
    private val viewModel = NewsViewModel()
    var adapter: FeedNewsAdapter? = null
    /**
     * Taken from each LiveData result and passed to the detail screen in LoadParamBean; the
     * refresh handler resets it to 1 before loading.
     */
    private var loadKey = 1
    /**
     * Holds one token per requestRefresh call since the last load started; the refresh handler
     * counts these to decide whether to drop or retry a request.
     */
    private val refreshQueue = LinkedList<Int>()
    /**
     * Set only when the refresh handler starts a load, and cleared by the LiveData observer and by
     * onPause.
     */
    private var isLoadingNews = false
    var noNetworkView: NoNetworkView? = null
    private var emptyView: EmptyView? = null
    /**
     * Picks the first ad position in insertAds: offset 1 with a header, 3 without.
     */
    var hasHeader = false
    /**
     * Zero means no timed visit is open, so stopTimer then reports no duration.
     */
    private var pageStartTime = 0L
    var resumeTime: Long = 0
    var scrollListener: ForyouExposureTracker? = null
    /**
     * Logs the category show event only if the page stays resumed for one second, since stopTimer
     * removes the delayed message on pause.
     */
    private val trackHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                REFRESH_WHAT -> {
                    UpEventUtils.logSubBehaviorEvent("NewsClassification_Show", "Topic_ID", "${category?.id}")
                }
            }
        }
    }
    /**
     * Checked in onPause; when true, stay time since resumeTime is reported.
     */
    var shouldReportStay = false
    /**
     * Makes the first onResume start the initial load, so later resumes do not reload.
     */
    private var isFirstResume = true
    private var noticeManager: NoticeManager<NewsModel>? = null

    override fun createBinding(): FragmentPreferenceNewsBinding {
        return FragmentPreferenceNewsBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Each bus handler runs its task in the view lifecycle scope, so work still running when
        // the view is destroyed is cancelled with it.
        EventBusHolder.instance?.observeEvent(
            this,
            LikeShareEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: LikeShareEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                LikeShareUpdateTask(this@PreferenceNewsFragment, event).execute()
            }
        }
        EventBusHolder.instance?.observeEvent(
            this,
            AddCommentEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: AddCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                AddCommentUpdateTask(this@PreferenceNewsFragment, event).execute()
            }
        }
        EventBusHolder.instance?.observeEvent(
            this,
            DelCommentEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: DelCommentEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                DelCommentUpdateTask(this@PreferenceNewsFragment, event).execute()
            }
        }
        EventBusHolder.instance?.observeEvent(
            this,
            NoInterestedEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: NoInterestedEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                NoInterestedNewsRemover(this@PreferenceNewsFragment, event).remove()
            }
        }
        // For example, a category named Sports gives Home_Sports; with no category the source is
        // Home_Preference.
        val from = (category?.name ?: "Preference").let{ "Home_${it}" }
        adapter = FeedNewsAdapter(
            requireContext(),
            { _, item, type ->
                if(!ViewUtils.shouldIgnoreClick()) {
                    when (type) {
                        AnalyticsEvent.CLICK_NEW -> {
                            item as News
                            // Marked read before the activity and category checks, so it stays
                            // read even if no screen opens.
                            item.read = 1
                            if (activity != null) {
                                category?.let {
                                    UpEventUtils.logSubBehaviorEvent(
                                        "NewsClassification_Click",
                                        "Topic_ID",
                                        "${it.id}"
                                    )
                                    // Carries the loadKey of the latest result into the detail
                                    // screen.
                                    val loadParam = LoadParamBean("", loadKey, 0L)
                                    NewsDetailNavigator.openNews(requireActivity(), item, it.id, loadParam)
                                }
                            }
                        }
                        AnalyticsEvent.CLICK_NOTICE_OPEN -> {
                            noticeManager?.openNotificationSettings()
                        }
                        AnalyticsEvent.CLICK_NEW_LIST_COMMENT -> {
                            if (item is News) {
                                CommentListActivity.launcher.start(
                                    requireActivity(),
                                    item.objType,
                                    item.newsId
                                )
                            }
                        }
                        AnalyticsEvent.CLICK_USER_CONTENT_SUBJECT -> {
                            if (item is SubjectResp) {
                                SubjectNewsActivity.start(
                                    requireActivity(),
                                    item.subjectId,
                                    item.subjectName,
                                )
                            }
                        }

                        else -> {}
                    }

                }
            },
            itemEventExecutable = { view, entity, event ->
                if(event == AnalyticsEvent.LOAD_CACHE_IMAGE){
                    // Only News items bound to a ShapeableImageView get a cached image; other
                    // pairs are ignored.
                    if(entity is News && view is ShapeableImageView){
                        ViewUtils.loadCachedImage(entity, view, lifecycleScope)
                    }

                }
            },
            from = from
        )
        binding?.let { binding ->
            binding.list.itemAnimator = null
            binding.list.adapter = adapter
            // The notice manager shares the adapter and source tag, and its callback uses
            // requestRefresh so its refreshes are coalesced like the others.
            noticeManager = NoticeManager<NewsModel>(
                this@PreferenceNewsFragment,
                adapter,
                from
            ) {
                requestRefresh()
            }
            binding.list.addItemDecoration(
                GridDividerDecoration(
                    requireContext(),
                    ViewUtils.dp2px(6).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).apply {
                    filter = object : GridDividerDecoration.PositionFilter {
                        override fun matches(position: Int): Boolean {
                            // Each position draws a divider as its item decides; with no adapter
                            // every position gets one.
                            return adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
                        }
                    }
                })
            // A tracker is created for each new view, with that view's back-to-top button, and
            // added to its list.
               scrollListener = ForyouExposureTracker("preferenceNews",onLoadMore = {
                   if(!ViewUtils.shouldSkipLoadMore()){
                       // Load-more passes key 1 straight to the view model, bypassing the refresh
                       // queue.
                       category?.let { viewModel.getNewsByCategory(it, 1) }
                   }

               }, backTopView = binding.actionTop)
                // A fresh tracker is reset before it is attached, so it starts with no
                // carried-over state.
                scrollListener?.apply{
                    this.resetState()
                }
            scrollListener?.let{ binding.list.addOnScrollListener(it) }
            ViewUtils.onClick(binding.actionTop) {
                UpEventUtils.logSubBehaviorEvent("Back_Top_Click", "From", "NewsList")
                binding.list.scrollToPosition(0)
                // Resetting the tracker's distance keeps it in step with the jump to the top.
                scrollListener?.scrolledDistance = 0
            }
        }
        // The spinner stays on until the first LiveData result turns it off.
        binding?.swipeRefresh?.isRefreshing = true
        // No network with nothing shown gives the retry view or the cached items; a network result
        // with nothing shown gives the empty view or the items; with items shown the list stays
        // visible. Only the nothing-shown cases publish a refresh end.
        viewModel.newsListLiveData.observe(viewLifecycleOwner) {
            val name =  category?.name
            if (it != null) {
                loadKey = it.loadKey
                adapter?.let { adapter ->
                    if(it.noNetWork){
                        if(adapter.currentList.isEmpty()){
                            if(it.news.isEmpty()){
                                // The retry view is created and attached once and after that only
                                // shown or hidden; its retry listener is set again on each result.
                                if(noNetworkView == null){
                                    noNetworkView = NoNetworkView(requireContext()).also {
                                        it.attachTo(binding?.root)
                                    }
                                    binding?.list?.visibility = View.GONE
                                }
                                noNetworkView?.setRetryListener {
                                    requestRefresh()
                                }
                                emptyView?.visibility = View.GONE
                                noNetworkView?.visibility = View.VISIBLE

                            }else{
                                showNews(it.news)
                            }
                            // Refresh end is published only when the list had nothing shown,
                            // whether or not news arrived.
                            publishRefreshEnd(this@PreferenceNewsFragment)
                        }else{
                            noNetworkView?.visibility = View.GONE
                            binding?.list?.visibility = View.VISIBLE
                            emptyView?.visibility = View.GONE
                            if(it.news.isEmpty()){
                                // An empty page on a shown list only rebinds the last row with an
                                // empty payload, and only when there are at least two rows.
                                val size = adapter.currentList.size
                                if(size > 1) adapter.notifyItemChanged(size -1, "")
                            }
                        }
                    }else{
                        if(adapter.currentList.isEmpty()){
                            if(it.news.isEmpty()){
                                noNetworkView?.visibility = View.GONE
                                if (emptyView != null) {
                                    emptyView?.visibility = View.VISIBLE
                                } else {
                                    // On first creation the empty view is attached without its
                                    // visibility being set here.
                                    emptyView = EmptyView(requireContext()).also {
                                        it.attachTo(binding?.root)
                                    }
                                }
                                binding?.list?.visibility = View.GONE
                            }else{
                                showNews(it.news)
                            }
                            publishRefreshEnd(this@PreferenceNewsFragment)
                        }else{
                            if(it.news.isEmpty()){
                                val size = adapter.currentList.size
                                if(size > 1) adapter.notifyItemChanged(size -1, "")
                            }else{
                                noNetworkView?.visibility = View.GONE
                                binding?.list?.visibility = View.VISIBLE
                                emptyView?.visibility = View.GONE
                                // The list is rebuilt from this result's news alone; rows shown
                                // before are not kept.
                                val list = ArrayList<NewsModel>().toMutableList()
                                val isEnabled = context?.let { ctx ->
                                    val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                    notificationManager.areNotificationsEnabled()
                                } ?: true
                                val news = it.news.toMutableList()
                                // With notifications off and five news items, the hint goes in at
                                // index 1 before ads are laid out, as in showNews.
                                if (!isEnabled && news.isNotEmpty()) {
                                    news.add(1, NewsModel.HintNoticeItem("notice"))
                                }
                                // Ads are laid out on the hint-adjusted news; list is empty here,
                                // so count is 0.
                                insertAds(list, news, list.size)
                                adapter.submitList(list)
                            }

                        }
                    }
                }
            }

            // Runs for every emission, null included, so the spinner stops and the load flag
            // clears even when nothing changes.
            binding?.swipeRefresh?.isRefreshing = false
            isLoadingNews = false
        }
    }

    override fun setupListeners() {
        binding?.actionTop?.isGone = true
        binding?.actionTop?.alpha = 0F
        binding?.swipeRefresh?.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.c5))
        binding?.swipeRefresh?.isRefreshing = true
        // Swipes go through requestRefresh, so a swipe during a load is coalesced rather than
        // starting a second load.
        binding?.swipeRefresh?.setOnRefreshListener {
            requestRefresh()
        }
        EventBusHolder.instance?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: NetworkChangeEvent ->
            if (ready) {
                ready = false
                if (event.isAvailable) {
                    requestRefresh()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending adapter actions run after the base class has finished its own destroy.
        adapter?.runPendingActions()
    }

    override fun onPause() {
        super.onPause()
        if(shouldReportStay){
            trackStayDuration()
        }
        // Clearing the load flag lets a refresh requested after this pause start a load instead of
        // being held back.
        isLoadingNews = false
        // Ads are hidden while paused; onResume turns them back on and rebinds every row.
        adapter?.showAds = false
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            category?.let {
                // The first load passes key 0, unlike refresh and load-more, which pass 1.
                viewModel.getNewsByCategory(it, 0)
            }
        }
        // Start point for the stay time reported by trackStayDuration.
        resumeTime = System.currentTimeMillis()
        adapter?.showAds = true
        adapter?.notifyDataSetChanged()
        startTimer()
    }

    // Inserts ad items: one at the offset position, then one after every fourth item.
    private fun insertAds(preList: MutableList<NewsModel>, list: List<NewsModel>, count: Int) {
        val addItems = mutableListOf<NewsModel>()
        // A leading HintHeadItem in preList shifts every ad one position later.
        val myOffset = if (preList.isNotEmpty() && preList[0] is NewsModel.HintHeadItem) 1 else 0
        // Example: no header, empty preList, count 0 gives offset 3. Items 0 to 2 take positions 0
        // to 2, the First ad takes 3, items 3 to 5 take 4 to 6, followup_1 takes 7, items 6 to 8
        // take 8 to 10, and followup_2 takes 11. A list shorter than the offset gets no ads.
        val offset = if (hasHeader) 1 + myOffset else 3 + myOffset
        var index = count
        list.forEach {
            // The First ad goes before the item that would land at offset, and index counts the ad
            // as one position.
            if (index == offset) {
                addItems.add(
                        NewsModel.AdItem(
                        "${category?.name}_First",
                    )
                )
                index++
            }
            if (index > offset && (index - offset) % 4 == 0) {
                addItems.add(
                        NewsModel.AdItem(
                        "${category?.name}_followup_${(++index - offset) / 4}",
                    )
                )
            }
            addItems.add(it)
            index++
        }
        // The built items go in at count, so items already in preList before count stay ahead of
        // them.
        preList.addAll(count, addItems)
    }

    fun trackStayDuration(){
        // Reports the time since the last resume, with PreferenceFragment as the name when there
        // is no category.
        UpEventUtils.reportShowTimes(resumeTime, System.currentTimeMillis(), category?.name ?: "PreferenceFragment")
        scrollListener?.reportTitleShowTimes(category?.name ?: "PreferenceFragment")
    }

    fun isRefreshing(): Boolean {
        // Returns false when there is no binding.
        return binding?.swipeRefresh?.let {
            ViewUtils.isRefreshing(it)
        } == true
    }

    private fun showNews(news: List<NewsModel>){
        noNetworkView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        val list = ArrayList<NewsModel>().toMutableList()
        val isEnabled = context?.let { ctx ->
            val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.areNotificationsEnabled()
        } ?: true
        // The hint goes in at position 1 of a copy, before ads are laid out, so it counts toward
        // the ad offset. Index 1 is valid whenever the list is non-empty.
        val shownNews = news.toMutableList()
        if (!isEnabled && shownNews.isNotEmpty()) {
            shownNews.add(1, NewsModel.HintNoticeItem("notice"))
        }
        // list is empty, so ads are laid out from position 0.
        insertAds(list, shownNews, list.size)
        adapter?.submitList(list)
    }
    fun stopTimer() {
        // Removing the pending show message means a visit shorter than one second logs no show
        // event.
        if (trackHandler.hasMessages(REFRESH_WHAT)) {
            trackHandler.removeMessages(REFRESH_WHAT)
        }
        if (pageStartTime != 0L) {
            val duration = System.currentTimeMillis() - pageStartTime
            // Visits of one second or less are not reported; for example, 800 ms from resume to
            // pause sends nothing, and the start time is cleared either way.
            if(duration > 1000){
                ModuleDurationTime.onEvent("NewsClassification_Time", duration, (category?.id ?: "").toString())
            }
        }
        pageStartTime = 0L
    }

    fun startTimer() {
        // Only one show message is pending at a time; a second startTimer without stopTimer
        // restarts the duration from now but does not post again.
        if (!trackHandler.hasMessages(REFRESH_WHAT)) {
            trackHandler.sendEmptyMessageDelayed(REFRESH_WHAT, 1000)
        }
        pageStartTime = System.currentTimeMillis()
    }
    private val refreshWhat = 1
    // Coalesces refresh requests while a load is still running.
    @SuppressLint("HandlerLeak")
    private val refreshHandler: Handler = Handler(
        Looper.getMainLooper(),
        Handler.Callback {
            // While a load runs, exactly one queued request is taken off and retried after 400 ms;
            // with none or several queued, the message is dropped. For example, one swipe during a
            // load retries once, and if the load is still running then, the queue is empty and the
            // request is dropped.
            when(it.what){
                refreshWhat ->{
                    if(isLoadingNews){
                        val key = refreshQueue.removeFirstOrNull()
                        if(key == null || refreshQueue.isNotEmpty()){
                            return@Callback true
                        }else{
                            refreshHandler.removeMessages(refreshWhat)
                            refreshHandler.sendEmptyMessageDelayed(refreshWhat, 400)
                            return@Callback true
                        }
                    }
                    // Once no load is running, every queued request collapses into one load with
                    // loadKey 1.
                    refreshQueue.clear()
                    loadKey = 1
                    category?.let {
                        // The load flag is set only when a category exists, so with no category
                        // the handler never blocks later requests.
                        isLoadingNews = true
                        viewModel.getNewsByCategory(it, loadKey)
                    }
                    return@Callback true
                }

                else ->{
                    // Returning false lets other message codes reach the Handler's own
                    // handleMessage.
                    return@Callback false
                }
            }
        }
    )

    /** The home screen's refresh of this category tab. */
    fun refresh() = requestRefresh()

    /**
     * Removing the pending message before sending keeps one message in the handler, while the
     * queue still records how many requests arrived.
     */
    fun requestRefresh() {
        refreshQueue.offer(refreshWhat)
        refreshHandler.removeMessages(refreshWhat)
        refreshHandler.sendEmptyMessage(refreshWhat)
    }


    companion object {
        private const val REFRESH_WHAT = 1
        fun publishRefreshEnd(fragment: PreferenceNewsFragment) {
            // A new RefreshEndEvent is posted on the shared bus, keyed by its class name.
            val event = RefreshEndEvent()
            EventBusHolder.instance?.events(false)?.post(RefreshEndEvent::class.java.name, event)
        }
    }

}
