/*
 * Shows the local home screen: a header list of weather and local-service entries, and a
 * ViewPager2 with tabs whose position 0 is looked up as the local news page and whose later
 * positions are looked up as followed-city pages. loadData sets the loading flag and asks the view
 * model to refresh weather and the followed-city list. The followCitiesLiveData observer then
 * rebuilds the pager, clears loading and runs any pendingAction. cityFlagLiveData rebuilds the
 * header list. Event bus handlers reload data, refresh the visible page or jump to a city's tab.
 * resumeTime, set in onResume, is the start of the show time reported on pause and tab hide.
 */
package app.home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.home2.LocalNewsFragment as CityNewsFragment
import app.deeplink.MmkvStore
import app.deeplink.UpEventUtils
import app.deeplink.clickDelay
import app.deeplink.isRefreshingNow
import app.deeplink.setupViewPager
import app.dalrovio.DalroVioRepository
import adapter.FeedNewsAdapter
import app.foryou.LocalNewsFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.core.eventbus.DalroVioEvent
import com.telrenia.android.localnews.core.eventbus.LocationChooseEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.RefreshWeatherUnitEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.CommonMoreModel
import com.telrenia.android.localnews.model.LocalServiceModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionMenu
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.LocalDalroVioSettingsActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.tencent.mmkv.MMKV
import databinding.FragmentMainLocalBinding
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location.CityLocator
import eventbus.EventBusHolder

class LocalHomeFragment : BaseFragment<FragmentMainLocalBinding>() {

    /**
     * Page to restore whenever the pager is rebuilt; the ManageCityTabSwitchEvent handler sets it
     * to a city's position.
     */
    var currentTab = DEFAULT_INDEX
    /**
     * Blocks a second loadData until the followCitiesLiveData observer runs and resets it.
     */
    var loading = false
    /**
     * Runs once after the next followed-city emission, then is cleared.
     */
    var pendingAction: Runnable? = null
    /**
     * Followed cities minus the current service city; the city at index i has pager position i +
     * cityTabOffset.
     */
    val followedCities = ArrayList<DalroVioListItem>()
    /**
     * Position 0 is the home tab, so city pages start at 1.
     */
    val cityTabOffset = 1

    val viewModel = NewsViewModel()

    /**
     * Every header entry before it is cut down to eight, so code reading this sees entries the
     * header hides behind the "more" entry.
     */
    val localServices = ArrayList<LocalServiceModel>()
    /**
     * Epoch millis of the last onResume; reportPageDuration measures from here.
     */
    var resumeTime = 0L
    private var tabMediator: TabLayoutMediator? = null
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun createBinding(): FragmentMainLocalBinding {
        return FragmentMainLocalBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        updateLocationText()
    }

    override fun setupListeners() {
        binding?.apply {
            viewLocation.clickDelay {
                LocationActivity.start(requireActivity(), 1)
            }

            actionSearch.clickDelay {
                SearchActivity.launcher.start(activity, 1, null)
            }
            actionAdd.clickDelay {
                // Returns before requireContext, which would throw when the fragment is detached.
                activity ?: return@clickDelay

                LocalDalroVioSettingsActivity.start(requireContext(), null)
            }
        }

        // Each handler is tied to this fragment and runs on Main.immediate, so it can touch views
        // directly.
        EventBusHolder.get()
            ?.observeEvent(this, RefreshHomeEvent::class.java.name, Dispatchers.Main.immediate, false) { _: RefreshHomeEvent ->
                scrollToTop()
            }

        EventBusHolder.get()
            ?.observeEvent(this, RefreshWeatherUnitEvent::class.java.name, Dispatchers.Main.immediate, false) { _: RefreshWeatherUnitEvent ->
                loadData()
            }

        EventBusHolder.get()
            ?.observeEvent(this, DalroVioEvent::class.java.name, Dispatchers.Main.immediate, false) { _: DalroVioEvent ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // The pager's pages are keyed by position: its adapter is rebuilt, as for the
                    // fetched list, so that each followed city keeps its own page.
                    viewModel.followCitiesLiveData.value = DalroVioRepository.getCachedFollowCities()
                }
            }

