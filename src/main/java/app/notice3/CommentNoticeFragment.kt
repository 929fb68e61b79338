/*
 * Shows one paged list of notices, either new-post or reply notices as chosen by the
 * "KEY_IS_CONTENT" argument, loaded through NoticeViewModel and NoticeFetchCoroutine. Loads start
 * from pull-to-refresh, the update tip, a RefreshUserEvent or scrolling via ForyouExposureTracker.
 * Results come back through the noticeList LiveData, whose observer hands them to NoticeAdapter
 * and adds a notification-settings prompt row when system notifications are off. Rows removed
 * after a reply screen, comment screen or action result are taken out of viewModel.notices and
 * re-submitted. Each adapter change is followed by updateEmptyState so the list and the empty stub
 * stay in step.
 */
package app.notice3

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewStub
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import adapter.ForyouExposureTracker
import adapter.NoticeAdapter
import app.base.BaseFragment
import databinding.NoticeListBinding
import decor.GridDividerDecoration
import app.dialog.LoadingTipDialog
import app.dialog.NoticeMoreDialogFragment
import eventbus.EventBusHolder
import app.home.NoticeFetchCoroutine
import app.home.NoticeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import helper.NewsActionHelper
import app.deeplink.UpEventUtils
import app.deeplink.coroutineExceptionHandler
import app.deeplink.dpToPx
import app.deeplink.isFastClick as isThrottled
import app.deeplink.setOnClick
import app.deeplink.showToast

class CommentNoticeFragment : BaseFragment<NoticeListBinding>() {

    /**
     * Shared with ReplyNoticeAction and DismissNoticeAction, which launch their jobs in its
     * viewModelScope.
     */
    val viewModel: NoticeViewModel = NoticeViewModel()
    /**
     * The loading dialog is built on the first loadingState emission, because both branches of
     * that observer read loginHelper.
     */
    private val loginHelperLazy = lazy { LoadingTipDialog() }
    private val loginHelper by loginHelperLazy

