/*
 * Shows the comment list for one news item, identified by a news id and object type passed in the
 * launch intent. init reads the extras, loads the News record on an IO coroutine, and connects the
 * list to a lazily built adapter and paging scroll listener. setupViews then observes the view
 * model's count and page data and the app event bus, and starts the first reset load. Bus events
 * for additions, replies, hides, deletes and like changes are handled only when their news id
 * matches this screen's. Leaving either opens the news detail or returns an emptiness flag and the
 * news id to the caller.
 */
package com.telrenia.android.localnews.ui.comment

import adapter.CommentAdapter
import adapter.LoadMoreScrollListener
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.event.BaseBindingActivity
import eventbus.EventBusHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import databinding.ActivityCommentListBinding
import app.newsdetail2.NewsDetailNavigator
import app.dialog.RateDialog
import format.DateFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.repository.NewsRepository
import app.deeplink.DateHelper
import app.deeplink.MmkvStore
import app.deeplink.setOnSafeClick
import viewmodel.CommentViewModel
import viewmodel.RemoveCommentCoroutine
import localnews.ui.EmptyView

class CommentListActivity : BaseBindingActivity<ActivityCommentListBinding>(){

    /**
     * Builds and starts intents for this screen; init reads every extra back under the same keys.
     */
    companion object Launcher {
        /**
         * Exposed as a static field for Java callers; it holds the companion object itself.
         */
        @JvmField
        val launcher = this

        private const val EXTRA_KEY_OPEN_DETAIL = "extra_key_open_detail"

        private const val EXTRA_KEY_NEWS_ID = "extra_key_news_id"
        private const val EXTRA_KEY_NEWS_OBJ_TYPE = "extra_key_news_obj_type"
        private const val EXTRA_KEY_SHOW_SOFT_KEYBOARD = "extra_key_show_soft_keyboard"

        /**
         * With the defaults, a plain call opens without the keyboard and with openDetail true,
         * which decides what back press does.
         */
        fun start(
            context: Context,
            objectType: Int,
            newsId: Long,
            showSoftKeyboard: Boolean = false,
            openDetail:Boolean = true
        ) {
            context.startActivity(createIntent(context, objectType, newsId, showSoftKeyboard,openDetail))
        }

        fun createIntent(
            context: Context,
            objectType: Int,
            newsId: Long,
            showSoftKeyboard: Boolean,
            openDetail:Boolean
        ) : Intent {
            val intent = Intent(context, CommentListActivity::class.java)
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK because there is no calling task to join.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_KEY_NEWS_ID, newsId)
            intent.putExtra(EXTRA_KEY_NEWS_OBJ_TYPE, objectType)
            intent.putExtra(EXTRA_KEY_SHOW_SOFT_KEYBOARD, showSoftKeyboard)
            intent.putExtra(EXTRA_KEY_OPEN_DETAIL,openDetail)
            return intent
        }
    }

    private var emptyView: EmptyView? = null
    internal var commentWriter : CommentLauncher? = null
    /**
     * -1 marks a missing id; init finishes the activity on it and loadComments returns early.
     */
    internal var newsId : Long = -1L
    internal var newsObjType : Int = 0
    private var commentCount : Int = 0
    private var showSoftKeyboard = false
    /**
     * Set at most once, by whichever branch of refreshEmptyState first sees it false. The auto
     * compose launch and the empty-list extra load therefore run at most once between them, and
     * with showSoftKeyboard the extra load is skipped.
     */
    private var keyboardShown = false

    private var openDetail = false

    /**
     * Filled asynchronously by init's IO coroutine; while it is still null, onBackPressed opens no
     * detail screen.
     */
    internal var news: News? = null
    private var gradeDialog: RateDialog? = null



    override fun init() {
        val intent = intent
        newsId = intent.getLongExtra(EXTRA_KEY_NEWS_ID, -1L)
        newsObjType = intent.getIntExtra(EXTRA_KEY_NEWS_OBJ_TYPE, 0)

        openDetail = intent.getBooleanExtra(EXTRA_KEY_OPEN_DETAIL, false)
        showSoftKeyboard = intent.getBooleanExtra(EXTRA_KEY_SHOW_SOFT_KEYBOARD, false)
        // Checked right after reading the extras, so a launch without a news id closes before
        // touching the database or views.
        if (newsId == -1L) {
            finish()
            return
        }
        // The lookup runs off the main thread and assigns news without being awaited; only back
        // press reads it.
        lifecycleScope.launch(Dispatchers.IO) {
            val newsDb =   NewsDb.getInstance(NewsApplication.getAppContext())
            val newRepository = NewsRepository(newsDb)
            news = newRepository.getNewsById(newsId)
        }
        setToolbarTitle(getString(R.string.App_Comment))
        commentWriter = CommentLauncher(this, 2)

        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        binding.run {
            swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this@CommentListActivity, R.color.c5))
            // The spinner is on from the start and is turned off when the view model delivers a
            // page.
            swipeRefresh.isRefreshing = true
            list.itemAnimator = null
            list.addOnScrollListener(followNewsHelper)
            // adapterHolder is lazy, so the CommentAdapter is built here with newsObjType already
            // read from the intent; touching it earlier would capture the default 0.
            list.adapter = adapterHolder
        }
    }


    /**
     * Toggles between the empty view and the list by the adapter's item count; the EmptyView is
     * created and attached once, then only its visibility changes.
     */
    fun refreshEmptyState() {

        if(showSoftKeyboard && !keyboardShown) {
            keyboardShown = true
            // Posted to the root view, so the compose launch runs from the message queue after
            // this call returns, not inside it.
            binding.root.post {
                commentWriter?.launch(newsObjType, newsId)
            }
        }
        if (adapter.itemCount == 0) {
            if (emptyView == null) {
                emptyView = EmptyView(this)
                emptyView?.setTipTxt(R.string.App_commet_notexist)
                emptyView?.attachTo(binding.root)
                // Raising the bottom bar keeps it drawn above the newly attached empty view.
                binding.clBottom.bringToFront()
            }

            emptyView?.visibility = View.VISIBLE

            binding.list.visibility = View.GONE
            if (!keyboardShown) {
                keyboardShown = true
                binding.root.post {
                    loadComments(false)
                }
            }
        } else {
            emptyView?.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
        }
    }

    /**
     * Shows a RateDialog only if notifications are enabled, grade_done is unset and the formatted
     * date of the stored dismissal time differs from today's.
     */
    fun showGradeDialogIfNeeded() {

        if((applicationContext.getSystemService("notification") as NotificationManager).areNotificationsEnabled()) {
            // Written before the reads below, so the later read of grade_review_comment_done in
            // this method returns true.
            MmkvStore.putBoolean("grade_review_comment_done", true)
            val gradeDone = MmkvStore.getBooleanOrDefault("grade_done", false)
            if(!gradeDone) {
                val date = DateHelper.formatDate(
                    MmkvStore.getLongOrDefault(
                        "grade_review_dismiss_time",
                        0L
                    )
                )
                val curDate = DateHelper.formatDate(System.currentTimeMillis())
                if(date != curDate) {
                    val comment = MmkvStore.getBooleanOrDefault(
                        "grade_review_from_comment_action",
                        true
                    )
                    val done = MmkvStore.getBooleanOrDefault(
                        "grade_review_comment_done",
                        false
                    )
                    // With that flag just set, this branch is taken whenever
                    // grade_review_from_comment_action is true or absent, since it defaults to
                    // true.
                    if(MmkvStore.getBooleanOrDefault("grade_review_from_comment_action", true) && MmkvStore.getBooleanOrDefault(
                            "grade_review_comment_done",false)) {
                        // The null check keeps a single dialog per activity; the field is cleared
                        // only in the else branch below and in onDestroy.
                        if(gradeDialog == null) {
                            gradeDialog = RateDialog()
                            gradeDialog?.show(supportFragmentManager)
                        }
                    } else {

                        if(!MmkvStore.getBoolean("grade_view") && MmkvStore.getBoolean(
                                "show_guide_review")) {
                            if(gradeDialog == null) {
                                gradeDialog = RateDialog()
                                gradeDialog?.show(supportFragmentManager)
                            }
                        } else {
                            gradeDialog = null
                        }

                    }
                }
            }
        }
    }

    fun loadComments(reset: Boolean) {
        if (newsId == -1L) {
            return
        }
        // Only a reset (a first load or a pull to refresh) shows the spinner here and rewinds the
        // paging listener. Paging sets the spinner itself.
        if (reset) {
            binding.swipeRefresh.isRefreshing = true
            followNewsHelper.resetState()
        }
        viewModel.run {
            // Inside run, this call resolves to the view model's three-argument loadComments, not
            // to this activity's method.
            loadComments(reset, newsObjType, newsId)
        }
    }

    /**
     * absolute replaces the count with countNum; otherwise countNum is ignored and the count moves
     * by one in the direction of add.
     */
    fun updateCommentCount(absolute: Boolean, add: Boolean, countNum: Int) {
        if (absolute) {
            commentCount = countNum
        } else {
            if (add) {
                commentCount++
            } else {
                commentCount--
            }
        }
        val countEvent = CommentListActivityUpdateCommentCountEvent(newsId,commentCount)
        // Broadcasts the new total together with the news id on the event bus.
        EventBusHolder.get().channel(false)
            .post(CommentListActivityUpdateCommentCountEvent::class.java.name, countEvent)
        // Title example: 0 shows App_Comment_Commentstotle_Odd alone, 1 shows "1 " before that
        // same string, and any other value, including a negative one after more decrements than
        // additions, shows DateFormatter.formatCount of it before App_Comment_Commentstotle.
        if (commentCount == 0) {
            setToolbarTitle(getString(R.string.App_Comment_Commentstotle_Odd))
        } else if (commentCount == 1) {
            setToolbarTitle("${commentCount} ${getString(R.string.App_Comment_Commentstotle_Odd)}")
        } else {
            setToolbarTitle("${DateFormatter.formatCount(commentCount)} ${getString(R.string.App_Comment_Commentstotle)}")
        }
        viewModel.saveCommentCount(newsObjType, newsId, commentCount)
    }

    /**
     * Hide and delete events share this path; events for another news id are dropped.
     */
    private fun onCommentRemoved(fromNewsId: Long, commentId: Long, replyId: Long) {
        if (fromNewsId == newsId) {
            // The removal object itself is the coroutine block, run in the lifecycle scope so it
            // is cancelled with the activity.
            lifecycleScope.launch(block = RemoveCommentCoroutine(this, replyId, commentId))
        }
    }

    override fun createBinding(container: ViewGroup?): ActivityCommentListBinding {
        return ActivityCommentListBinding.inflate(layoutInflater, container, false)
    }

    override fun setupViews() {
        viewModel.run {
            countData.observe(this@CommentListActivity) {
                // The view model's count is applied as absolute, so it overrides any local
                // increments or decrements.
                updateCommentCount(true, false, it)
            }
            pageModelData.observe(this@CommentListActivity) {
                binding.run {
                    swipeRefresh.isRefreshing = false
                }
                lifecycleScope.launch { LoadCommentsCoroutine(it) }
            }
        }
        // Each bus observer uses this activity as its lifecycle owner and is delivered on
        // Dispatchers.Main.immediate, so handlers can touch views directly.
        EventBusHolder.get().observe(
            this,
            AddCommentEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: AddCommentEvent ->
            if (event.commentInfo.newId == newsId) {
                lifecycleScope.launch { AddCommentCoroutine(event) }
            }
        }
        EventBusHolder.get().observe(
            this,
            AddReplyEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: AddReplyEvent ->
            if (event.replyInfo.newId == newsId) {
                lifecycleScope.launch { AddReplyCoroutine(event) }
            }
        }
        EventBusHolder.get().observe(
            this,
            HiddenCommentEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: HiddenCommentEvent ->
            onCommentRemoved(event.newsId, event.commentId, event.replyId)
        }
        EventBusHolder.get().observe(
            this,
            DelCommentEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: DelCommentEvent ->
            onCommentRemoved(event.newsId, event.commentId, event.replyId)
        }
        EventBusHolder.get().observe(
            this,
            CommentLikeChangeEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: CommentLikeChangeEvent ->
            if(event.newsId == newsId) {
                // The handler is built and then invoked with () inside the coroutine.
                lifecycleScope.launch { CommentLikeEventHandler(event,this@CommentListActivity)() }
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh passes reset=true, so the paging listener state is rewound.
            loadComments(true)
        }
        binding.actionWrite.setOnSafeClick {
            commentWriter?.launch(newsObjType, newsId)
        }
        // The first load is a reset: the spinner turns on and the paging listener is rewound.
        loadComments(true)
    }

    override fun onBackPressed() {
        if (openDetail) {
            this.news?.let {
                NewsDetailNavigator.startNewsDetail(
                    this,
                    it.id,
                    it.newsId,
                    null,
                    null,
                    "FromComment",
                    0,
                    true,
                    -1,
                    null,
                    forceType = "foryou"
                )
            }
            // finish runs whether or not news has loaded, so the screen closes even when no detail
            // opens.
            finish()
        } else {
            val intent = Intent()
            // Emptiness is read from the empty view's visibility; if the view was never created
            // the comparison is false, so false is returned.
            if(emptyView?.visibility == View.VISIBLE) {
                intent.putExtra("result_key_is_empty", true)
            } else {
                intent.putExtra("result_key_is_empty", false)
            }
            intent.putExtra("result_key_news_id", newsId)
            setResult(RESULT_OK, intent)
            // The result is set before the default back handling finishes the activity, so the
            // caller receives it.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Dropping the reference means a later call to showGradeDialogIfNeeded on this instance
        // would create a fresh dialog.
        gradeDialog = null
        super.onDestroy()
    }

    // Scroll listener that asks for the next page of comments
    private val followNewsHelper by lazy {
        // The callback turns the spinner on itself, because loadComments(false) leaves the spinner
        // untouched.
        LoadMoreScrollListener("followNews", {
            binding.swipeRefresh.isRefreshing = true
            loadComments(false)
        }, null).apply {
            // Reset at creation so paging starts from a clean state; reset loads rewind it again.
            resetState()
        }
    }

    private val adapterHolder: CommentAdapter by lazy {
        CommentAdapter(newsObjType, CommentListItemClickHandler(this@CommentListActivity))
    }

    /**
     * Gives internal code in this module read access to the same lazy adapter; the first read
     * creates it.
     */
    internal val adapter : CommentAdapter
        get() = adapterHolder

    /**
     * Scoped to this activity by viewModels(), so it is created on first access and survives
     * configuration changes.
     */
    private val viewModel : CommentViewModel by viewModels()

}
