/*
 * Shows one coupon category as a two-column grid, with pull-to-refresh, paging and empty or
 * no-network placeholders. initViews builds the adapter and list, asks refresher for the first
 * page and observes refresher.couponData. Each emission decides which of the list, empty view or
 * no-network view is visible, then clears the spinner and the loading flag. Later pages are
 * requested by the ForyouExposureTracker scroll listener. Pull-to-refresh, retry and network
 * return all go through scheduleRefresh, which posts to a main-thread handler backed by
 * DelayedMessageHandler.
 */
package app.feed

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import databinding.FragmentConsumeCategoryBinding
import app.deeplink.CoroutineScopes
import app.deeplink.ViewUtils
import eventbus.EventBusHolder
import adapter.CouponAdapter
import adapter.ForyouExposureTracker
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.ConsumeModel
import com.telrenia.android.localnews.network.rsp.ConsumeCategory
import com.telrenia.android.localnews.network.rsp.CouponModel
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import localnews.ui.EmptyView
import localnews.ui.NoNetworkView
import localnews.ui.GridItemDecoration
import java.util.LinkedList

class ConsumeCategoryFragment : BaseFragment<FragmentConsumeCategoryBinding>() {
    /**
     * Reset to false on every couponData emission.
     */
    var loading = false
    /**
     * Built only when null, so one tracker serves this fragment instance even if initViews runs
     * again.
     */
    var listLoader: ForyouExposureTracker? = null
    var category: ConsumeCategory? = null
    var adapter: CouponAdapter? = null
    var noNetworkView: NoNetworkView? = null
    var emptyView: EmptyView? = null
    val refresher = CategoryRefresher()
    /**
     * Each scheduleRefresh call appends 1, even when pending handler messages have been collapsed
     * into one.
     */
    val taskQueue = LinkedList<Int>()
    /**
     * Runs on the main looper, and its messages are handled by DelayedMessageHandler bound to this
     * fragment.
     */
    val handler = Handler(Looper.getMainLooper(), DelayedMessageHandler(this, 0))

