/*
 * Pages through the likes list. load asks the view model for a page, and the pagedNews observer
 * replaces or extends the adapter's items, then shows or hides an empty view. Pull to refresh
 * starts over at page 1. The scroll listener asks for the next page only while no refresh runs and
 * more pages remain.
 */
package content

import android.view.View
import androidx.fragment.app.viewModels
import adapter.LoadMoreScrollListener
import adapter.UserContentAdapter
import app.base.BaseFragment
import com.telrenia.android.localnews.br.R
import databinding.CommentListBinding
import localnews.ui.EmptyView
import mycontent.MyContentCommentViewModel

/**
 * The third tab of my content: the likes list, paged like the comments tab. Its own view model
 * instance keeps its pages apart from the comments tab's.
 */
class MyContentOtherFragment : BaseFragment<CommentListBinding>() {
    private val viewModel: MyContentCommentViewModel by viewModels()
    /**
     * Taps on rows do nothing here.
     */
    private val adapter = UserContentAdapter { _, _, _ -> }
    /**
     * The page to request next; after a reply it holds the next value the view model returned.
     */
    private var page = 1
    private var hasMore = true
    private var emptyView: EmptyView? = null

    private val loadMore by lazy {
        LoadMoreScrollListener("MyContentOtherFragment", {
            if (binding?.refreshLayout?.isRefreshing == false && hasMore) load(false)
        }, null).also { it.resetState() }
    }

    override fun createBinding() = CommentListBinding.inflate(layoutInflater)

    override fun initViews() {
        binding?.apply {
            list.adapter = adapter
            list.addOnScrollListener(loadMore)
        }
    }

    override fun setupListeners() {
        binding?.refreshLayout?.setOnRefreshListener { load(true) }
        viewModel.pagedNews.observe(this) { (next, items) ->
            binding?.refreshLayout?.isRefreshing = false
            // Disabled after every reply and enabled again in load, so the listener waits for the
            // answer to its request.
            loadMore.loadEnabled = false
            // A next value of 0 or less leaves the list as it was and only updates the empty
            // state.
            if (next > 0) {
                // A reply whose next equals the current page means the end: at page 2, next 3
                // keeps hasMore and moves page to 3, while next 2 stops further loads.
                hasMore = page != next
                // The first page replaces the list instead of extending it.
                if (page == 1) adapter.userContents.clear()
                page = next
                adapter.userContents.addAll(items)
                adapter.notifyDataSetChanged()
            }
            val root = binding?.root ?: return@observe
            // The empty view is created once, on the first empty reply; later replies only toggle
            // its visibility.
            if (adapter.itemCount == 0 && emptyView == null) {
                emptyView = EmptyView(requireContext()).also {
                    it.setTipTxt(R.string.App_NoData)
                    it.attachTo(root)
                }
            }
            emptyView?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        // The first page is requested as soon as the listeners are set.
        load(true)
    }

    private fun load(refresh: Boolean) {
        if (refresh) {
            binding?.refreshLayout?.isRefreshing = true
            // Resetting the listener and the page together makes a refresh start from the top.
            loadMore.resetState()
            page = 1
        }
        loadMore.loadEnabled = true
        viewModel.loadMyLikes(page)
    }
}