        EventBusHolder.get()
            ?.observeEvent(this, LocationEvent::class.java.name, Dispatchers.Main.immediate, false) { event: LocationEvent ->
                if (event.code == 0) {
                    viewModel.localServices.clear()
                    try {
                        MMKV.defaultMMKV().removeValueForKey("key_local_service")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    MmkvStore.putArray("key_consume_category", listOf<Any>())
                    updateLocationText()
                    loadData()
                }
            }

        EventBusHolder.get()
            ?.observeEvent(this, RefreshUserEvent::class.java.name, Dispatchers.Main.immediate, false) { _: RefreshUserEvent ->
                updateLocationText()
                loadData()
            }

        EventBusHolder.get()
            ?.observeEvent(this, LocationChooseEvent::class.java.name, Dispatchers.Main.immediate, false) { event: LocationChooseEvent ->
                CityLocator.updateLocation(event.city2, false, true)
            }

        EventBusHolder.get()
            ?.observeEvent(this, ManageCityTabSwitchEvent::class.java.name, Dispatchers.Main.immediate, false) { event: ManageCityTabSwitchEvent ->
                var targetTabIndex = 0
                for ((index, city) in followedCities.withIndex()) {
                    if (city.id == event.cityId) {
                        targetTabIndex = index + cityTabOffset
                        currentTab = targetTabIndex
                        break
                    }
                }
                // requireActivity throws if the fragment is detached.
                if (!requireActivity().isFinishing) {
                    binding?.pager?.setCurrentItem(targetTabIndex, false)
                }
            }

        viewModel.cityFlagLiveData.observe(this) {
            val localNewsList = arrayListOf<NewsModel>()
            val localService = viewModel.loadLocalServices()
            val consumeCategories = viewModel.loadConsumeCategories()
            // A failed read or a failed parse leaves authModel null, so isUS is false.
            val authModel = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("key_auth_model")
                } catch (e: Exception) {
                    e.toString()
                    null
                } ?: ""
                JsonConverter.instance().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            // True only when electionFlag is exactly "US".
            val isUS = authModel?.electionFlag == "US"
            // Only the weather header is shown when there is nothing else for the header row
            val simpleWeatherHeader =
                localService == null && consumeCategories.isEmpty() && !isUS && viewModel.currentWeather != null && viewModel.extraWeatherInfos.isNotEmpty()

            consumeCategories.toString()
            if (simpleWeatherHeader) {
                localNewsList.add(
                    NewsModel.WeatherHeaderItem(
                        viewModel.currentWeather,
                        viewModel.extraWeatherInfos
                    )
                )
            } else {
                // Entries go in this order: weather, one entry for all consume categories
                // together, the election menu, then each local service.
                val items = ArrayList<LocalServiceModel>()
                viewModel.currentWeather?.let {
                    items.add(LocalServiceModel(it))
                }
                if (consumeCategories.isNotEmpty()) {
                    consumeCategories.toString()
                    items.add(LocalServiceModel(ConsumeCategory(0, "", 0)))
                }
                if (isUS) {
                    items.add(LocalServiceModel(ElectionMenu()))
                }
                if (localService != null) {
                    for (ls in localService) {
                        items.add(LocalServiceModel(ls))
                    }
                }
                localServices.clear()
                localServices.addAll(items)
                // More than eight entries: keep the first seven and append a "more" entry
                if (items.size > 8) {
                    // subList is a view, so the add below inserts into items at index 7.
                    val truncated = items.subList(0, 7)
                    truncated.add(LocalServiceModel(CommonMoreModel()))
                    localNewsList.add(NewsModel.LocalHeaderItem(truncated))
                } else {
                    localNewsList.add(NewsModel.LocalHeaderItem(items))
                }
            }

            val recyclerView = binding?.listWeatherAndService
            recyclerView?.apply {
                // A new adapter is created on every emission before the list is submitted.
                adapter = FeedNewsAdapter(requireContext(), HomeLocalServiceClickHandler(this@LocalHomeFragment), { _, _, _ -> })
            }
            (binding?.listWeatherAndService?.adapter as? FeedNewsAdapter)?.submitList(localNewsList)
            binding?.tvLocalServiceMore?.clickDelay(LocalServicesClick(this))
        }

