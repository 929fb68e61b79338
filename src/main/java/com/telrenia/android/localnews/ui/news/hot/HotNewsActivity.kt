/*
 * Shows the top-news screen. It builds a list from the view model's news, inserts ad slots and a
 * footer, and routes row clicks to the news detail or media detail screens. init sets up the
 * toolbar, the divider decoration and the adapter, then asks for the first load. setupViews
 * observes the view model's LiveData and switches between the list and a lazily created no-network
 * view. It also wires pull-to-refresh, load-more, and a network event that reloads after an empty
 * result. A delayed message logs a show event only if the screen survives for one second.
 */
package com.telrenia.android.localnews.ui.news.hot

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import androidx.lifecycle.lifecycleScope
import app.newsdetail2.NewsDetailNavigator
import ui.news.hot.HotNewsViewModel
import ui.news.hot.ScrollToTopTask
import localnews.ui.NoNetworkView
import databinding.HotNewsBinding
import app.event.AnalyticsEvent
import app.event.BaseBindingActivity
import eventbus.observeEvent
import androidx.viewbinding.ViewBinding
import adapter.LoadMoreScrollListener
import adapter.TopNewsAdapter
import decor.GridDividerDecoration
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils

class HotNewsActivity : BaseBindingActivity<HotNewsBinding>() {
    companion object {
        /** The starter for Java callers, HotNewsActivity.launcher.start(...). */
        @JvmField
        val launcher = this

        fun start(activity: Activity?, from: String?) {
            val intent = Intent(activity, HotNewsActivity::class.java)
            // The "from" extra is read back in init and logged with Sum_TopHotNews_Show; a missing
            // extra is logged as an empty string.
            intent.putExtra("from", from)
            activity?.startActivity(intent)
        }

        fun launch(activity: Activity?, from: String?) = start(activity, from)
    }

    val viewModel: HotNewsViewModel by viewModels()
    private var adapter: TopNewsAdapter? = null
    var emptyStateView: NoNetworkView? = null
    /** Set while the no-network view shows, so the first restored network reloads the list. */
    var guideShown = false
    private var loadMoreListener: LoadMoreScrollListener? = null

