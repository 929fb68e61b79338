/*
 * Shows the user's own comments in a paged, pull-to-refresh list backed by a view model shared
 * with the host activity. loadComments asks the view model for a page. The pagedNews observer
 * replaces or appends the list, records the reported page and toggles an empty view. The scroll
 * listener asks for more only when no refresh is running and the last result moved to a new page.
 * Tapping an item opens its replies or loads its news through loaders, whose fullNews and loading
 * posts drive navigation, a failure toast and a loading dialog.
 */
package mycontent

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.dialog.LoadingTipDialog
import databinding.CommentListBinding
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import localnews.ui.EmptyView
import decor.GridDividerDecoration
import adapter.UserContentAdapter
import adapter.UserContentAdapter.ClickTarget
import adapter.LoadMoreScrollListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.deeplink.CoroutineScopes
import app.deeplink.ViewUtils

class MyContentCommentFragment : BaseFragment<CommentListBinding>() {
    
    /**
     * 对话框工厂，创建加载提示对话框
     */
    private object CommentDialogFactory {
        fun create() = LoadingTipDialog()
    }
    
    /**
     * Starts at 1 and is then overwritten by the page number each result reports.
     */
    private var currentPage = 1
    /**
     * Becomes false when a result repeats the current page number, which stops scroll-triggered
     * loads; it starts true so the first scroll load can run.
     */
    private var pageChanged = true
    
    /**
     * Scoped to the activity, so this fragment shares the same view model and LiveData with the
     * activity's other users.
     */
    private val viewModelDelegate = activityViewModels<MyContentCommentViewModel>()
    
    // 当前页面引用，用于回调中访问
    private val currentFragment get() = this
    
    private val commentAdapterDelegate = lazy { 
        UserContentAdapter { view, userContent, type ->
            handleCommentItemClick(view, userContent, type)
        }
    }
    
    private val loadingHelperDelegate = lazy { 
        // The load-more callback runs only while no pull refresh is in progress and pageChanged is
        // true; the state is reset once when the listener is created.
        LoadMoreScrollListener(
            "MyContentCommentFragment",
            {
                binding?.let {
                    if (!it.refreshLayout.isRefreshing && pageChanged) {
                        loadComments(false)
                    }
                }
            },
            null
        ).also { it.resetState() }
    }
    
    private val commentDialogDelegate = lazy { 
        CommentDialogFactory.create() 
    }
    
    private var emptyView: EmptyView? = null
    
    companion object {
        const val DEFAULT_INDEX = 0
    }
    
    override fun createBinding(): CommentListBinding {
        return CommentListBinding.inflate(layoutInflater)
    }
    
