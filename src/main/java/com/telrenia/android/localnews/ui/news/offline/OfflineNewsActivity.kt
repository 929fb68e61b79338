/*
 * Lists the news saved for offline reading. The list lives in OfflineViewModel's newsLiveData and
 * reaches a FeedNewsAdapter through OfflineListUpdater. Loading, swipe-refresh and delete-all run
 * their coroutines on the IO dispatcher and pass only the view model. The download control reads
 * OfflineNewsService.isDownloading to show a busy or idle state. OfflineEvent progress shows as
 * position/total, while the end, failure and no-data states go to downloadDelay. Comment, like and
 * share events go to update helpers with this activity.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import adapter.FeedNewsAdapter
import app.deeplink.ViewUtils
import app.event.BaseBindingActivity
import app.offline.news.DeleteAllCoroutine
import app.offline.news.LoadOfflineNewsCoroutine
import app.offline.news.OfflineClickHandler
import app.offline.news.OfflineDividerProvider
import app.offline.news.OfflineImageLoader
import app.offline.news.OfflineListUpdater
import app.offline.news.OfflineViewModel
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import databinding.OfflineNewsBinding
import decor.GridDividerDecoration
import eventbus.observeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localnews.ui.EmptyView

/**
 * The news saved for offline reading: the list from the local database, a button that deletes
 * them all and one that downloads the latest (OfflineNewsService), whose progress events update
 * the download button and reload the list when the download ends.
 */
class OfflineNewsActivity : BaseBindingActivity<OfflineNewsBinding>() {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, OfflineNewsActivity::class.java))
        }
    }

    val viewModel: OfflineViewModel by viewModels()
    var adapter: FeedNewsAdapter? = null
    var emptyView: EmptyView? = null

    override fun createBinding(parent: ViewGroup?): OfflineNewsBinding =
        OfflineNewsBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        // Without an item animator, rows appear without change animations when the updater
        // replaces the list.
        binding.listOfflineNews.itemAnimator = null
        // Rows are separated by 1dp dividers in colour c1_1, with the filter supplied by
        // OfflineDividerProvider for this activity.
        binding.listOfflineNews.addItemDecoration(
            GridDividerDecoration(this, ViewUtils.dpToPx(1).toInt(), getColor(R.color.c1_1)).apply {
                filter = OfflineDividerProvider(this@OfflineNewsActivity)
            }
        )
        adapter = FeedNewsAdapter(this, OfflineClickHandler(this), OfflineImageLoader(this), from = "offline")
        binding.listOfflineNews.adapter = adapter
        val updater = OfflineListUpdater(this)
        // Each list the view model posts goes through the updater, and the observer stops when
        // this activity's lifecycle ends.
        viewModel.newsLiveData.observe(this) { updater(it) }
        // This runs before the first load, so reopening the screen while a download is running
        // shows the busy state at once.
        updateDownloadState()
        loadNews()
    }

    override fun setupViews() {
        binding.swipeRefresh.setOnRefreshListener { loadNews() }
        binding.btnDel.setOnClickListener {
            // The button hides immediately, before the deletion on the IO dispatcher has run.
            binding.btnDel.isVisible = false
            lifecycleScope.launch(Dispatchers.IO) { DeleteAllCoroutine(viewModel) }
        }
        binding.downloadContainer.setOnClickListener {
            // Taps during a running download do nothing, so a second tap cannot start another
            // download.
            if (!OfflineNewsService.isDownloading) {
                binding.viewDownload.isVisible = true
                binding.ivDownload.isVisible = false
                lifecycleScope.launch(Dispatchers.IO) { notifyOfflineServiceStarted() }
            }
        }
        observeEvent<OfflineEvent> { event ->
            when (event.state) {
                // Any of the three final states hands off to downloadDelay. Every other state
                // counts as progress, so position 3 of total 10 shows "3/10".
                OfflineEvent.DOWNLOAD_STATE_END, OfflineEvent.DOWNLOAD_STATE_FAIL,
                OfflineEvent.DOWNLOAD_STATE_NO_DATA -> lifecycleScope.launch { downloadDelay(this@OfflineNewsActivity) }
                else -> binding.tvDownload.text = "${event.position}/${event.total}"
            }
        }
        observeEvent<AddCommentEvent> { lifecycleScope.launch { addCommentUpdate(this@OfflineNewsActivity, it) } }
        observeEvent<DelCommentEvent> { lifecycleScope.launch { delCommentUpdate(this@OfflineNewsActivity, it) } }
        observeEvent<LikeShareEvent> { lifecycleScope.launch { likeShareUpdate(this@OfflineNewsActivity, it) } }
    }

    /** Shows the download button as busy while OfflineNewsService is downloading. */
    fun updateDownloadState() {
        binding.viewDownload.isVisible = OfflineNewsService.isDownloading
        binding.ivDownload.isVisible = !OfflineNewsService.isDownloading
    }

    private fun loadNews() {
        lifecycleScope.launch(Dispatchers.IO) { LoadOfflineNewsCoroutine(viewModel) }
    }
}