    /**
     * On RESULT_OK, reads RESULT_COMMENT_ID and drops every NoticeItem for that comment. The ID
     * defaults to 0 when absent. A result with no data intent changes nothing. For example, a
     * returned 42 removes all rows whose notice.commentId is 42.
     */
    private val replyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return@registerForActivityResult
            val commentId = data.getLongExtra(RepliesListActivity.RESULT_COMMENT_ID, 0L)
            viewModel.notices.removeAll { it is NoticeModel.NoticeItem && it.notice.commentId == commentId }
            noticeAdapter?.setNotices(viewModel.notices)
            updateEmptyState()
        }
    }

    /**
     * Handles CommentListActivity results the same way as replyLauncher. It also reads the key
     * defined on RepliesListActivity.
     */
    private val commentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return@registerForActivityResult
            val commentId = data.getLongExtra(RepliesListActivity.RESULT_COMMENT_ID, 0L)
            viewModel.notices.removeAll { it is NoticeModel.NoticeItem && it.notice.commentId == commentId }
            noticeAdapter?.setNotices(viewModel.notices)
            updateEmptyState()
        }
    }
    /**
     * 1 selects new-post notices; any other value selects reply notices. It picks the pending
     * counter and the empty-state text.
     */
    private var noticeType = 0
    var noticeAdapter: NoticeAdapter? = null
    /**
     * Created once per fragment instance and attached as a scroll listener so that scrolling
     * triggers loadNotices(false).
     */
    private var scrollPager: ForyouExposureTracker? = null
    /**
     * A ViewStub can be inflated only once, so the inflated view is cached here and only its
     * visibility changes afterwards.
     */
    private var emptyView: View? = null
    /**
     * Its result callback is empty. Removing the prompt after a return from settings is done in
     * onResume.
     */
    private var settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    /**
     * Looks up the required children in a fixed order: empty, list, swipe_refresh, tv_update. id
     * always holds the last ID tried, so the exception names the first view that was not found.
     */
    override fun createBinding(): NoticeListBinding {
        val view = layoutInflater.inflate(R.layout.activity_notice_list, null, false)
        // 逐个查找必需的子 View，缺失时抛出异常
        var id = R.id.empty
        val empty = ViewBindings.findChildViewById<ViewStub>(view, id)
        if (empty != null) {
            id = R.id.list
            val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (list != null) {
                // The layout root must be a ConstraintLayout; otherwise this cast throws.
                val root = view as ConstraintLayout
                id = R.id.swipe_refresh
                val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, id)
                if (swipeRefresh != null) {
                    id = R.id.tv_update
                    val tvUpdate = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvUpdate != null) {
                        return NoticeListBinding(root, empty, list, swipeRefresh, tvUpdate)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Without a context nothing is set up, including the adapter and the first load.
        if (context == null) return

        // Missing arguments fall back to 0, which means reply notices.
        noticeType = arguments?.getInt("KEY_IS_CONTENT", 0) ?: 0
        activity?.run {
            noticeAdapter = NoticeAdapter(this){ _, notice, type ->
                when (type) {
                    NoticeAdapter.NoticeClickType.NOTICE -> {
                        if (notice != null) {
                            // New-type objects open the replies screen for the comment. Notices of
                            // type 4 open the comment list. All others open the news item, whose
                            // result arrives in newsLiveData.
                            if (notice.objType == ObjTypeEnum.New.type) {
                                replyLauncher.launch(
                                    RepliesListActivity.createIntent(
                                        this,
                                        notice.objType,
                                        notice.newsId,
                                        notice.commentId,
                                        true
                                    )
                                )
                            } else if (notice.type == 4) {
                                commentLauncher.launch(CommentListActivity.createIntent(this, notice.objType, notice.newsId, false, false))
                            } else {
                                viewModel.onNoticeClick(notice.objType, notice.newsId)
                            }
                        }
                    }

                    NoticeAdapter.NoticeClickType.NEWS -> {
                        // 根据 newsId 查新闻
                        if (notice != null) {
                            viewModel.onNoticeClick(notice.objType, notice.newsId)
                        }
                    }

                    NoticeAdapter.NoticeClickType.MORE -> {
                        if (notice != null) {
                            // The dialog gets two actions for this notice: one toggles its reply
                            // reminder and one deletes it.
                            NoticeMoreDialogFragment(
                                notice,
                                ReplyNoticeAction(this@CommentNoticeFragment, notice),
                                DismissNoticeAction(this@CommentNoticeFragment, notice)
                            ).show(this.supportFragmentManager)
                        }
                    }

                    NoticeAdapter.NoticeClickType.RECOMMEND_NEWS_NOTICE -> {
                        // 启用通知栏设置
                        activity?.let {
                            NewsApplication.isJumpToSystemPage = true
                            settingsLauncher.launch(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                                        putExtra("android.provider.extra.APP_PACKAGE", it.packageName)
                                    }
                                } else {
                                    Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                                        putExtra("app_package", it.packageName)
                                        putExtra("app_uid", it.applicationInfo.uid)
                                    }
                                }
                            )
                        }
                    }
                }
            }
            binding?.swipeRefresh?.apply {
                setColorSchemeColors(ContextCompat.getColor(this@run, R.color.c5))
                setOnRefreshListener { loadNotices(true) }
            }
            binding?.list?.run {
                addItemDecoration(
                    GridDividerDecoration(
                        requireContext(),
                        dpToPx(1).toInt(),
                        ContextCompat.getColor(requireContext(), R.color.c3)
                    ).apply {
                        sideColor = ContextCompat.getColor(requireContext(), R.color.c1)
                        // Each call scans for the first NoticeDividerItem and returns false for
                        // that position and the one after it. With a divider at 3, positions 3 and
                        // 4 return false. With no divider, index stays -1, so position 0 returns
                        // false.
                        filter = object : GridDividerDecoration.PositionFilter {
                            override fun matches(position: Int): Boolean {
                                var index = -1
                                run loop@{
                                    this@CommentNoticeFragment.noticeAdapter?.notices?.forEachIndexed { i, item ->
                                        if (item is NoticeModel.NoticeDividerItem) { index = i; return@loop }
                                    }
                                }
                                return index != position && index + 1 != position
                            }
                        }
                    }
                )
                // With no item animator, setNotices swaps show without change animations.
                itemAnimator = null
                adapter = this@CommentNoticeFragment.noticeAdapter
                // The null check keeps one tracker per fragment instance, but it is added as a
                // listener on every RecyclerView this method sets up.
                if (scrollPager == null) {
                    scrollPager = ForyouExposureTracker(
                        "notice",
                        {
                            // The throttle check stops rapid scroll events from starting several
                            // page loads in a row.
                            if (!isThrottled()) {
                                loadNotices(false)
                            }
                        },
                        null
                    )
                    scrollPager?.resetState()
                }
                scrollPager?.let { addOnScrollListener(it) }
            }
            loadNotices(true)
        }
        // Shows the tip only when the companion counter for this noticeType is above zero.
        updateUpdateTip()
    }

    override fun setupListeners() {
        binding?.tvUpdate?.setOnClick {
            loadNotices(true)
        }

        viewModel.noticeList.observe(this) {
            binding?.swipeRefresh?.isRefreshing = false
            // loadNotices sets loadEnabled true when a fetch starts, and it is set false here when
            // the result arrives.
            scrollPager?.loadEnabled = false
            // Works on a copy, so inserting the prompt row does not change the emitted list.
            val list: MutableList<NoticeModel> = it.toMutableList()
            var isOpenNotice = true
            context?.let { ctx ->
                isOpenNotice = (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
            }
            if (!isOpenNotice) {
                // 通知未开启时对应显示新闻提醒
                list.add(0, NoticeModel.RecommendNewsNotice(""))
            }
            noticeAdapter?.setNotices(list)
            updateEmptyState()
        }

        viewModel.newsLiveData.observe(this) {
            // 获取新闻详情数据
            if (it == null) {
                // A null news result means the detail lookup failed, so only a toast is shown.
                showToast(R.string.App_Content_loadingfailed)
            } else {
                activity?.let { ctx -> NewsActionHelper.openNoticeList(ctx, it) }
            }
        }

        viewModel.loadingState.observe(this) {
            if (it) {
                // The showing checks stop a repeated true from stacking dialogs and a repeated
                // false from dismissing one that is not showing.
                if (!loginHelper.isDialogShowing()) {
                    activity?.let { ctx ->
                        // 显示 loading
                        loginHelper.show(ctx.supportFragmentManager)
                    }
                }
            } else {
                if (loginHelper.isDialogShowing()) {
                    loginHelper.dismissDialog()
                }
            }
        }

        viewModel.likeResult.observe(this) { pair ->
            val (response, status) = pair
            if (status) {
                showToast(R.string.App_Common_Action_Success)
                // 优化操作更新UI
                lifecycleScope.launch {
                    // 删除数据
                    viewModel.notices.removeAll { it is NoticeModel.NoticeItem && response == it.notice.id }
                    noticeAdapter?.setNotices(viewModel.notices)
                    updateEmptyState()
                }
            } else {
                showToast(R.string.App_Common_Action_Fail)
            }
        }

        viewModel.flagLiveData.observe(this) {
            if (it) {
                showToast(R.string.App_Common_Action_Success)
                // Only the adapter is emptied here; viewModel.notices keeps its items until the
                // next reset load.
                noticeAdapter?.setNotices(emptyList())
                updateEmptyState()
            } else {
                showToast(R.string.App_Common_Action_Fail)
            }
        }

        viewModel.statusLiveData.observe(this) {
            // The status comes first here and the id second.
            val (status, response) = it
            if (status) {
                showToast(R.string.App_Common_Action_Success)
                // 优化操作更新UI
                lifecycleScope.launch {
                    // 删除数据
                    viewModel.notices.removeAll { it is NoticeModel.NoticeItem && response == it.notice.id }
                    noticeAdapter?.setNotices(viewModel.notices)
                    updateEmptyState()
                }
            } else {
                showToast(R.string.App_Common_Action_Fail)
            }
        }

        // When getBus() returns null, no subscription is made and RefreshUserEvent does not reload
        // the list.
        EventBusHolder.getBus()?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshUserEvent ->
            // 重新加载列表
            loadNotices(true)
        }
    }

    /** Keeps the view model's notices in step with the list shown. */
    fun submitNotices(notices: List<NoticeModel>) {
        // Replaces the content in place, so any holder of the same list instance sees the change.
        viewModel.notices.clear()
        viewModel.notices.addAll(notices)
    }

    fun updateEmptyState() {
        binding?.run {
            // A lone prompt row counts as empty. With [prompt], the tip is shown and the list
            // stays visible so the prompt remains on screen. With no items, the list is hidden.
            val showTipView =
                (noticeAdapter?.itemCount == 0) || (noticeAdapter?.itemCount == 1 && noticeAdapter?.notices?.firstOrNull() is NoticeModel.RecommendNewsNotice)
            if (showTipView) {
                if (emptyView == null) {
                    // The listener is set before inflate() so it runs for that single inflation.
                    // The empty click handler stops taps from reaching views beneath.
                    empty.setOnInflateListener { _, view ->
                        view.setOnClick {  }
                        val tvTips = view.findViewById<AppCompatTextView>(R.id.tv_tips)
                        if (noticeType == 1) {
                            tvTips.setText(R.string.App_newPosts_Listempy)
                        } else {
                            tvTips.setText(R.string.App_ReplyPosts_ListEmpty)
                        }
                    }
                    emptyView = empty.inflate()
                }
                emptyView?.visibility = View.VISIBLE

                if (noticeAdapter?.itemCount == 0) {
                    list.visibility = View.GONE
                } else {
                    list.visibility = View.VISIBLE
                }
            } else {
                emptyView?.visibility = View.GONE
                list.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Steps run in order and each removes at most one item. [prompt, divider] becomes [prompt].
     * [divider, a, divider] becomes [a]. An empty list returns at once.
     */
    fun trimDividers(list: MutableList<NoticeModel>) {
        if (list.isEmpty()) return
        if (list.size == 2 && list.firstOrNull() is NoticeModel.RecommendNewsNotice && list[1] is NoticeModel.NoticeDividerItem) {
            // 去除第一条的分割线
            list.removeAt(1)
        }
        if (list.firstOrNull() is NoticeModel.NoticeDividerItem) {
            // 去除第一条的分割线
            list.removeAt(0)
        }
        if (list.lastOrNull() is NoticeModel.NoticeDividerItem){
            // 去除最后一条的分割线
            list.removeAt(list.size - 1)
        }
    }

    /**
     * Public entry for a full reload from the first page.
     */
    fun refreshData() = loadNotices(true)

    private fun loadNotices(reset: Boolean) {
        // A reset zeroes the pending counter for this type only, hides the tip and shows the
        // spinner.
        if (reset) {
            // 新的提醒或者回复提醒都用这一份逻辑，这里增加判断
            if (noticeType == 1){
                postShowCount = 0
            } else {
                commentShowCount = 0
            }
            binding?.tvUpdate?.visibility = View.GONE
            binding?.swipeRefresh?.isRefreshing = true
        }
        scrollPager?.loadEnabled = true
        // Captured before the launch, so the fetch uses the type in effect when it was requested.
        val type = noticeType
        if (reset) {
            // lastNoticeId 0 and hasMore true restart paging from the first page.
            viewModel.lastNoticeId = 0
            viewModel.notices.clear()
            viewModel.hasMore = true
        }
        // Once hasMore is false, only a reset load can fetch again.
        if (viewModel.hasMore) {
            // Runs on the IO dispatcher; failures are routed to coroutineExceptionHandler.
            viewModel.viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                NoticeFetchCoroutine(viewModel, type).fetch()
            }
        }
    }

    private fun updateUpdateTip() {
        binding?.run {
            val newCount = when(noticeType) {
                1 -> postShowCount
                else -> commentShowCount
            }
            // The tip is only shown here; it is hidden again by a reset in loadNotices.
            if (newCount > 0) {
                tvUpdate.visibility = View.VISIBLE
                tvUpdate.text = getString(R.string.App_Posts_Toast, newCount.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        UpEventUtils.sendEvent("Home_Notice_Content_Show")
        val ctx = context
        // With no context, notifications are treated as enabled.
        val isOpenNotice = if (ctx != null) {
            (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } else {
            true
        }
        // Once notifications are enabled and the adapter has rows, the prompt row is filtered out.
        if (isOpenNotice && isAdded && noticeAdapter != null && noticeAdapter!!.itemCount > 0) {
            // 通知开启
            val notices = noticeAdapter!!.notices.toMutableList()
            // 去除新闻提醒项
            val finalList = notices.filter { it !is NoticeModel.RecommendNewsNotice }
            val isChange = notices.size != finalList.size
            // The adapter is re-submitted only when a prompt row was actually removed.
            if (isChange) {
                noticeAdapter!!.setNotices(finalList)
            }
        }
    }

    /**
     * Predicate matching NoticeItems for one news id, in the shape removeAll takes.
     */
    class NoticeNewsIdFilter(private val newsId: Long): Function1<NoticeModel, Boolean> {
        override fun invoke(notice: NoticeModel): Boolean {
            return notice is NoticeModel.NoticeItem && notice.notice.newsId == newsId
        }
    }

    /**
     * Predicate matching NoticeItems for one comment id.
     */
    class NoticeCommentIdFilter(private val commentId: Long): Function1<NoticeModel, Boolean> {
        override fun invoke(notice: NoticeModel): Boolean {
            return notice is NoticeModel.NoticeItem && notice.notice.commentId == commentId
        }
    }

    companion object {
        // 待提示的新提醒数量与回复提醒数量
        var postShowCount = 0
        var commentShowCount = 0
    }

}