    override fun initViews() {
        binding?.apply {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(refreshLayout.context, com.telrenia.android.localnews.br.R.color.c5))
            // The spinner is shown at once because setupListeners starts the first load right
            // away.
            refreshLayout.isRefreshing = true
            // With item animations off, the full data-set notifications below redraw the list
            // without animation.
            list.itemAnimator = null
            list.addOnScrollListener(getLoadingHelper())
            list.addItemDecoration(
                GridDividerDecoration(
                    requireContext(),
                    ViewUtils.dpToPx(6f).toInt(),
                    0
                )
            )
            list.adapter = getCommentAdapter()
        }
    }
    
    override fun setupListeners() {
        binding?.let { safeBinding ->
            safeBinding.refreshLayout?.setOnRefreshListener {
                loadComments(true)
            }
        }
        
        // A null value means a loader failed or got an empty payload, so it becomes a toast;
        // otherwise the news detail opens.
        getViewModel().fullNews.observe(this) { news ->
            if (news == null) {
                ViewUtils.showToast(com.telrenia.android.localnews.br.R.string.App_Content_loadingfailed)
            } else {
                NewsDetailNavigator.openNoticeList(requireActivity(), news)
            }
        }
        
        // Both branches check the current dialog state, so repeated true or false posts never show
        // or dismiss the dialog twice.
        getViewModel().loading.observe(this) { isLoading ->
            if (isLoading) {
                if (!getCommentDialog().isDialogShowing()) {
                    getCommentDialog().show(parentFragmentManager)
                }
            } else {
                if (getCommentDialog().isDialogShowing()) {
                    getCommentDialog().dismiss()
                }
            }
        }
        
        getViewModel().pagedNews.observe(this) { pagedResult ->
            binding?.refreshLayout?.isRefreshing = false
            // Each result disables loading; loadComments enables it again before the next request.
            getLoadingHelper().loadEnabled = false
            
            // A page number of 0 or less leaves the adapter untouched, but the refresh state and
            // empty view are still updated.
            if (pagedResult.first > 0) {
                // For example, with currentPage 1 a result for page 2 sets pageChanged to true and
                // currentPage to 2; a second result for page 2 sets pageChanged to false.
                pageChanged = currentPage != pagedResult.first
                currentPage = pagedResult.first
                
                // Page 1 replaces the whole list, which is how a pull refresh drops the pages
                // loaded earlier.
                if (pagedResult.first == 1) {
                    adapterOf(currentFragment).userContents.clear()
                    adapterOf(currentFragment).userContents.addAll(pagedResult.second)
                    adapterOf(currentFragment).notifyDataSetChanged()
                } else {
                    adapterOf(currentFragment).userContents.addAll(pagedResult.second)
                    adapterOf(currentFragment).notifyDataSetChanged()
                }
            }
            
            binding?.let {
                if (getCommentAdapter().itemCount == 0) {
                    // The empty view is created and attached to the root only once; later results
                    // only switch its visibility.
                    if (emptyView == null) {
                        emptyView = EmptyView(requireContext())
                        emptyView?.setTipTxt(com.telrenia.android.localnews.br.R.string.App_NoData)
                        emptyView?.attachTo(it.root)
                    }
                    emptyView?.visibility = View.VISIBLE
                    it.list.visibility = View.GONE
                } else {
                    emptyView?.visibility = View.GONE
                    it.list.visibility = View.VISIBLE
                }
            }
        }
        
        // The first page is requested only after all observers are registered.
        loadComments(true)
    }
    
    /**
     * With isFirst, the refresh indicator, the listener state and the page go back to page 1;
     * otherwise currentPage is passed on as the last result left it.
     */
    fun loadComments(isFirst: Boolean) {
        if (isFirst) {
            binding?.refreshLayout?.isRefreshing = true
            getLoadingHelper().resetState()
            currentPage = 1
        }
        
        getLoadingHelper().loadEnabled = true
        getViewModel().loadMyComments(currentPage)
    }
    
    //region 访问器
    
    private fun adapterOf(fragment: MyContentCommentFragment): UserContentAdapter {
        // Reads the same lazy adapter that getCommentAdapter returns, just through the given
        // fragment.
        return fragment.commentAdapterDelegate.value
    }
    
    private fun getLoadingHelper(): LoadMoreScrollListener {
        return loadingHelperDelegate.value
    }
    
    private fun getCommentDialog(): LoadingTipDialog {
        return commentDialogDelegate.value
    }
    
    private fun getViewModel(): MyContentCommentViewModel {
        return viewModelDelegate.value
    }
    
    private fun getCommentAdapter(): UserContentAdapter {
        return commentAdapterDelegate.value
    }
    
    //endregion
    
    //region Helper方法 - 分解复杂逻辑
    
    private fun handleCommentItemClick(view: View, userContent: UserContent, type: ClickTarget) {
        // CONTENT opens the replies screen for the comment, NEWS loads the linked news in the
        // background, and every other target is ignored.
        when (type) {
            ClickTarget.CONTENT -> {
                val commentId = userContent.commentId
                RepliesListActivity.Launcher.start(
                    requireActivity(), 
                    userContent.objType, 
                    userContent.newsId, 
                    commentId
                )
            }
            ClickTarget.NEWS -> {
                // Runs in the view model's scope on IO because the loaders read the database; the
                // CoroutineScopes handler receives uncaught failures.
                getViewModel().viewModelScope.launch(Dispatchers.IO + CoroutineScopes.errorHandler) {
                    // Only the Post type goes to PostLoader; Discuss and every other type go to
                    // FullContentNewsLoader.
                    when (userContent.objType) {
                        ObjTypeEnum.Post.type -> {
                            PostLoader(getViewModel(), userContent.newsId).load()
                        }
                        ObjTypeEnum.Discuss.type -> {
                            FullContentNewsLoader(getViewModel(), userContent.newsId).load()
                        }
                        else -> {
                            FullContentNewsLoader(getViewModel(), userContent.newsId).load()
                        }
                    }
                }
            }
            else -> {
                // 其他 ClickTarget 类型不处理
            }
        }
    }
    
    //endregion
}
