/*
 * Shows the read-news list with swipe-to-refresh, a toolbar button that clears read marks, and an
 * empty state. init builds the adapter, whose two callbacks route item clicks to news or media
 * detail and load cached images, then starts the first fetch with the refresh spinner already
 * showing. setupViews observes the view model: each readNewsList emission either shows an empty
 * view or submits the list with every item but the first flagged true, and always stops the
 * spinner. Clearing read marks runs in the view model's scope, and when isMarkedUnRead emits, the
 * list is hidden and fetched again.
 */
package com.telrenia.android.localnews.ui.me.read

import adapter.ReadNewsAdapter
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.deeplink.UpEventUtils
import app.deeplink.dp
import app.deeplink.errorHandler
import app.deeplink.loadImage
import app.event.AnalyticsEvent
import app.event.BaseBindingActivity
import app.newsdetail2.NewsDetailNavigator
import app.readnews.ReadNewsViewModel
import app.readnews.markUnRead
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import databinding.ActivityReadNewsBinding
import decor.GridDividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.ReadNewsRefreshListener
import localnews.ui.EmptyView

class ReadNewsActivity : BaseBindingActivity<ActivityReadNewsBinding>() {
    private val viewModel by viewModels<ReadNewsViewModel>()
    private var emptyView: EmptyView? = null
    private var adapter: ReadNewsAdapter? = null

    override fun init() {
        setToolbarTitle(getString(R.string.App_Me_Read_Title))
        binding.swipeRefresh.run {
            setColorSchemeColors(ContextCompat.getColor(this@ReadNewsActivity, R.color.c5))
            // The spinner starts on, and only the readNewsList observer turns it off, so it stays
            // on until the first emission.
            isRefreshing = true
        }
        // Hidden here; setupViews makes it visible again with the rubbish icon.
        mToolbarBinding.actionRightMainMenu.isGone = true
        adapter = ReadNewsAdapter(this, { _, any, i ->
            when (i) {
                AnalyticsEvent.CLICK_NEW -> {
                    // Clicks on payloads that are not News do nothing.
                    when (any) {
                        is News -> {
                            NewsDetailNavigator.startNewsDetail(this, any.id, any.newsId, 10, null, "Read")
                        }
                    }
                }
                AnalyticsEvent.CLICK_SOURCE -> {
                    when (any) {
                        is News -> {
                            MediaDetailActivity.start(this, any.mediaId, any.mediaName, any.mediaIconUrl, any.mediaHomeUrl)
                        }
                    }
                }
                else -> {}
            }

        }, { view, any, type ->
            when (type) {
                AnalyticsEvent.LOAD_CACHE_IMAGE -> {
                    // Both checks must pass, otherwise no image is loaded; loading is tied to the
                    // activity's lifecycleScope.
                    if (any is News && view is ShapeableImageView) {
                        any.loadImage(view, lifecycleScope)
                    }
                }
                else -> {}
            }
        })
        binding.rlRead.adapter = adapter
        binding.rlRead.addItemDecoration(
            GridDividerDecoration(
                this, dp(.5f).toInt(), ContextCompat.getColor(this, R.color.c4)
            ).apply {
                // Dividers are half a dp thick and inset 16dp on each side, converted to whole
                // pixels.
                leftInset = dp(16f).toInt()
                rightInset = dp(16f).toInt()
            }
        )
        viewModel.fetchReadNewsList()
    }

    override fun createBinding(parent: ViewGroup?): ActivityReadNewsBinding {
        return ActivityReadNewsBinding.inflate(layoutInflater, parent, false)
    }

    override fun setupViews() {
        lifecycleScope.launch {
            viewModel.isMarkedUnRead.observe(this@ReadNewsActivity) {
                // The list is hidden before refetching; the readNewsList observer shows it again
                // if the new list is non-empty.
                binding.rlRead.isGone = true
                viewModel.fetchReadNewsList()
            } }
        lifecycleScope.launch {
            viewModel.readNewsList.observe(this@ReadNewsActivity) { list ->
                if (list.isNullOrEmpty()) {
                    // Created once and attached to the root; later empty results only toggle its
                    // visibility.
                    if (emptyView == null) {
                        emptyView = EmptyView(this@ReadNewsActivity)
                        emptyView?.setAction(R.string.App_Read_Empty_Action, R.drawable.icon_line_add, OthersNewsAction(this@ReadNewsActivity))
                        emptyView?.attachTo(binding.root)
                    }

                    emptyView?.isVisible = true
                    binding.rlRead.isGone = true
                } else {
                    emptyView?.isGone = true
                    binding.rlRead.isVisible = true
                    // Example: three news items give flags false, true, true, so only the item at
                    // INITIAL_INDEX gets false.
                    adapter?.submitList(list.mapIndexed { index, news ->
                        if (index == INITIAL_INDEX) {
                            SmallNews.Item(news, false)
                        } else {
                            SmallNews.Item(news, true)

                        }
                    })
                }
                binding.swipeRefresh.isRefreshing = false
            }
        }

        mToolbarBinding.actionRightMainMenu.run {
            isVisible = true
            setImageResource(R.drawable.ic_rubbish_wire)
            setOnClickListener {
                UpEventUtils.logEvent2("Sum_Read_Remove_Click")
                // Runs off the main thread on Dispatchers.Default, and exceptions reach
                // errorHandler.
                viewModel.viewModelScope.launch(Dispatchers.Default + errorHandler) {
                    viewModel.markUnRead()
                }
            }
        }

        binding.swipeRefresh.setOnRefreshListener(ReadNewsRefreshListener(this))
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
