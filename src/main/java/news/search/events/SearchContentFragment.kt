/*
 * Shows the news results for the keyword held in the activity's SearchViewModel. Rows arrive from
 * newsLD through SearchResultsUpdater, and more rows load through the lazily built loadMoreHelper
 * scroll listener. Pull-to-refresh runs SearchResetAction. Bus events for likes, comments, lost
 * interest and deleted content each start an update coroutine against this fragment.
 */
package news.search.events

import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.SearchNewsAdapter
import app.base.BaseFragment
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import databinding.CollectionElectionBinding
import eventbus.observeEvent
import helper.NewsActionHelper
import kotlinx.coroutines.launch
import localnews.ui.EmptyView
import localnews.ui.NoNetworkView

/**
 * The news tab of the search results: the activity's SearchViewModel's news for its keyword, with
 * an offline view and an empty view in place of the list.
 */
open class SearchContentFragment : BaseFragment<CollectionElectionBinding>() {

    /**
     * The store and factory come from the activity getters, built the same way as in
     * SearchMediaFragment, so the tabs read the activity's instance.
     */
    private val searchViewModel: SearchViewModel by ViewModelLazy(
        SearchViewModel::class, ActivityViewModelStoreGetter(this), ActivityViewModelFactoryGetter(this)
    )

    var adapter: SearchNewsAdapter? = null
    var noNetworkView: NoNetworkView? = null
    var emptyView: EmptyView? = null
    var loadingView: View? = null

    // Set when the offline view sent the user to the wireless settings; the list reloads on return.
    var waitingForSettings = false

    val refreshAction = true

    /**
     * This is null once the view binding is gone, so callers such as SearchListCommitAction must
     * allow for that.
     */
    val recyclerView get() = binding?.newsList
    val backTopView: View? = null

    val loadMoreHelper by lazy(SearchHelperProvider(this))

    fun viewModel() = searchViewModel

    override fun createBinding() = CollectionElectionBinding.inflate(layoutInflater)

    override fun initViews() {
        // Taps on rows that are not News are ignored. News items open with the source tag Search.
        val open: (View, Any, app.event.AnalyticsEvent) -> Unit = { _, item, _ ->
            (item as? News)?.let { NewsActionHelper.openNews(requireActivity(), it, sourceTag = "Search") }
        }
        // The follow target of a row is its media: it opens the media's page.
        val openMedia: (View, Any, app.event.AnalyticsEvent) -> Unit = { _, item, _ ->
            (item as? News)?.let {
                MediaDetailActivity.start(requireActivity(), it.mediaId, it.mediaName, it.mediaIconUrl, it.mediaHomeUrl)
            }
        }
        adapter = SearchNewsAdapter(requireContext(), open, openMedia)
        binding?.apply {
            newsList.layoutManager = LinearLayoutManager(requireContext())
            newsList.itemAnimator = null
            newsList.adapter = adapter
            // First access here creates loadMoreHelper, so it is built only once the binding
            // exists.
            newsList.addOnScrollListener(loadMoreHelper)
            refreshLayout.setOnRefreshListener { refresh() }
        }
        val updater = SearchResultsUpdater(this)
        // LiveData delivers each newsLD value to the updater only while the view lifecycle is
        // started.
        searchViewModel.newsLD.observe(viewLifecycleOwner) { updater(it) }
    }

    override fun setupListeners() {
        // Each update runs in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed first.
        observeEvent<LikeShareEvent> { viewLifecycleOwner.lifecycleScope.launch(block = LikeShareUpdate(this, it)) }
        observeEvent<AddCommentEvent> { viewLifecycleOwner.lifecycleScope.launch(block = AddCommentUpdate(this, it)) }
        observeEvent<DelCommentEvent> { viewLifecycleOwner.lifecycleScope.launch(block = DelCommentUpdate(this, it)) }
        observeEvent<NoInterestedEvent> { viewLifecycleOwner.lifecycleScope.launch(block = NoInterestedUpdate(this, it)) }
        observeEvent<DelUserContentEvent> { viewLifecycleOwner.lifecycleScope.launch(block = DelUserContentUpdate(this, it)) }
    }

    fun refresh() {
        // The spinner is shown first, so a refresh started in code, as from onResume, looks the
        // same as a pull.
        binding?.refreshLayout?.isRefreshing = true
        SearchResetAction(this).invoke()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing, so a later resume does not reload again.
        if (waitingForSettings) {
            waitingForSettings = false
            refresh()
        }
    }
}
