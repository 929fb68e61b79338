/*
 * Shows election schedule news. This is either the general calendar or, when the intent marks a
 * detail screen, the news for one schedule taken from ElectionScheduleDetailActivity. initViews
 * sets the detail flag, the source type and vm.detailSchedule before calling super.initViews.
 * First resume, refresh and network recovery then all call loadScheduleAndNews, passing a
 * specialId only in detail mode. The list observer switches between the loading, error and list
 * views, and an ElectionSubscriptionEvent on the event bus redraws the adapter.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.deeplink.UpEventUtils
import app.event.NewsListFragment
import callbacks.ScheduleNewsCallback
import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.deeplink.NetworkUtils

class ElectionScheduleFragment(fromTag: String = "calender_NewsList") : NewsListFragment(
    from = fromTag
) {

    companion object {
        const val DEFAULT_SOURCE = 0
    }

    private val vm by viewModels<ElectionViewModel>()
    private var isDetail = false
    private var sourceType: Int = DEFAULT_SOURCE

    override fun initViews() {
        // A missing activity and a missing extra both give the non-detail calendar mode.
        isDetail = activity?.intent?.getBooleanExtra("intent_schedule_detail", false) ?: false
        if (isDetail) {
            sourceTag = "election_schedule_detail"
        }
        activity?.let {
            // The source type comes from ElectionActivity's shared electionFrom or from the detail
            // activity's own sourceType; any other host falls back to 0.
            sourceType = when (it) {
                is ElectionActivity -> ElectionActivity.electionFrom
                is ElectionScheduleDetailActivity -> it.sourceType
                else -> DEFAULT_SOURCE
            }
            // This stays null unless the host is ElectionScheduleDetailActivity, and in detail
            // mode a null schedule means no load is started.
            vm.detailSchedule = (it as? ElectionScheduleDetailActivity)?.schedule
        }
        super.initViews()
    }

    override fun onFirstResume() {
        if (isDetail) {
            vm.detailSchedule?.let {
                vm.loadScheduleAndNews(sourceType, it.specialId)
            }
        } else {
            vm.loadScheduleAndNews(sourceType, null)
        }
    }

    override fun onRefresh() {
        if (isDetail) {
            vm.detailSchedule?.let {
                vm.loadScheduleAndNews(sourceType, it.specialId)
            }
        } else {
            vm.loadScheduleAndNews(sourceType, null)
        }
    }

    override fun onNetworkRestored() {
        // Drop the running load and start again from the first page.
        vm.scheduleJob?.cancel(null)
        vm.hasMoreSchedules = true
        vm.scheduleToken = ""
        if (isDetail) {
            vm.detailSchedule?.let {
                vm.loadScheduleAndNews(sourceType, it.specialId)
            }
        } else {
            vm.loadScheduleAndNews(sourceType, null)
        }
    }

    override fun getSourceName(): String {
        return vm.scheduleToken
    }

    override fun onResumed() {
        UpEventUtils.logEvent("Election_Calendar_Show")
    }

    override fun setupListeners() {
        val onSubscription: (ElectionSubscriptionEvent) -> Unit = { _ ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Redraw the list so it shows the new subscription state.
                newsAdapter?.notifyDataSetChanged()
            }
        }
        // Main.immediate runs the handler at once, without a redispatch, when the event already
        // arrives on the main thread.
        val dispatcher = Dispatchers.Main.immediate
        EventBusHolder.instance.get()
            .observeEvent(this, ElectionSubscriptionEvent::class.java.name, dispatcher, false, onSubscription)
        vm.scheduleNewsList.observe(this) {
            // The refresh state is read before it is cleared, so ScheduleNewsCallback knows
            // whether a pull-to-refresh triggered this update.
            val refreshing = binding?.refreshLayout?.isRefreshing ?: false
            binding?.refreshLayout?.setRefreshing(false)

            if (it.isNullOrEmpty()) {
                if (NetworkUtils.isNetworkAvailable(requireContext())) showLoadingView() else showErrorView()
            } else {
                showNewsList()
                newsAdapter?.showAds = true
                newsAdapter?.submitList(it, ScheduleNewsCallback(refreshing, this))
            }
        }
    }

}
