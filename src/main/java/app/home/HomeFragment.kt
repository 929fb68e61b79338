/*
 * Builds and drives the home screen's swipeable news pager: a Following page, a For You page, an
 * optional topic page, a latest-news page and one page per preferred category. updateFragments
 * turns the user's preferred category ids into the shared categories list and a new fragment list
 * for the pager adapter. tabOffset is 3, or 4 once the view model reports a topic, and it maps
 * pager positions to category indexes. Event-bus events, view-model LiveData and page changes are
 * sent to the current page's child fragment, found by type in the child fragment manager, to load,
 * refresh, or start and stop stay-time tracking. The header shows today's date, a once-a-day
 * history tip, a vote entry for users with an election country, and a red dot until the add button
 * is first used.
 */
package app.home

import com.telrenia.android.localnews.model.AuthModel
import json.JsonConverter
import androidx.recyclerview.widget.RecyclerView
import adapter.NewsPagerAdapter
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.api.UserCenter
import app.base.BaseFragment
import app.dialog.HistoryTodayPopup
import app.deeplink.AppStoreHelper
import app.deeplink.CoroutineScopes
import app.deeplink.DateHelper
import app.deeplink.ErrorLogger
import app.deeplink.UpEventUtils
import app.deeplink.canScrollUp
import app.deeplink.click
import app.foryou.ForYouFragment
import app.foryou.LatestNewsFragment
import app.foryou.PreferenceNewsFragment
import app.home.follow.FollowNewsFragment
import app.news.repository2.MMKVNewsRepository
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.MediaOfflineEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.core.eventbus.UserCountryChangeEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import databinding.HomeBinding
import topicnews.TopicNewsFragment
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Views are reached through the nullable binding, so the methods below do nothing to the screen
 * when no view exists.
 */
class HomeFragment : BaseFragment<HomeBinding>() {
    /**
     * Created in initViews. Until then it is null, and updateFragments only rebuilds categories
     * without touching any pages.
     */
    private var pagerAdapter: NewsPagerAdapter? = null
    /**
     * Resolves the preferred category ids to NewsCategory objects inside updateFragments.
     */
    private val categoryFilter = MMKVNewsRepository()
    @JvmField
    val categories = CopyOnWriteArrayList<NewsCategory>()
    /**
     * MMKV key that records whether the add button has ever been clicked; ivRedDot stays visible
     * until it is true.
     */
    private val addActionKey = "click_home_action_add"
    /**
     * Last selected pager position, updated in onPageSelected. It starts at 1, so the pager first
     * opens on For You.
     */
    internal var currentTab = 1
    private var tabMediator: TabLayoutMediator? = null
    private var tipPopup: HistoryTodayPopup? = null
    /**
     * Stays false until the first onPageSelected callback, which only sets it. That first
     * selection therefore logs no show event.
     */
    private var initialized = false

    private val viewModel = NewsViewModel()
    /**
     * Actions waiting for the page to be shown. refreshCurrentTab polls them from the head, so
     * they run in the order they were added.
     */
    private val pendingActions: LinkedList<() -> Unit> = LinkedList()
    @JvmField
    var tabOffset: Int = 3

    @JvmField
    var topicName: String? = null
    /**
     * Set from the view model's topic info when that info has a non-empty name.
     */
    var pendingRefresh: Boolean = false

    companion object {
        /**
         * Kept in the companion, so it is shared by every HomeFragment instance. It is overwritten
         * whenever topic info with a name arrives.
         */
        var topicId: Long = 0L
    }

    override fun createBinding(): HomeBinding {
        return HomeBinding.inflate(layoutInflater)
    }