    override fun createBinding(): FragmentConsumeCategoryBinding {
        return FragmentConsumeCategoryBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // 初始化点击监听器（防重复点击）
        adapter = CouponAdapter { _, data, _ ->
            if (!ViewUtils.isFastClick()) {
                if (data is CouponModel) {
                    val context = requireContext()
                    NewsLinkActivity.startWithUrl(context, "isBrowsermMde", data.jumpUrl, "Coupon")
                }
            }
        }

        binding?.list?.let {
            it.itemAnimator = null
            val m16 = ViewUtils.dpToPx(16).toInt()
            val m12 = ViewUtils.dpToPx(12).toInt()

            // 设置列表项间距
            it.addItemDecoration(GridItemDecoration(2, m12))
            it.adapter = adapter

            // Two columns, matching the decoration's count. CategorySpanSizeLookup widens the
            // header and footer rows to both.
            val layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            layoutManager.spanSizeLookup = CategorySpanSizeLookup(fragment = this)
            it.layoutManager = layoutManager


            if (listLoader == null) {
                // The lambda reads category and adapter at call time, so it sees their current
                // values rather than those at creation.
                listLoader = ForyouExposureTracker("getConponList", {
                    // When shouldDelayLoad is true, the next page is requested on the IO scope
                    // after 500 ms. Otherwise it is requested at once on the calling thread.
                    if (ViewUtils.shouldDelayLoad()) {
                        CoroutineScopes.ioScope.launch {
                            delay(500)
                            category?.let { currentCategory ->
                                adapter?.let { currentAdapter ->
                                    refresher.loadCoupons(currentCategory, currentAdapter.currentList, false)
                                }
                            }
                        }
                    } else {
                        category?.type
                        category?.let { currentCategory ->
                            adapter?.let { currentAdapter ->
                                refresher.loadCoupons(
                                    currentCategory,
                                    currentAdapter.currentList,
                                    false
                                )
                            }
                        }
                    }
                }, null)
                listLoader?.resetState()
            }
            listLoader?.let {
                // The tracker is itself a RecyclerView.OnScrollListener and is added to the list
                // here.
                it.let(listener@{ t: RecyclerView.OnScrollListener ->
                    binding?.list?.addOnScrollListener(t)
                    return@listener
                })

            }
        }

        // The first load starts from an empty list, and the spinner stays on until the observer
        // receives data.
        category?.let { refresher.loadCoupons(it, ArrayList(), true) }
        binding?.swipeRefresh?.isRefreshing = true

        refresher.couponData.observe(this, ForwardingObserver({ data: CategoryRefresher.CouponData? ->
            data?.let { liveData ->
                adapter?.let { adt ->
                    if (liveData.noNetWork) {
                        if (adt.currentList.isEmpty()) {
                            if (liveData.list.isEmpty()) {
                                // The no-network view is created once and attached to the root,
                                // and the list is hidden only at that moment.
                                if (noNetworkView == null) {
                                    val context = requireContext()
                                    noNetworkView = NoNetworkView(context).apply {
                                        attachTo(binding?.root)
                                        binding?.list?.visibility = View.GONE
                                    }

                                }
                                // Retry goes through scheduleRefresh, like pull-to-refresh.
                                noNetworkView?.setRetryListener { scheduleRefresh() }
                                emptyView?.visibility = View.GONE
                                noNetworkView?.visibility = View.VISIBLE

                            } else {
                                showList(liveData.list)
                            }

                        }
                    } else {
                        if (adt.currentList.isEmpty()) {
                            // With the network up and nothing shown, an empty result brings up the
                            // empty view, which is created on first need.
                            if (liveData.list.isEmpty()) {
                                noNetworkView?.visibility = View.GONE
                                if (emptyView != null) {
                                    emptyView?.visibility = View.VISIBLE
                                } else {
                                    val context = requireContext()
                                    emptyView =
                                        EmptyView(context).apply { attachTo(binding?.root ?: null) }
                                }
                                binding?.list?.visibility = View.GONE
                            } else {
                                showList(liveData.list)
                            }

                        } else {
                            // A later page came back empty. The last row is redrawn with an empty
                            // payload only when more than one row exists; for example, a count of
                            // 5 updates position 4.
                            if (liveData.list.isEmpty()) {
                                val count = adapter?.currentList?.size ?: 0
                                if (count > 1) {
                                    adapter?.notifyItemChanged(count - 1, "")
                                }
                            } else {
                                noNetworkView?.visibility = View.GONE
                                binding?.list?.visibility = View.VISIBLE
                                emptyView?.visibility = View.GONE
                                // submitList replaces the whole list, so a non-empty page emission
                                // must already contain the earlier rows.
                                adapter?.submitList(liveData.list)
                            }
                        }
                    }
                }
                // The spinner clears only for non-null emissions, while loading resets on every
                // emission, including null.
                binding?.swipeRefresh?.isRefreshing = false
            }
            loading = false
        }, 0))
    }

    override fun setupListeners() {

        // The back-to-top action starts hidden and fully transparent.
        binding?.actionTop?.visibility = View.GONE
        binding?.actionTop?.alpha = 0f

        binding?.swipeRefresh?.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(), R.color.c5
            )
        )

        binding?.swipeRefresh?.isRefreshing = true

        // 下拉刷新监听
        binding?.swipeRefresh?.setOnRefreshListener { scheduleRefresh() }

        // If EventBusHolder.instance.value is null, no network observer is registered.
        EventBusHolder.instance.value
            ?.observeEvent<NetworkChangeEvent>(this, NetworkChangeEvent::class.java.name, Dispatchers.Main.immediate, false) {
                // 如果状态就绪且当前网络可用
                if (this.ready) {
                    this.ready = false
                    if (it.isAvailable) scheduleRefresh()
                }
            }
    }

    /**
     * Hides both placeholders and shows the list before submitting data.
     */
    fun showList(data: List<ConsumeModel>) {
        noNetworkView?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        adapter?.submitList(data)
    }

    /**
     * 调度刷新操作
     */
    fun scheduleRefresh() {
        taskQueue.offer(1)
        // Removing pending what=1 messages before sending one means several quick calls produce a
        // single handler pass.
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping every message keeps DelayedMessageHandler from acting on this fragment after
        // destruction.
        handler.removeCallbacksAndMessages(null)
        adapter?.let {
            // Each couponList entry is a function that is invoked once here; an empty list does
            // nothing.
            for (item in it.couponList) {
                item.invoke()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        System.currentTimeMillis()
        // Rebinds every row on resume so that visible items redraw.
        adapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        const val DEFAULT_PAGE = 0

    }
}
