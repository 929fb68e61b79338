/*
 * Shows the replies under one comment of a news item, with a pinned header for the parent comment
 * and a bottom bar to reply, like, delete or report. Callers build the screen through
 * createIntent, init reads those extras back and closes the screen if either id is missing, and
 * setupViews wires the observers and starts the first load. Replies arrive through the view
 * model's LiveData, and paging is driven by a scroll listener that calls loadReplies. The event
 * bus pushes added, hidden, deleted and like-changed comments into the list. Going back returns
 * whether the list ended empty along with the comment id.
 */
package com.telrenia.android.localnews.ui.comment

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import app.event.BaseBindingActivity
import databinding.ActivityRepliesListBinding
import app.comment.RepliesListViewModel
import com.telrenia.android.localnews.ui.comment.CommentListItemClickHandler
import app.dialog.DelCommentDialog
import app.dialog.ReportCommentDialog
import app.news.repository.NewsRepository
import adapter.CommentAdapter
import adapter.LoadMoreScrollListener
import app.deeplink.AnalyticsTracker
import app.deeplink.ViewUtils
import format.DateFormatter
import localnews.ui.EmptyView
import eventbus.EventBusHolder
import eventbus.EventBusCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RepliesListActivity : BaseBindingActivity<ActivityRepliesListBinding>() {
	/**
	 * The extra keys written in createIntent must match the ones init reads, or init sees the -1
	 * defaults and finishes the screen.
	 */
	companion object Launcher {
		/** The result extra with the comment the screen showed. */
		const val RESULT_COMMENT_ID = "result_key_comment_id"

		fun start(context: Context, newsObjType: Int, newsId: Long, commentId: Long) {
			val intent = createIntent(context, newsObjType, newsId, commentId, false)
			context.startActivity(intent)
		}

		fun createIntent(
				context: Context,
				newsObjType: Int,
				newsId: Long,
				commentId: Long,
				fromRemind: Boolean,
		): Intent {
			return Intent(context, RepliesListActivity::class.java).apply {
				// A non-Activity context has no task to start into, so Android requires
				// FLAG_ACTIVITY_NEW_TASK to launch from it.
				if (context !is Activity) {
					addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				}
				putExtra("extra_key_news_id", newsId)
				putExtra("extra_key_news_obj_type", newsObjType)
				putExtra("extra_key_comment_id", commentId)
				putExtra("extra_key_is_from_remind", fromRemind)
			}
		}
	}

	/**
	 * -1 marks a missing extra, and init finishes the activity if either id is still -1.
	 */
	internal var newsId = -1L
	internal var commentId = -1L
	var news: News? = null
	internal var emptyView: EmptyView? = null
	internal var replyDialog: CommentLauncher? = null

	internal val viewModel by viewModels<RepliesListViewModel>()
	internal var newsObjType = 0
	/**
	 * loadReplies sends the current value, and in the code shown only a refresh resets it, to 1.
	 */
	internal var page = 1
	/**
	 * When this is null, the write and like buttons do nothing and the menu button opens the
	 * report dialog, because null?.isSelf == 1 is false.
	 */
	internal var selectedComment: Comment? = null
	private var fromRemind = false

	/**
	 * This is built on first access in init, and its load-more callback passes false, so paging
	 * keeps the current page instead of resetting.
	 */
	private val loader by lazy {
		LoadMoreScrollListener("RepliesListActivity", {
			loadReplies(false)
		}, null).apply { resetState() }
	}

	/**
	 * This is built lazily because it reads newsObjType, and its first access in init comes after
	 * the extras are read; built earlier, it would capture the default 0.
	 */
	internal val adapter by lazy {
		CommentAdapter(newsObjType, ReplyActionHandler(this))
	}

	var pendingFirstLoad: Boolean = true
	/**
	 * A refresh shows the spinner, clears the loader's state and restarts at page 1. A load-more
	 * call reuses page unchanged.
	 */
	internal fun loadReplies(isRefresh: Boolean) {
		if (isRefresh) {
			binding.swipeRefresh.isRefreshing = true
			loader.resetState()
			page = 1
		}
		viewModel.loadReplies(page, newsId, commentId, newsObjType, fromRemind)
	}

	override fun init() {
		intent.run {
			newsId = getLongExtra("extra_key_news_id", -1)
			commentId = getLongExtra("extra_key_comment_id", -1L)
			newsObjType = getIntExtra("extra_key_news_obj_type", 0)
			fromRemind = getBooleanExtra("extra_key_is_from_remind", false)
		}

		if (newsId == -1L || commentId == -1L) {
			finish()
			return
		}
		// The database read runs off the main thread, so news can still be null for a short time
		// after launch. The delete dialog is only offered once it is set.
		lifecycleScope.launch(Dispatchers.IO) {
			val newsRepository = NewsRepository(NewsDb.getInstance(this@RepliesListActivity))
			news = newsRepository.getNews(newsId)
			// A news item of type "historyToday" is logged as "3". Otherwise, or when no news is
			// stored, the objType extra is logged, so 1 logs as "1".
			val objType = news?.let {
				if (it.type == "historyToday") {
					"3"
				} else {
					newsObjType.toString()
				}
			} ?: newsObjType.toString()
			AnalyticsTracker.logEvent("Comment_Showmore_Click", "ObjType", objType)
		}

		setToolbarTitle(getString(R.string.App_Comment_Reply))
		replyDialog = CommentLauncher(this, 2)
		mToolbarBinding.actionRightMainMenu.visibility = View.GONE
		binding.run {
			swipeRefresh.run {
				setColorSchemeColors(ContextCompat.getColor(this@RepliesListActivity,
						R.color.c5))
				isRefreshing = true

			}
			list.itemAnimator = null
			list.addOnScrollListener(loader)
			list.addOnScrollListener(RepliesListActivity.RepliesScrollListener(binding))
			list.adapter = adapter
			ViewUtils.onClick(ivFold) {
				// Int.MAX_VALUE marks the header as expanded. Tapping collapses it to two lines
				// and flips the arrow, and the other tap reverses this.
				if (layoutTop.tvContent.maxLines == Int.MAX_VALUE) {
					layoutTop.tvContent.maxLines = 2
					ivFold.setImageResource(R.drawable.icon_line_arrow_lower_small)
				} else {
					layoutTop.tvContent.maxLines = Int.MAX_VALUE
					ivFold.setImageResource(R.drawable.icon_line_arrow_upper_small)
				}
			}
		}
	}

	override fun onBackPressed() {
		val data = Intent().apply {
			// The caller learns whether the list ended empty, judged only by the empty view being
			// visible, and which comment was shown.
			if (emptyView?.isVisible == true) {
				putExtra("result_key_is_empty", true)
			} else {
				putExtra("result_key_is_empty", false)
			}
			putExtra(RESULT_COMMENT_ID, commentId)
		}
		setResult(Activity.RESULT_OK, data)
		super.onBackPressed()
	}

	/**
	 * These suspend wrappers let the observers below hand events to their handlers inside a
	 * lifecycleScope coroutine.
	 */
	private suspend fun showReplies(list: ReplyList?) {
		loadRepliesContinuation(list)
	}

	private suspend fun submitDelete(event: DelCommentEvent) {
		handleDelComment(event)
	}

	private suspend fun bindLikeChange(event: CommentLikeChangeEvent) {
		handleRepliesLikeChange(event, this)
	}

	private suspend fun hideComment(event: HiddenCommentEvent) {
		handleHiddenComment(event)
	}


	override fun createBinding(parent: ViewGroup?): ActivityRepliesListBinding {
		return ActivityRepliesListBinding.inflate(layoutInflater, parent, false)
	}

	override fun setupViews() {
		// The spinner stops before rendering for both refresh and load-more results.
		viewModel.replies.observe(this) { list ->
			binding.swipeRefresh.isRefreshing = false

			lifecycleScope.launch {
				showReplies(list)
			}
		}
		// If getBus() returns null, none of these subscriptions is made. A new reply goes in at
		// index 1, right after the item at position 0, and the full notify redraws the list.
		EventBusHolder.getBus()?.observeEvent(this, AddReplyEvent::class.java.name,
				Dispatchers.Main.immediate,
				false) { event: AddReplyEvent ->
			adapter.comments.add(1, CommentModel.CommentSecondary(event.replyInfo))
			adapter.notifyDataSetChanged()
		}

		EventBusHolder.getBus()?.observeEvent(this, HiddenCommentEvent::class.java.name,
				Dispatchers.Main.immediate,
				false) { event: HiddenCommentEvent ->
			lifecycleScope.launch {
				hideComment(event)
			}

		}
		EventBusHolder.getBus()?.observeEvent(this, DelCommentEvent::class.java.name,
				Dispatchers.Main.immediate,
				false) { event: DelCommentEvent ->
			lifecycleScope.launch {
				submitDelete(event)
			}
		}
		EventBusHolder.getBus()?.observeEvent(this, CommentLikeChangeEvent::class.java.name,
				Dispatchers.Main.immediate,
				false) { event: CommentLikeChangeEvent ->
			lifecycleScope.launch {
				bindLikeChange(event)
			}
		}
		// Only the end callback matters. It re-enables the like button that the click handler
		// disabled and hides the animation view again.
		binding.animLike.addAnimatorListener(object : Animator.AnimatorListener {
			override fun onAnimationStart(animation: Animator) {}
			override fun onAnimationEnd(animation: Animator) {
				binding.actionLike.isEnabled = true
				binding.animLike.visibility = View.GONE
			}

			override fun onAnimationCancel(animation: Animator) {}
			override fun onAnimationRepeat(animation: Animator) {}
		})

		binding.swipeRefresh.setOnRefreshListener { loadReplies(true) }
		ViewUtils.onClick(binding.actionWrite) {
			selectedComment?.let {
				replyDialog?.launch(newsObjType, newsId, commentId, it.content,
						it.userName)
			}
		}
		ViewUtils.onClick(binding.actionLike) {
			selectedComment?.let {
				// The animation plays only when going from not liked to liked. toggleLike always
				// gets the inverse state, so a liked comment becomes unliked without animation.
				if (!it.isLike) {
					binding.animLike.visibility = View.VISIBLE
					binding.animLike.playAnimation()
					binding.actionLike.isEnabled = false
				}
				CommentListItemClickHandler.toggleLike(newsObjType, it, !it.isLike)
			}
		}

		ViewUtils.onClick(binding.actionMenu) { _ ->
			if (selectedComment?.isSelf == 1) {
				news?.let { v ->
					DelCommentDialog(newsObjType, v, commentId, 0L).show(supportFragmentManager)
				}
			} else {
				ReportCommentDialog(newsObjType, newsId, commentId, 0L).show(supportFragmentManager)
			}
		}

		// The first load goes through the refresh path, so it starts at page 1 with the spinner
		// shown.
		loadReplies(true)
	}

	/**
	 * The icon follows isLike. A count of 0 hides the label, while 5 shows it as formatted by
	 * DateFormatter.formatCount.
	 */
	internal fun bindLikeInfo(comment: Comment) {
		if (comment.isLike) {
			binding.icLike.setImageResource(R.drawable.ic_fabulous_selector)
		} else {
			binding.icLike.setImageResource(R.drawable.ic_fabulous_normal)
		}
		binding.tvLike.text = DateFormatter.formatCount(comment.likeCount)
		binding.tvLike.visibility = if (comment.likeCount == 0) View.GONE else View.VISIBLE
	}
	class RepliesScrollListener(private val binding: ActivityRepliesListBinding) : RecyclerView.OnScrollListener() {

		/**
		 * The header bar appears once position 0 leaves the top and collapses the header text to
		 * two lines, keeping the fold arrow matched. An empty list reports -1 here, which also
		 * counts as not 0.
		 */
		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			val layoutManager = recyclerView.layoutManager
			if (layoutManager is LinearLayoutManager) {
				val position = layoutManager.findFirstVisibleItemPosition()
				if (position != 0) {
					binding.flyTop.visibility = View.VISIBLE
					binding.layoutTop.tvContent.maxLines = 2
					binding.ivFold.setImageResource(R.drawable.icon_line_arrow_lower_small)
				} else {
					binding.flyTop.visibility = View.GONE
				}
			}
		}
	}
}
