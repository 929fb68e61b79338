/*
 * Shows news related to one article, whose id comes from the hosting activity's intent.
 * RelateNewsViewModel does the loading, triggered on first resume, on refresh and after the
 * network returns. The fragment observes the posted list and switches between the loading, error
 * and list views.
 */
package relate

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.br.R
import app.event.NewsListFragment
import app.deeplink.NetworkUtils
import app.deeplink.ViewUtils as DisplayUtils
import decor.GridDividerDecoration

class RelateFragment : NewsListFragment("relate") {
    private var newsId = 0L
    private val viewModel: RelateNewsViewModel  by viewModels()

    override fun initViews() {
        // Without an activity or intent this returns before super.initViews, so the list is never
        // set up. A missing extra gives id 0.
        activity?.intent?.run {
            newsId = getLongExtra("intent_ext_news_id", DEFAULT_VALUE.toLong())
        } ?: return
        super.initViews()
        val viewBinding = binding ?: return
        viewBinding.newsList.addItemDecoration(
            GridDividerDecoration(
                requireContext(),
                DisplayUtils.dp(0.5f).toInt(),
                ContextCompat.getColor(requireContext(), R.color.c4)
            ).apply {
                leftInset = DisplayUtils.dp(16f).toInt()
                rightInset = DisplayUtils.dp(16f).toInt()
            }
        )
    }

    override fun onRefresh() {
        viewModel.loadNewsFeed(newsId)
    }

    override fun onNetworkRestored() {
        // Cancelling the job and resetting the paging state makes the next load start again from
        // the first page, which also clears the stored related items.
        viewModel.job?.cancel()
        viewModel.firstLoad = true
        viewModel.query = ""
        viewModel.loadNewsFeed(newsId)
    }

    override fun onFirstResume() {
        viewModel.loadNewsFeed(newsId)
    }

    override fun getSourceName(): String = viewModel.query

    override fun setupListeners() {
        viewModel.newsList.observe(this) {
            // Read before it is cleared, so that only a pull-to-refresh scrolls back to the top,
            // once submitList has applied the new items.
            val isRefreshing = binding?.refreshLayout?.isRefreshing ?: false
            binding?.refreshLayout?.isRefreshing = false
            if (it.isNullOrEmpty()) {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    showLoadingView()
                } else {
                    showErrorView()
                }
            } else {
                showNewsList()
                newsAdapter?.submitList(it) {
                    if (isRefreshing) {
                        binding?.newsList?.scrollToPosition(0)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
