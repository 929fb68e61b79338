/*
 * Screen for managing followed cities: it shows the current location, a followed list, and a
 * history list padded with recommended cities, and moves cities between the two lists through the
 * adapters' callbacks. loadFollowCities at the end of init feeds followCities, whose pair seeds
 * both adapters. Later edits stay inside the adapters until onPause diffs the followed adapter's
 * cities against its cityBackup and sends the additions and removals to syncCities. The loading
 * value decides whether the screen closes or shows a failure toast.
 */
package com.telrenia.android.localnews.ui.settings

import adapter.CityListAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.BaseBindingActivity
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import databinding.ActivityLocalFollowCitySettingsBinding
import decor.GridDividerDecoration
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import location.CityLocator
import location.buildCityList
import app.deeplink.UpEventUtils
import app.deeplink.dpToPx
import app.deeplink.onClick
import app.deeplink.showToast
import app.settings.LocalDalroVioViewModel
import kotlin.math.min

class LocalDalroVioSettingsActivity : BaseBindingActivity<ActivityLocalFollowCitySettingsBinding>() {

    val viewModel: LocalDalroVioViewModel by viewModels()

    /**
     * Each adapter's callback touches the other adapter, so both are nullable and assigned inside
     * init.
     */
    var followedAdapter: CityListAdapter? = null
    var historyAdapter: CityListAdapter? = null

    // 推荐城市列表
    val recommendedCities = mutableListOf<DalroVioListItem>()

    override fun init() {
        setToolbarTitle(getString(R.string.App_Manage_City))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        // 顶部“当前位置”：展示当前城市
        binding.tvCurCityName.text = CityLocator.getDisplayCityName()

        // 初始化推荐城市列表
        buildCityList("", "", 0.0, 0.0, "").map {
            // Entries without a city name are skipped. Each kept entry is flagged isRecommend so
            // onPause never reports it as a removal. map is used only for its side effects.
            if (!TextUtils.isEmpty(it.cityName)) {
                recommendedCities.add(DalroVioListItem(it.serviceCityId, it.cityName, HashMap(), 0L).apply {
                    postalCode = it.postalCode
                    adminCode = it.adminCode
                    isRecommend = true
                })
            }
        }

        // 已关注的城市列表
        followedAdapter = CityListAdapter(this, false) { city, isFollowed ->
            if (isFollowed) {
                // isFollowed true means the city leaves the followed list: it is added to history
                // as unfollowed and the history section is shown. The emptiness check reads the
                // followed adapter's list as it stands after the callback.
                binding.history.visibility = View.VISIBLE
                binding.followedHistoryCity.visibility = View.VISIBLE

                historyAdapter?.apply {
                    addCity(city, false)
                    followedAdapter?.let { followed ->
                        if (followed.cities.isEmpty()) {
                            binding.dalroVio.visibility = View.GONE
                            binding.followTitle.visibility = View.GONE
                        }
                        // 刷新历史记录和推荐
                        refreshRecommendations(followed.cities, getFollowedCities())
                    }
                }
            } else {
                // 切换到该城市的标签页并关闭页面
                val event = ManageCityTabSwitchEvent(city.id)
                // Tapping a city otherwise posts the tab switch only when a bus exists, but finish
                // runs in either case.
                val bus = EventBusHolder.instance.value
                if (bus != null) {
                    bus.eventFlows(false).post(ManageCityTabSwitchEvent::class.java.name, event)
                }
                finish()
            }
        }
        binding.dalroVio.layoutManager = LinearLayoutManager(this)
        // 1dp divider in colour c3, inset 16dp on both sides. The history list below uses the same
        // setup.
        binding.dalroVio.addItemDecoration(GridDividerDecoration(this, dpToPx(1).toInt(), ContextCompat.getColor(this, R.color.c3)).apply {
            leftInset = dpToPx(16f).toInt()
            rightInset = dpToPx(16f).toInt()
        })
        binding.dalroVio.adapter = followedAdapter

        // 用户触发关注时刷新已关注列表和历史记录列表，更新推荐
        historyAdapter = CityListAdapter(this, true) { city, _ ->
            binding.dalroVio.visibility = View.VISIBLE
            binding.followTitle.visibility = View.VISIBLE

            followedAdapter?.apply {
                addCity(city, true)
                historyAdapter?.let { history ->
                    // 刷新历史记录和推荐
                    refreshRecommendations(cities, history.getFollowedCities())
                    // The check runs after refreshRecommendations has appended recommendations, so
                    // history stays visible while any unused recommendation remains.
                    if (history.cities.isEmpty()) {
                        binding.history.visibility = View.GONE
                        binding.followedHistoryCity.visibility = View.GONE
                    }
                }
            }
        }
        binding.followedHistoryCity.layoutManager = LinearLayoutManager(this)
        binding.followedHistoryCity.adapter = historyAdapter
        binding.followedHistoryCity.addItemDecoration(GridDividerDecoration(this, dpToPx(1).toInt(), ContextCompat.getColor(this, R.color.c3)).apply {
            leftInset = dpToPx(16f).toInt()
            rightInset = dpToPx(16f).toInt()
        })

        // first holds the followed cities and second the history cities. Both sections are hidden
        // or shown from the adapters' lists after the update.
        viewModel.followCities.observe(this) {
            followedAdapter?.setCities(it.first)
            if (followedAdapter?.cities?.isEmpty() == true) {
                binding.dalroVio.visibility = View.GONE
                binding.followTitle.visibility = View.GONE
            }

            refreshRecommendations(it.first, it.second)
            historyAdapter?.apply {
                if (cities.isEmpty()) {
                    binding.history.visibility = View.GONE
                    binding.followedHistoryCity.visibility = View.GONE
                } else {
                    binding.history.visibility = View.VISIBLE
                    binding.followedHistoryCity.visibility = View.VISIBLE
                }
            }
        }

        // Null is ignored. True closes the screen, and false only shows the failure toast.
        viewModel.loading.observe(this) {
            if (it != null) {
                if (it)
                    finish()
                else
                    showToast(R.string.App_Preference_Failed_Content)
            }
        }

        binding.actionSearch.onClick {
            UpEventUtils.logEvent("ManageCities_Search")
            // Request code 6. Any result from the search screen closes this one through
            // cityPickerLauncher.
            cityPickerLauncher.launch(CitySearchActivity.createIntent(this@LocalDalroVioSettingsActivity, 6))
        }

        viewModel.loadFollowCities()
    }

