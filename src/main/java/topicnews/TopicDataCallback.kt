package topicnews

import android.view.View
import com.telrenia.android.localnews.model.NewsLiveData
import localnews.ui.EmptyView

/**
 * Applies a loaded page of the topic's news: the list when it has news, else the empty view while
 * the list is still empty (a retry reloads). The spinner stops either way.
 */
class TopicDataCallback(private val fragment: TopicNewsFragment) : (NewsLiveData) -> Unit {
    override fun invoke(data: NewsLiveData) {
        val binding = fragment.binding
        binding?.swipeRefresh?.isRefreshing = false
        if (data.news.isNotEmpty()) {
            fragment.showNewsList(data.news)
            if (fragment.scrollTargetIndex > 0) binding?.list?.scrollToPosition(fragment.scrollTargetIndex)
        } else if (fragment.adapter?.currentList.isNullOrEmpty()) {
            val view = fragment.emptyView ?: EmptyView(fragment.requireContext()).also {
                it.attachTo(binding?.root as? android.view.ViewGroup)
                it.setRetryListener { fragment.viewModel.getTopicNewsList() }
                fragment.emptyView = it
            }
            view.visibility = View.VISIBLE
            binding?.list?.visibility = View.GONE
        }
    }
}