    private val showMessageWhat = 1
    /**
     * The handler runs on the main looper. init posts its message with a one-second delay and
     * onDestroy removes it, so leaving the screen sooner logs no TopNews_Show event.
     */
    private val showHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == showMessageWhat) {
                UpEventUtils.logSubBehaviorEvent("TopNews_Show", "From", "TopList")
            }
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_TopNewsTitle))
        showHandler.sendEmptyMessageDelayed(showMessageWhat, 1000)
        val from = (intent?.getStringExtra("from") ?: "")
        UpEventUtils.logSubBehaviorEvent("Sum_TopHotNews_Show", "From", from)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.rvHotNews.itemAnimator = null
        binding.swipeRefreshLayout.apply {
            setColorSchemeColors(getColor(R.color.c5))
            // The spinner keeps showing until the first LiveData update, where both branches turn
            // it off.
            isRefreshing = true
        }

        binding.rvHotNews.addItemDecoration(GridDividerDecoration(
            this,
            ViewUtils.dpToPx(1).toInt(),
            getColor(R.color.c1_1)
        ).apply {
            leftInset = ViewUtils.dpToPx(16f).toInt()
            rightInset = ViewUtils.dpToPx(16f).toInt()
            // The filter is asked per adapter position and defers to that row's checkDrawDivider.
            // It draws a divider when the adapter does not exist yet.
            filter = object : GridDividerDecoration.PositionFilter {
                override fun matches(position: Int): Boolean {
                    return adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
                }
            }
        })

        adapter =
            TopNewsAdapter(this@HotNewsActivity, { view, data, event ->
                if (ViewUtils.isFastClick()) {
                    return@TopNewsAdapter
                }
                when (event) {
                    AnalyticsEvent.CLICK_NEW -> {
                        UpEventUtils.logSubBehaviorEvent("TopNews_Click", "From", "TopList")
                        // Only News rows navigate; other data carried with this event is ignored.
                        if (data is News) {
                            NewsDetailNavigator.startNewsDetail(
                                this@HotNewsActivity,
                                data.id,
                                data.newsId,
                                null,
                                null,
                                upEventFrom = "TopNews"
                            )
                        }
                    }

                    AnalyticsEvent.CLICK_SOURCE -> {
                        if (data is News) {
                            val news = data
                            MediaDetailActivity.start(
                                this,
                                news.mediaId,
                                news.mediaName,
                                news.mediaIconUrl,
                                news.mediaHomeUrl
                            )
                        }
                    }

                    else -> {}
                }
            }) { view, data, event ->
                when (event) {
                    // Both image events load the same way, passing lifecycleScope as the scope for
                    // the load.
                    AnalyticsEvent.LOAD_CACHE_IMAGE -> if (data is News && view is ShapeableImageView) {
                        ViewUtils.loadImage(data, view, this.lifecycleScope)
                    }

                    AnalyticsEvent.LOAD_CACHE_IMAGE_SPEC -> if (data is News && view is ShapeableImageView) {
                        ViewUtils.loadImage(data, view, this.lifecycleScope)
                    }

                    else -> {}
                }
            }

        binding.rvHotNews.adapter = adapter

        // Argument 0 is used for the first load, refresh, retry and network recovery; only
        // load-more passes 1.
        viewModel.loadTopNews(0)
    }

    override fun onDestroy() {
        showHandler.removeMessages(showMessageWhat)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Every row is bound again each time the screen returns to the foreground.
        adapter?.notifyDataSetChanged()

    }

    override fun createBinding(parent: ViewGroup?): HotNewsBinding {
        return HotNewsBinding.inflate(layoutInflater, parent, false)
    }

    override fun setupViews() {
        // Network changes only matter after an empty result has shown the no-network view. The
        // first available network clears guideShown, so each empty result triggers at most one
        // reload.
        observeEvent<NetworkChangeEvent> { event ->
            if (!guideShown){
                return@observeEvent
            }
            if (event.isAvailable) {
                guideShown = false
                viewModel.loadTopNews(0)
            }
        }

        viewModel.newsLiveData.observe(this) {
            if (it.isNullOrEmpty()) {
                // The no-network view is created and attached once, then reused. Its retry
                // listener is set again on every empty result.
                if (emptyStateView == null) {
                    emptyStateView = NoNetworkView(this)
                    emptyStateView?.attachTo(binding.root)
                }
                emptyStateView?.setRetryListener {
                    viewModel.loadTopNews(0)
                }
                binding.rvHotNews.visibility = View.GONE
                emptyStateView?.visibility = View.VISIBLE
                guideShown = true
            } else {
                binding.rvHotNews.visibility = View.VISIBLE
                emptyStateView?.visibility = View.GONE
                val data = mutableListOf<TopNewsModel>()

                // Position in the built list, counting ad items as well as news
                var position = 0
                // An ad goes before the second news item and before every fourth slot after that.
                // With eight items the list is news0, Top_First, news1, news2, news3,
                // Top_followup_1, news4, news5, news6, Top_followup_2, news7, so ads sit at
                // positions 1, 5 and 9. A single item gets no ad, and an ad is only inserted ahead
                // of a following item.
                for ((pos, item) in it.withIndex()) {
                    if (position == 1) {
                        data.add(TopNewsModel.SmallAdItem("Top_First"))
                        position++
                    }
                    if (position > 1 && (position - 1) % 4 == 0) {
                        // The pre-increment counts the ad's slot before the index is computed:
                        // position 5 becomes 6 and (6 - 1) / 4 gives 1; later, 10 gives 2.
                        data.add(TopNewsModel.SmallAdItem("Top_followup_${(++position - 1) / 4}"))
                    }
                    // pos is the index in the view model's list, not in the built list that
                    // includes ads.
                    data.add(TopNewsModel.TopNews(item, pos))
                    position++
                }

                // The footer always comes last, after the final news item.
                data.add(TopNewsModel.BottomItem(null))

                adapter?.submitList(data, ScrollToTopTask(this))
            }
            // This runs after both branches, so the refresh spinner stops whether or not news came
            // back.
            binding.swipeRefreshLayout.isRefreshing = false
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadTopNews(0)
        }
        binding.rvHotNews.itemAnimator = null

        binding.rvHotNews.adapter = adapter
        // The load-more listener is built only once and asks the view model for more with argument
        // 1.
        if (loadMoreListener == null) {
            loadMoreListener = LoadMoreScrollListener("localNews", {
                viewModel.loadTopNews(1)
            }, null)
            loadMoreListener?.resetState()
        }
        loadMoreListener?.let {
            binding.rvHotNews.addOnScrollListener(it)
        }
    }
}