    override fun onPause() {
        super.onPause()
        // Either adapter's changed flag triggers the diff, but only the followed adapter's cities
        // and cityBackup are compared, using isSameCity. Example: backup [A, B], current [B, C]
        // gives add [C] and del [A], and A is dropped from del if it isRecommend.
        if (followedAdapter?.changed == true || historyAdapter?.changed == true) {
            followedAdapter?.let { adapter ->
                // 本次新加入关注列表的城市
                val addCities = adapter.cities.filter { city ->
                    !adapter.cityBackup.any { city.isSameCity(it.id, it.name) }
                }
                // 本次从关注列表移除的城市（不含推荐城市）
                val delCities = adapter.cityBackup.filter { city ->
                    !adapter.cities.any { it.isSameCity(city.id, city.name) }
                }.filter { !it.isRecommend }

                // No sync happens when edits cancel out, such as a city unfollowed and then
                // followed again.
                if (addCities.isNotEmpty() || delCities.isNotEmpty()) {
                    viewModel.syncCities(addCities, delCities)
                }
            }
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityLocalFollowCitySettingsBinding {
        return ActivityLocalFollowCitySettingsBinding.inflate(layoutInflater, parent, false)
    }

    override fun setupViews() {
        binding.llLocation.onClick {
            LocationActivity.start(this, 7)
        }

        // 位置变更后更新顶部“当前位置”显示
        val bus = EventBusHolder.instance.value
        // Runs on Main.immediate. Only events with code 0 refresh the displayed city name.
        bus.observe(this, LocationEvent::class.java.name, Dispatchers.Main.immediate, false) { event: LocationEvent ->
            if (event.code == 0) {
                binding.tvCurCityName.text = CityLocator.getDisplayCityName()
            }
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. The result code is ignored.
     */
    private val cityPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finish()
    }

    // 取出既未关注也不在历史记录中的推荐城市（最多 10 个），拼接在历史记录之后展示。
    private fun refreshRecommendations(followed: List<DalroVioListItem>, history: List<DalroVioListItem>) {
        // Uses `in`, so matching relies on DalroVioListItem equality, not isSameCity as in
        // onPause.
        val historyRecommended = recommendedCities.filter { it !in followed && it !in history }
        // At most 10 recommendations are kept, in list order. Example: 14 recommended, 3 followed
        // and 2 in history leaves 9, and all 9 are shown. If 12 were left, only the first 10 would
        // be shown.
        val newCities = if (historyRecommended.isNotEmpty())
            historyRecommended.subList(0, min(historyRecommended.size, 10)) else mutableListOf()

        // Real history comes first, then recommendations. setCities replaces the history adapter's
        // whole list.
        val updatedHistory = mutableListOf<DalroVioListItem>()
        updatedHistory.addAll(history)
        updatedHistory.addAll(newCities)

        historyAdapter?.setCities(updatedHistory)
    }

    companion object Navigator {
        fun start(context: Context, from: Int?) {
            context.startActivity(Intent(context, LocalDalroVioSettingsActivity::class.java).apply {
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The
                // source code is stored under INTENT_KEY_FROM only when non-null.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (from != null) putExtra("INTENT_KEY_FROM", from)
            })
        }
    }
}