    /**
     * Starts the data loads, fills the date header, then builds the pager, tabs and page-change
     * handling in that order.
     */
    override fun initViews() {
        // Topic and popup data load on the IO dispatcher. Their results come back through
        // topicInfoLiveData and popupPairLiveData, which setupListeners observes.
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.exceptionHandler) {
            viewModel.loadTopic()
        }
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.exceptionHandler) {
            viewModel.loadPopup()
        }
        binding?.run {
            // Header text is "weekday month day". It stays unset when the fragment has no context.
            tvLocation.text =
                context?.let { ctx ->
                    val yy =
                        ctx.resources.getString(
                            DateHelper.getMonthRes(System.currentTimeMillis())
                        )
                    val dd = StringBuilder()
                        .append(DateHelper.formatDayOfMonth(System.currentTimeMillis()))
                        .append(if ("BR" == "JP") ctx.getString(R.string.App_Sun) else "")
                        .toString()
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting
                    // one gives an index from 0 to 6 into weekdayNames. For example, Wednesday is
                    // 4 and maps to index 3. The check below clamps any negative result to 0.
                    val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
                    "${
                        NewsApplication.getInstance().applicationContext.getString(
                            DateHelper.weekdayNames[if (dayOfWeek < 0) 0 else dayOfWeek]
                        )
                    } $yy $dd"
                }

            // ViewPager2 places its pages in a RecyclerView that is its first child. The cast
            // throws if the pager's first child is anything else.
            val recyclerView = pager.getChildAt(0) as RecyclerView
            AppStoreHelper.increaseTouchSlop(recyclerView)

            // Fragment pager
            binding?.apply {
                // The adapter uses the child fragment manager and the view's lifecycle, so its
                // pages are bound to this view rather than to the fragment's longer life.
                pagerAdapter = NewsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)

                pager.adapter = pagerAdapter
                // Runs after the adapter is set, because updateFragments fills pagerAdapter only
                // when it is non-null. It also runs before the mediator attaches, so tabs are
                // created for the full page list.
                updateFragments()

                // Keeps tabLayout and pager in step. Each tab's setup is handed to
                // HomeTabConfigurator along with this fragment.
                tabMediator = TabLayoutMediator(tabLayout, pager, HomeTabConfigurator(this@HomeFragment)).apply {
                    attach()
                }
                // Jumps to currentTab (1 on first creation) without a swipe animation.
                pager.setCurrentItem(currentTab, false)
            }

            // Computed here from the current offset and categories (and again in refreshData after
            // each rebuild), this keeps every page alive. With 3 fixed tabs and 5 categories it is
            // 3 + 5 - 1 = 7, i.e. all 8 pages. The get…Fragment lookups only find pages whose
            // fragment exists, so a smaller limit makes them return null for far tabs.
            pager.offscreenPageLimit = tabOffset + categories.size - 1

            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentTab = position
                    // Stamps the resume time and sets the tracking flag on the newly selected
                    // page's fragment. resetCurrentTab clears that flag when the tab is hidden.
                    markCurrentTabRefreshed(shouldRefresh = true)
                    if (initialized) {
                        when (currentTab) {
                            // the Following tab logs no show event
                            0 -> Unit
                            1 -> UpEventUtils.logEvent2("Home_Foryou_Show")
                            // Position 2 is the topic page when tabOffset is 4, and the latest
                            // page otherwise.
                            2 -> if (isTopicTab()) UpEventUtils.logEvent2("Home_Topic_Show") else UpEventUtils.logEvent2("Home_Latest_Show")
                            3 -> if (isTopicTab()) UpEventUtils.logEvent2("Home_Latest_Show") else {
                                // Without a topic, position 3 is the first category page: 3 - 3 =
                                // 0 gives categories[0].
                                val index = currentTab - tabOffset
                                if (index >= 0 && index < categories.size) {
                                    UpEventUtils.logEvent2("Home_${categories[index].name}_Show")
                                }
                            }
                            else -> {
                                // For example, with tabOffset 4, position 6 gives categories[2].
                                // An index outside the list logs nothing.
                                val index = currentTab - tabOffset
                                if (index >= 0 && index < categories.size) {
                                    UpEventUtils.logEvent2("Home_${categories[index].name}_Show")
                                }
                            }
                        }
                    } else {
                        initialized = true
                    }
                }
            })

            // Sets the initial red-dot state and vote-entry state for the new view.
            updateTipVisibility()
            updateVoteEntry()
        }
    }

    override fun setupListeners() {
        // Re-runs the current page's load through loadCurrentTab.
        EventBusHolder.instance.get().observeEvent(
            this, RefreshHomeEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: RefreshHomeEvent ->
            loadCurrentTab()
        }
        binding?.apply {
            actionAdd.click {
                // If MMKV cannot be read, the button counts as never clicked, so the red dot stays
                // visible.
                val hasClicked = try {
                    MMKV.defaultMMKV().decodeBool(addActionKey, false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                // Only the first click stores the flag and hides the red dot. Every click opens
                // preference settings.
                if (!hasClicked) {
                    try {
                        MMKV.defaultMMKV().encode(addActionKey, true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    updateTipVisibility()
                }
                PreferenceSettingsActivity.start(activity, "Home")
            }

            actionSearch.click {
                SearchActivity.launcher.start(
                    activity,
                    1,
                    null
                )
            }

            voteContent.click {
                ElectionActivity.start(activity, 1)
            }
        }
        // On a PreferenceEvent the pager is rebuilt. When the user is loaded, the rebuild is
        // skipped only if UserCenter.preferenceList equals the current categories list.
        EventBusHolder.instance.get().observeEvent(
            this, PreferenceEvent::class.java.name, Dispatchers.Main.immediate, true
        ) { event: PreferenceEvent ->
            if (event.userLoaded) {
                if (UserCenter.preferenceList != categories) {
                    refreshData()
                }
            } else {
                refreshData()
            }
        }
        EventBusHolder.instance.get().observeEvent(
            this, LocationEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: LocationEvent ->
            updateVoteEntry()
        }
        EventBusHolder.instance.get().observeEvent(
            this, SwitchNewTabEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: SwitchNewTabEvent ->
            binding?.apply {
                // Moves to the next tab and wraps around at the end. For example, with 8 tabs, tab
                // 7 goes to (7 + 1) % 8 = 0.
                val next = (currentTab + 1) % tabLayout.tabCount
                tabLayout.selectTab(tabLayout.getTabAt(next), true)
            }
        }
        EventBusHolder.instance.get().observeEvent(
            this, RefreshUserEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: RefreshUserEvent ->
            if (this@HomeFragment.context != null) {
                // lifecycleScope cancels this work when the fragment's lifecycle is destroyed. The
                // Following page's clearTime runs on the main thread.
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        getLocalNewsFragment()?.clearTime()
                    }
                }
            }
        }
        EventBusHolder.instance.get().observeEvent(
            this, MediaOfflineEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: MediaOfflineEvent ->
            if (this@HomeFragment.context != null) {
                // Reloads the Following page when a MediaOfflineEvent arrives, as long as the
                // fragment still has a context.
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        getLocalNewsFragment()?.refreshData()
                    }
                }
            }
        }
        EventBusHolder.instance.get().observeEvent(
            this, MoreNewsEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: MoreNewsEvent ->
            binding?.apply {
                // Selects position 1, the For You page.
                tabLayout.selectTab(tabLayout.getTabAt(1), true)
            }
        }
        EventBusHolder.instance.get().observeEvent(
            this, UserCountryChangeEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: UserCountryChangeEvent ->
            updateVoteEntry()
        }
        // A second RefreshUserEvent subscription. The earlier one clears the Following page's
        // time, and this one updates the vote entry.
        EventBusHolder.instance.get().observeEvent(
            this, RefreshUserEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: RefreshUserEvent ->
            updateVoteEntry()
        }

        viewModel.apply {
            // Topic info with a name turns on the topic page. Info with an empty name leaves the
            // tabs as they are.
            topicInfoLiveData.observe(this@HomeFragment) {
                if (!TextUtils.isEmpty(it.name)) {
                    this@HomeFragment.topicName = it.name
                    topicId = it.specialId
                    // Moving to 4 shifts every category page one position to the right.
                    // refreshData then rebuilds the pages with the topic page at position 2.
                    tabOffset = 4
                    refreshData()
                }
            }
            // it.first shows the history icon, it.second asks for the tip popup, and it.third is
            // the history news.
            popupPairLiveData.observe(this@HomeFragment) {
                try {
                    if (it.first) {
                        binding?.ivHistoryTodayTip?.visibility = View.VISIBLE
                        // A missing stored time reads as 0, and an MMKV failure also gives 0.
                        val lastTipShowTime = try {
                            MMKV.defaultMMKV().decodeLong("key_last_tip_history_news_time")
                        } catch (e: Exception) {
                            e.toString()
                            0L
                        }
                        val showTipPopup = it.second
                        val newsData = it.third

                        // One click action is shared by the header tap and the popup's confirm
                        // button, so both dismiss the tip and log the same event.
                        val historyDateClick = HistoryDateClickAction(newsData)
                        binding?.apply {
                            tvLocation.click { historyDateClick() }
                        }

                        // The popup and red dot appear at most once per day. They appear only when
                        // the last stored show time is not today.
                        if (showTipPopup && !DateHelper.isToday(lastTipShowTime)) {
                            binding?.vRedDotHistoryToday?.visibility = View.VISIBLE
                            binding?.apply {
                                (tvLocation.let {
                                    HistoryTodayPopup(requireActivity()).apply {
                                        onConfirm = historyDateClick
                                    }
                                })?.also { popup ->
                                    tipPopup = popup
                                    popup.showTip(newsData.showTitle, tvLocation)
                                    // Saving the show time makes a later popup emission on the
                                    // same day skip the popup.
                                    try {
                                        MMKV.defaultMMKV().encode(
                                            "key_last_tip_history_news_time",
                                            System.currentTimeMillis()
                                        )
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Catches Throwable, so any failure while building the popup is only printed.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Rebuilds the page list, resizes the offscreen limit, then reloads whichever page is now
     * current.
     */
    private fun refreshData() {
        binding?.apply {
            try {
                updateFragments()
                pager.offscreenPageLimit = tabOffset + categories.size - 1
                lifecycleScope.launch(Dispatchers.IO) {
                    // The refresh runs on the main thread after a dispatch, so pager.currentItem
                    // is read after the adapter change has been posted.
                    withContext(Dispatchers.Main) {
                        when (pager.currentItem) {
                            0 -> getLocalNewsFragment()?.refresh()
                            1 -> getForYouFragment()?.refreshData()
                            2 -> if (isTopicTab()) getTopicFragment()?.refresh() else getLatestFragment()?.refresh()
                            3 -> if (isTopicTab()) getLatestFragment()?.refresh() else getCategoryFragment(
                                pager.currentItem
                            )?.refresh()
                            else -> getCategoryFragment(pager.currentItem)?.refresh()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True exactly when a topic page sits at position 2.
     */
    fun isTopicTab() = tabOffset == 4

    // What the main screen calls this page by.
    var useDefaultTab = false
    /**
     * Reads and writes useDefaultTab; the two names share one value.
     */
    var openTopic: Boolean
        get() = useDefaultTab
        set(value) { useDefaultTab = value }
    /**
     * The setter is renamed on the JVM so that it does not clash with the explicit
     * setEventReport(Boolean) below.
     */
    @set:JvmName("changeEventReport")
    var eventReport = false
    val categoryPopup get() = tipPopup
    val currentPosition get() = currentTab
    fun setEventReport(from: Boolean) { eventReport = from }
    fun logShow() = reportTabShown()
    fun onTabShow() = refreshCurrentTab()
    fun onTabHide() = resetCurrentTab()
    fun canRefresh() = hasCurrentContent()
    fun isAtTop() = !canScrollUp()
    fun refresh() = loadCurrentTab()
    fun checkGuide() = updateTipVisibility()

    /**
     * Reuses the existing fixed page fragments when they exist. It always creates new category
     * fragments, then swaps the adapter's whole page list.
     */
    fun updateFragments() {
        try {
            val sortedFormalIds = ArrayList<Int>()
            val list = UserCenter.preferenceList
            if (list != null) {
                // Keeps only the Int entries of the preference list. A null list gives no category
                // pages.
                sortedFormalIds.addAll(list.filterIsInstance<Int>())
            }
            // category 1801 gets no tab of its own
            sortedFormalIds.apply {
                val id = 1801
                // Kotlin's remove on a list of Int removes the element, not the index. Only its
                // first occurrence is removed.
                remove(id)
            }
            val formalCategories = categoryFilter.getCategoriesByIds(
                sortedFormalIds
            )
            // categories is replaced before the fragments are built, so getCategory and the show
            // logs already see the new order.
            categories.clear()
            categories.addAll(formalCategories)
            val fragments = ArrayList<Fragment>()
            val childFragments = childFragmentManager.fragments
            var activityRecommendFragment: Fragment? = null
            var popularFragment: Fragment? = null
            var topicFragment: Fragment? = null
            var latestFragment: Fragment? = null
            // If a type appears more than once, the last match in the loop is the one kept.
            for (fragment in childFragments) {
                if (fragment != null) {
                    if (fragment is FollowNewsFragment) {
                        activityRecommendFragment = fragment
                    }
                    if (fragment is ForYouFragment) {
                        popularFragment = fragment
                    }
                    if (fragment is TopicNewsFragment) {
                        topicFragment = fragment
                    }
                    if (fragment is LatestNewsFragment) {
                        latestFragment = fragment
                    }
                }
            }
            // Takes the reused fixed fragments out of the list returned by
            // childFragmentManager.fragments.
            fun doRemove(f: Fragment) {
                childFragmentManager.fragments.remove(f)
            }
            (activityRecommendFragment as? FollowNewsFragment)?.also {
                doRemove(it)
            }
            (popularFragment as? ForYouFragment)?.also {
                doRemove(it)
            }
            (topicFragment as? TopicNewsFragment)?.also {
                doRemove(it)
            }
            (latestFragment as? LatestNewsFragment)?.also {
                doRemove(it)
            }

            // The order of these adds sets the pager positions: 0 is Following, 1 is For You, 2 is
            // Topic when present, then Latest.
            var result = activityRecommendFragment ?: FollowNewsFragment()
            fragments.add(result as FollowNewsFragment)

            result = popularFragment ?: ForYouFragment()
            fragments.add(result as ForYouFragment)

            if (isTopicTab()) {
                result = topicFragment ?: TopicNewsFragment()
                fragments.add(result as TopicNewsFragment)
            }

            result = latestFragment ?: LatestNewsFragment()
            fragments.add(result as LatestNewsFragment)

            // Each category gets a new PreferenceNewsFragment. An existing one with the same
            // category name is taken out of the list, not reused.
            formalCategories.forEach { category ->
                var existing: Fragment? = null
                for (fragment in childFragmentManager.fragments) {
                    if (fragment is PreferenceNewsFragment && fragment.category?.name == category.name) {
                        existing = fragment
                        break
                    }
                }
                (existing as? PreferenceNewsFragment)?.also {
                    childFragmentManager.fragments.remove(it)
                }
                val recommendFragment = PreferenceNewsFragment().apply {
                    this.category = category
                    // hasHeader is set to false on every category page built here.
                    hasHeader = false
                }
                fragments.add(recommendFragment)
            }

            // Replaces the adapter's entire page list and notifies the adapter with
            // notifyDataSetChanged.
            pagerAdapter?.let {
                it.fragments.clear()
                it.fragments.addAll(fragments)
                it.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Exceptions are logged under the "updateFragments" tag and not rethrown.
            ErrorLogger.logError("updateFragments", e)
        }
    }

    /**
     * Loads more or reloads on the current page: For You loads more smoothly, the topic page loads
     * more, Latest and Following load data, and category pages refresh.
     */
    private fun loadCurrentTab() {
        binding?.apply {
            try {
                // Does nothing once the fragment is detached from its context.
                if (this@HomeFragment.context != null) {
                    when (pager.currentItem) {
                        0 -> getLocalNewsFragment()?.loadData()
                        1 -> getForYouFragment()?.smoothLoadMore()
                        2 -> if (isTopicTab()) getTopicFragment()?.doLoadMore() else getLatestFragment()?.loadData()
                        3 -> if (isTopicTab()) getLatestFragment()?.loadData() else getCategoryFragment(
                            pager.currentItem
                        )?.refresh()
                        else -> getCategoryFragment(pager.currentItem)?.refresh()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the mediator and dropping the adapter release the tab and pager links to the
        // destroyed view. initViews creates new ones for the next view.
        tabMediator?.detach()
        tabMediator = null
        binding?.pager?.adapter = null
    }

    /**
     * True when the current page's tracker has not yet sent its refresh event. A missing fragment,
     * a missing tracker or an exception gives false. The inner return false leaves the whole
     * method, because let is inline.
     */
    fun hasCurrentContent(): Boolean {
        return binding?.let { safeBinding ->
            try {
                when (safeBinding.pager.currentItem) {
                    0 -> {
                        val fragment = getLocalNewsFragment() ?: return false
                        !(fragment.loadMoreController?.refreshEventSent ?: return false)
                    }

                    1 -> {
                        val fragment = getForYouFragment() ?: return false
                        !(fragment.exposureTracker?.refreshEventSent ?: return false)
                    }

                    2 -> {
                        if (isTopicTab()) {
                            val fragment = getTopicFragment() ?: return false
                            !(fragment.exposureTracker?.refreshEventSent ?: return false)
                        } else {
                            val fragment = getLatestFragment() ?: return false
                            !(fragment.scrollListener?.refreshEventSent ?: return false)
                        }
                    }

                    3 -> {
                        if (isTopicTab()) {
                            val fragment = getLatestFragment() ?: return false
                            !(fragment.scrollListener?.refreshEventSent ?: return false)
                        } else {
                            val fragment =
                                getCategoryFragment(safeBinding.pager.currentItem) ?: return false
                            !(fragment.scrollListener?.refreshEventSent ?: return false)
                        }
                    }

                    else -> {
                        val fragment =
                            getCategoryFragment(safeBinding.pager.currentItem) ?: return false
                        !(fragment.scrollListener?.refreshEventSent ?: return false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        } ?: false
    }

    /**
     * Called when the home tab is hidden. It dismisses the tip, reports the current page's stay,
     * clears its tracking flag, then stops its timer. It undoes markCurrentTabRefreshed and
     * refreshCurrentTab.
     */
    fun resetCurrentTab() {
        tipPopup?.dismiss()
        when (currentTab) {
            0 -> {
                getLocalNewsFragment()?.apply {
                    reportFollowingStay()
                    shouldTrack = false
                }
            }
            1 -> {
                getForYouFragment()?.apply {
                    reportExposure()
                    exposureShowing = false
                }
            }
            2 -> {
                if (isTopicTab()) {
                    getTopicFragment()?.apply {
                        reportStayDuration()
                        reportPending = false
                    }
                } else {
                    getLatestFragment()?.apply {
                        reportStayDuration()
                        hasShownHint = false
                    }
                }
            }
            3 -> {
                if (isTopicTab()) {
                    getLatestFragment()?.apply {
                        reportStayDuration()
                        hasShownHint = false
                    }
                } else {
                    getCategoryFragment(currentTab)?.apply {
                        trackStayDuration()
                        shouldReportStay = false
                    }
                }
            }
            else -> {
                getCategoryFragment(currentTab)?.apply {
                    trackStayDuration()
                    shouldReportStay = false
                }
            }
        }
        // The second pass stops each page's timer only after the stay has been reported in the
        // first pass.
        when (currentTab) {
            0 -> getLocalNewsFragment()?.stopDurationTimer()
            1 -> getForYouFragment()?.exposureTracker?.reportVisibleDuration()
            2 -> {
                if (isTopicTab()) {
                    getTopicFragment()?.stopShowTimer()
                } else {
                    getLatestFragment()?.reportShowDuration()
                }
            }
            3 -> {
                if (isTopicTab()) {
                    getLatestFragment()?.reportShowDuration()
                } else {
                    getCategoryFragment(currentTab)?.stopTimer()
                }
            }
            else -> getCategoryFragment(currentTab)?.stopTimer()
        }
    }

    /**
     * Records now as the page's resume time and sets its tracking flag. Each page type keeps these
     * under its own field names.
     */
    private fun markCurrentTabRefreshed(shouldRefresh: Boolean) {
        when (currentTab) {
            0 -> {
                getLocalNewsFragment()?.apply {
                    resumeTimeMillis = System.currentTimeMillis()
                    shouldTrack = shouldRefresh
                }
            }
            1 -> {
                getForYouFragment()?.apply {
                    resumeTimeMillis = System.currentTimeMillis()
                    exposureShowing = shouldRefresh
                }
            }
            2 -> {
                if (isTopicTab()) {
                    getTopicFragment()?.apply {
                        resumeTime = System.currentTimeMillis()
                        reportPending = shouldRefresh
                    }
                } else {
                    getLatestFragment()?.apply {
                        lastResumeTime = System.currentTimeMillis()
                        hasShownHint = shouldRefresh
                    }
                }
            }
            3 -> {
                if (isTopicTab()) {
                    getLatestFragment()?.apply {
                        lastResumeTime = System.currentTimeMillis()
                        hasShownHint = shouldRefresh
                    }
                } else {
                    getCategoryFragment(currentTab)?.apply {
                        resumeTime = System.currentTimeMillis()
                        shouldReportStay = shouldRefresh
                    }
                }
            }
            else -> {
                getCategoryFragment(currentTab)?.apply {
                    resumeTime = System.currentTimeMillis()
                    shouldReportStay = shouldRefresh
                }
            }
        }
    }

    /**
     * Called when the home tab is shown. It starts the current page's show timer, or for For You
     * reports visible items, then runs the queued actions.
     */
    fun refreshCurrentTab() {
        when (currentTab) {
            0 -> getLocalNewsFragment()?.startDurationTimer()
            1 -> getForYouFragment()?.reportVisibleItems()
            2 -> {
                if (isTopicTab()) {
                    getTopicFragment()?.startShowTimer()
                } else {
                    getLatestFragment()?.startShowTimer()
                }
            }
            3 -> {
                if (isTopicTab()) {
                    getLatestFragment()?.startShowTimer()
                } else {
                    getCategoryFragment(currentTab)?.startTimer()
                }
            }
            else -> getCategoryFragment(currentTab)?.startTimer()
        }
        // Runs queued actions until the queue is empty, including any action added while the queue
        // is being drained.
        while (pendingActions.isNotEmpty()) {
            pendingActions.poll()?.invoke()
        }
    }

    /**
     * For the Following, For You and topic pages this asks whether the list can scroll up. For the
     * latest and category pages it answers with isRefreshing instead. A missing view, context or
     * fragment gives false.
     */
    fun canScrollUp(): Boolean {
        return binding?.let { safeBinding ->
            try {
                // The returns inside exit the method. The trailing false is reached only when
                // context is null.
                context?.run {
                    when (safeBinding.pager.currentItem) {
                        0 -> {
                            return getLocalNewsFragment()?.binding?.swipeRefresh?.canScrollUp()
                                ?: false
                        }
                        1 -> {
                            return getForYouFragment()?.binding?.refreshLayout?.canScrollUp() ?: false
                        }
                        2 -> {
                            return if (isTopicTab()) {
                                getTopicFragment()?.binding?.swipeRefresh?.canScrollUp() ?: false
                            } else {
                                getLatestFragment()?.isRefreshing() ?: false
                            }
                        }
                        3 -> {
                            return if (isTopicTab()) {
                                getLatestFragment()?.isRefreshing() ?: false
                            } else {
                                getCategoryFragment(safeBinding.pager.currentItem)?.isRefreshing()
                                    ?: false
                            }
                        }
                        else -> {
                            return getCategoryFragment(safeBinding.pager.currentItem)?.isRefreshing()
                                ?: false
                        }
                    }
                }
                false
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } ?: false
    }

    /** The election country of the signed-in user (AuthModel.electionFlag), null when there is none. */
    private fun getUserCountry(): String? = try {
        JsonConverter.getGson().fromJson(MMKV.defaultMMKV().decodeString("key_auth_model") ?: "", AuthModel::class.java)
            ?.electionFlag?.ifEmpty { null }
    } catch (e: Exception) {
        null
    }

    /** The vote entry shows only where an election runs. */
    private fun isVoteEnabled() = getUserCountry() != null

    private fun updateVoteEntry() {
        binding?.apply {
            // Visibility follows isVoteEnabled each time a location, country or user event
            // arrives.
            voteContent.isVisible = isVoteEnabled()
            // Only "US" maps to an animation. Any other country leaves the animation as it was.
            getUserCountry()?.let {
                when (it) {
                    "US" -> R.raw.us_vote
                    else -> null
                }
            }?.let {
                voteLottie.setAnimation(it)
            }
        }
    }

    /**
     * Logs the show event for the current page. Category positions expect currentTab - tabOffset
     * to be a valid categories index.
     */
    fun reportTabShown() {
        if (currentTab == 0) {
            // the Following tab logs no show event
            return
        } else if (currentTab == 1) {
            UpEventUtils.logEvent2("Home_Foryou_Show")
        } else if (currentTab == 2) {
            if (isTopicTab()) {
                UpEventUtils.logEvent2("Home_Topic_Show")
            } else {
                UpEventUtils.logEvent2("Home_Headlines_Show")
            }
        } else if (currentTab == 3) {
            if (isTopicTab()) {
                UpEventUtils.logEvent2("Home_Headlines_Show")
            } else {
                // Without a topic, position 3 is the first category, so index 0 is used here.
                UpEventUtils.logEvent2("Home_${categories[0].name}_Show")
            }
        } else {
            UpEventUtils.logEvent2("Home_${categories[currentTab - tabOffset].name}_Show")
        }
    }

    /**
     * The red dot on the add button stays visible until the stored click flag is true. A read
     * failure keeps it visible.
     */
    private fun updateTipVisibility() {
        val hasClicked = try {
            MMKV.defaultMMKV().decodeBool(addActionKey, false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        binding?.apply {
            ivRedDot.isVisible = !hasClicked
        }
    }

    /**
     * Returns the first child fragment of this type, or null when none exists. A page the pager
     * has not created yet is not found.
     */
    internal fun getLocalNewsFragment(): FollowNewsFragment? =
        childFragmentManager.fragments.filter { it is FollowNewsFragment }.let {
            if (it.isNotEmpty()) {
                val result = it[0]
                result as FollowNewsFragment
            } else {
                null
            }
        }

    internal fun getForYouFragment(): ForYouFragment? =
        childFragmentManager.fragments.filter { it is ForYouFragment }.let {
            if (it.isNotEmpty()) {
                val result = it[0]
                result as ForYouFragment
            } else {
                null
            }
        }

    internal fun getTopicFragment(): TopicNewsFragment? =
        childFragmentManager.fragments.filter { it is TopicNewsFragment }.let {
            if (it.isNotEmpty()) {
                val result = it[0]
                result as TopicNewsFragment
            } else {
                null
            }
        }

    internal fun getLatestFragment(): LatestNewsFragment? =
        childFragmentManager.fragments.filter {
            it is LatestNewsFragment
        }.let {
            if (it.isNotEmpty()) {
                val result = it[0]
                result as LatestNewsFragment
            } else {
                null
            }
        }

    /**
     * Picks a category page by its offset among the PreferenceNewsFragment children, in the order
     * the fragment manager lists them. For example, with tabOffset 3, position 5 takes the third
     * one, provided more than 2 exist.
     */
    private fun getCategoryFragment(position: Int): PreferenceNewsFragment? =
        childFragmentManager.fragments.filter { it is PreferenceNewsFragment }.let {
            if (it.isNotEmpty() && it.size > position - tabOffset) {
                val result = it[position - tabOffset]
                result as PreferenceNewsFragment
            } else {
                null
            }
        }

    /**
     * Returns the category at position - tabOffset. Fixed pages and out-of-range positions give
     * null. For example, with tabOffset 4, position 2 gives -2 and so null.
     */
    fun getCategory(position: Int): NewsCategory? {
        var category: NewsCategory? = null
        try {
            val index = position - tabOffset
            if (index >= 0 && index < categories.size) {
                category = categories[index]
            }
        } catch (e: Throwable) {
        }
        return category
    }

    /**
     * Click action for the history-of-today header and popup. It opens the history news when one
     * exists, then clears the tip and logs a click.
     */
    private inner class HistoryDateClickAction(private val historyNews: News?) : () -> Unit {
        override fun invoke() {
            try {
                // With history news that news opens (app.home.HistoryDateClickAction, the page's
                // history link); without it nothing opens, as the app has no page of its own for
                // the day.
                if (historyNews != null) {
                    app.home.HistoryDateClickAction(this@HomeFragment, historyNews)()
                }
                // The tip and its red dot are cleared whether or not history news was opened.
                tipPopup?.dismiss()
                binding?.vRedDotHistoryToday?.visibility = View.GONE
                // Fixed pages have no category, so the name is empty and the event becomes
                // "Home_Headlines". For example, on a "Sports" category page the event is
                // "Home_Sports_TopNews_History_Click".
                val curTabName = getCategory(currentTab)?.name ?: ""
                val eventName = "Home_$curTabName".let {
                    when (it) {
                        "Home_" -> "Home_Headlines"
                        else -> it
                    }
                }
                UpEventUtils.logEvent2(
                    "${eventName}_TopNews_History_Click"
                )
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