        viewModel.followCitiesLiveData.observe(this) {
            binding?.apply {
                // Refreshes followedCities before the adapter is built, so the city list matches
                // the new pages.
                pager.setupViewPager()
                loadFollowedCities()

                val adapter = CityPagerAdapter(
                    this@LocalHomeFragment,
                    childFragmentManager,
                    viewLifecycleOwner.lifecycle
                )
                pager.adapter = adapter
                // The old mediator is detached before a new one is attached, so the old mediator
                // is no longer attached to the tab layout.
                tabMediator?.detach()
                tabMediator = TabLayoutMediator(tabLayout, pager) { _, _ ->
                }
                tabMediator?.attach()
                // Restores the saved page without animation.
                pager.setCurrentItem(currentTab, false)
                pager.offscreenPageLimit = 1
                // Unregisters the previous callback so only one listener stays registered across
                // rebuilds.
                pageCallback?.let { cb -> pager.unregisterOnPageChangeCallback(cb) }
                pager.registerOnPageChangeCallback(PageChangeListener(this@LocalHomeFragment).also { cb -> pageCallback = cb })
            }
            // The data round is done, so loadData may run again and any queued action runs now.
            loading = false
            pendingAction?.run()
            pendingAction = null
        }
        loadData()
    }

    fun reportPageDuration() {
        // Reports the interval from resumeTime to now under "Local", plus the home tab's title
        // show times.
        UpEventUtils.reportShowTimes(
            resumeTime,
            System.currentTimeMillis(),
            "Local"
        )
        getHomeTabFragment()?.scrollListener?.reportTitleShowTimes("Local")
    }

    /**
     * Only gates the extra tracking in refreshCurrentTab and the report in onPause;
     * refreshCurrentTab resets it.
     */
    var pendingRefresh = false

    // What the main screen calls this page by.
    var eventReport = false
    /**
     * Another name for resumeTime; reading or writing one changes the other.
     */
    var showTime: Long
        get() = resumeTime
        set(value) { resumeTime = value }
    val viewBinding get() = binding
    val currentPosition get() = currentTab
    fun localNewsFragment() = getHomeTabFragment()
    fun cityFragment(position: Int) = getServicesTabFragment(position)
    fun onTabHide() = refreshCurrentTab()
    /**
     * The inverse of isRefreshing.
     */
    fun isAtTop() = !isRefreshing()
    /**
     * Reloads the visible page, not only its scroll position.
     */
    fun refresh() = scrollToTop()

    fun refreshCurrentTab() {
        // Duration is reported on every call; the per-tab tracking below runs only when
        // pendingRefresh is set.
        reportPageDuration()
        if (pendingRefresh) {
            // Page 0 stops the home fragment's tracking; any other page records the follow
            // duration of that city page.
            if (currentTab == 0) {
                getHomeTabFragment()?.stopTracking()
            } else {
                getServicesTabFragment(currentTab)?.recordFollowDuration()
            }
        }
        pendingRefresh = false
    }

    /**
     * Returns the fragment at position 0 only if it is a LocalNewsFragment, otherwise null.
     */
    fun getHomeTabFragment(): LocalNewsFragment? {
        val frag = findFragmentAt(0)
        return if (frag is LocalNewsFragment) frag else null
    }

    /**
     * Returns the fragment at the given position only if it is a city news page, otherwise null.
     */
    fun getServicesTabFragment(position: Int): CityNewsFragment? {
        val frag = findFragmentAt(position)
        return if (frag is CityNewsFragment) frag else null
    }

    /**
     * True only when the view and context exist and the visible page's swipe refresh is
     * refreshing; a missing page, missing binding or thrown exception yields false.
     */
    fun isRefreshing(): Boolean {
        binding?.let {
            try {
                if (context != null) {
                    return if (it.pager.currentItem == 0) {
                        getHomeTabFragment()?.binding?.swipeRefresh?.isRefreshingNow() == true
                    } else {
                        getServicesTabFragment(it.pager.currentItem)?.binding?.swipeRefresh?.isRefreshingNow() == true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun scrollToTop() {
        binding?.run {
            try {
                // Page 0 requests data with 0; a city page enqueues a refresh with 0.
                if (pager.currentItem == 0) {
                    getHomeTabFragment()?.requestData(0)
                } else {
                    getServicesTabFragment(pager.currentItem)?.enqueueRefresh(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.toString()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Duration is reported on pause only when pendingRefresh is set.
        if (pendingRefresh) {
            reportPageDuration()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the show-time interval that reportPageDuration closes.
        resumeTime = System.currentTimeMillis()
    }

    // Pages of the ViewPager2 adapter are tagged "f" + position
    fun findFragmentAt(pos: Int): Fragment? {
        // Returns null for a position whose page has not been created or has been removed.
        return childFragmentManager.findFragmentByTag("f" + pos)
    }

    fun loadData() {
        // A call made while a refresh is still running is dropped, not queued.
        if (loading) {
            return
        }
        loading = true
        // Both requests return results through view model LiveData observed in setupListeners.
        viewModel.refreshWeather()
        viewModel.refreshDalroVioList()
    }

    fun updateLocationText() {
        // Shows the city name from CityLocator in the location label.
        binding?.tvLocation?.text = CityLocator.getDisplayCityName()
    }

    fun loadFollowedCities() {
        followedCities.clear()
        val cities = DalroVioRepository.cities()
        // Drops the followed city that matches the current service city by id and name, so it gets
        // no tab of its own.
        cities.removeIf { city: DalroVioListItem ->
            city.isSameCity(
                CityLocator.getServiceCityId(),
                CityLocator.getDisplayCityName()
            )
        }
        followedCities.addAll(cities)
        // Hides the tab area when no other followed city is left.
        binding?.clTabContent?.visibility = if (followedCities.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Position of the home tab, the starting page.
         */
        const val DEFAULT_INDEX = 0
    }
}
