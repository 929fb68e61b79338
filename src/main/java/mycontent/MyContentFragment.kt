/*
 * Shows the user's own content as a paged list with pull-to-refresh and load-more on scroll, and
 * opens the detail screen for a tapped post or election discussion. Paging state lives in page and
 * hasMore. loadData sends the current page to the view model's loadPage, and the pagedNews
 * observer receives a pair of page number and items, then replaces or appends the list and moves
 * page forward. Tapping an item starts a full-content load whose result arrives through fullNews,
 * while loading toggles a dialog. A delete event from the event bus restarts paging from page 1.
 */
package mycontent

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.dialog.LoadingTipDialog
import app.event.AnalyticsEvent
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.election.ElectionDiscussFactionActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import adapter.NewsListAdapter
import adapter.LoadMoreScrollListener
import decor.GridDividerDecoration
import localnews.ui.EmptyView
import databinding.CommentListBinding
import election.PoliticalParty
import app.deeplink.CoroutineScopes
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyContentFragment : BaseFragment<CommentListBinding>() {

    private val viewModel: MyContentPostViewModel by viewModels()
    private var emptyView: EmptyView? = null

    /**
     * Page number handed to the next loadPage call; a refresh resets it to 1, and it is replaced
     * by the number that comes back in pagedNews.
     */
    private var page = 1
    private var hasMore = true

    private val loadingDialog by lazy {
        LoadingTipDialog()
    }

    private val adapter by lazy {
        NewsListAdapter(
            requireContext(),
            { _, any, newsClickEnum ->
                when (newsClickEnum) {
                    AnalyticsEvent.CLICK_NEW -> {
                        if (any is News) {
                            when (any.objType) {
                                ObjTypeEnum.Post.type -> {
                                    // A missing realPostContent falls back to id 0. Posts are
                                    // loaded by the view model itself and discussions by
                                    // ElectionFullContentLoader, both on IO, and both answer
                                    // through fullNews.
                                    val newsId = any.realPostContent?.newsId ?: 0L
                                    UpEventUtils.logSubBehaviorEvent("Me_MyContent_Post_Click", "from", "Ugc")
                                    viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                                        viewModel.loadPostFullContent(newsId)
                                    }
                                }
                                ObjTypeEnum.Discuss.type -> {
                                    val newsId = any.realElectionContent?.newsId ?: 0L
                                    UpEventUtils.logSubBehaviorEvent("Me_MyContent_Post_Click", "from", "Election")
                                    viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                                        ElectionFullContentLoader(viewModel, newsId).load()
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                    AnalyticsEvent.CLICK_USER_CONTENT_SUBJECT -> {
                        if (any is SubjectResp) {
                            SubjectNewsActivity.start(requireActivity(), any.subjectId, any.subjectName)
                        }
                    }
                    AnalyticsEvent.CLICK_ELECTION_DISCUSS_FACTION -> {
                        if (any is PoliticalParty) {
                            ElectionDiscussFactionActivity.start(requireActivity(), any)
                        }
                    }
                    else -> {
                    }
                }
            },
            onFailLoadImage = { _, _, _ ->
            }
        )
    }

    private fun updateEmptyView() {
        binding?.run {
            // Runs after every pagedNews result, so an empty first page swaps the list for the
            // empty view and a later non-empty result swaps it back.
            if (adapter.itemCount == 0) {
                if (emptyView == null) {
                    // The empty view is built and attached to mainLayout only on the first empty
                    // result; after that it is just shown or hidden.
                    emptyView = EmptyView(requireContext()).apply {
                        setTipTxt(R.string.App_NoData)
                    }.also {
                        it.attachTo(mainLayout)
                    }
                }
                emptyView?.visibility = View.VISIBLE
                list.visibility = View.GONE
            } else {
                emptyView?.visibility = View.GONE
                list.visibility = View.VISIBLE
            }
        }
    }

    private val commentPresenter by lazy {
        LoadMoreScrollListener(
            "MyContentCommentFragment",
            {
                binding?.apply {
                    // Scroll-triggered loads are skipped while a refresh is running or once
                    // hasMore is false, so load-more does not start during a refresh.
                    if (!refreshLayout.isRefreshing && hasMore) {
                        loadData(false)
                    }
                }
            },
            null
        ).apply {
            resetState()
        }
    }

    override fun createBinding() = CommentListBinding.inflate(layoutInflater)

    override fun initViews() {
        binding?.apply {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(refreshLayout.context, R.color.c5))
            // Starts in the refreshing state to match the loadData(true) call that ends
            // setupListeners.
            refreshLayout.isRefreshing = true
            list.itemAnimator = null
            list.addOnScrollListener(commentPresenter)
            list.addItemDecoration(GridDividerDecoration(requireContext(), ViewUtils.dp(6f).toInt(), 0))
            list.adapter = adapter
        }
    }

    override fun setupListeners() {
        EventBusHolder.instance?.observeEvent<DelUserContentEvent>(
            this,
            eventName = DelUserContentEvent::class.java.name,
            dispatcher = Dispatchers.Main.immediate,
            isSticky = false,
            onReceived = {
                lifecycleScope.launch {
                    // Reloading is launched in lifecycleScope, which ties it to this fragment's
                    // lifecycle.
                    handleDelUserContent(it)
                }
            }
        )
        binding?.refreshLayout?.setOnRefreshListener {
            loadData(true)
        }
        viewModel.fullNews.observe(this) {
            // Null means the load failed. A News whose newsId is 0 opens nothing.
            if (it == null) {
                ViewUtils.showToast(R.string.App_Content_loadingfailed)
            } else if (it.newsId != 0L) {
                NewsDetailNavigator.startNewsDetail(
                    requireActivity(),
                    it.id,
                    it.newsId,
                    objType = it.objType
                )
            }
        }
        viewModel.loading.observe(this) {
            if (it) {
                // Guards against showing the dialog twice, or dismissing one that is not shown,
                // when loading posts the same value repeatedly.
                if (!loadingDialog.isDialogShowing()) {
                    loadingDialog.show(parentFragmentManager)
                }
            } else {
                if (loadingDialog.isDialogShowing()) {
                    loadingDialog.dismiss()
                }
            }
        }
        viewModel.pagedNews.observe(this) {
            binding?.refreshLayout?.isRefreshing = false
            // loadData turns loadEnabled on before each request, and it is turned off here once
            // any result arrives.
            commentPresenter.loadEnabled = false
            // A page number of 0 or less leaves the list and page unchanged, but refreshing still
            // stops and the empty view is still updated.
            if (it.first > 0) {
                // Example: with page 1, a response of (2, items) leaves hasMore true and moves
                // page to 2; the same response while page is already 2 sets hasMore false. hasMore
                // and the page-1 check both rely on page being read before it is overwritten
                // below.
                hasMore = page != it.first
                // The answer to page 1 (a refresh) replaces the list; later pages are appended.
                if (page == 1) {
                    adapter.newsList.clear()
                }
                adapter.newsList.addAll(it.second)
                adapter.notifyDataSetChanged()
                page = it.first
            }
            updateEmptyView()
        }
        loadData(true)
    }

    /**
     * This restarts paging at page 1, so the list is rebuilt without the deleted item.
     */
    private suspend fun handleDelUserContent(event: DelUserContentEvent) {
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            binding?.refreshLayout?.isRefreshing = true
            // A refresh resets the scroll listener and restarts at page 1. hasMore is not reset
            // here; it becomes true again only when a response sets it.
            commentPresenter.resetState()
            page = 1
        }
        commentPresenter.loadEnabled = true
        viewModel.run {
            // page is copied before launching, so the coroutine asks for the page that was current
            // at call time, even if a pagedNews result changes page on the main thread first.
            val pageNow = page
            viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                loadPage(pageNow)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Overwrites the last loaded news with a new News, so an observer that attaches again
        // later receives this instance instead of the previously opened item. value can be set
        // directly because this runs on the main thread.
        viewModel.fullNews.value = News()
    }

    companion object {
        const val INITIAL_FLAG = 0
        const val INIT_FLAG = 0
    }
}
