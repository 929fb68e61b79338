/*
 * Renders the like, share, comment and report actions for a news item in one of two inflated
 * layouts, chosen once at construction from a styled attribute. A caller passes a News to
 * bindNews, which stores it and calls refreshUi to redraw counts, icons and, for the detail
 * layout, the hot comment. Clicks in the detail layout either act locally (toggleLike, shareNews,
 * opening CommentListActivity) or, while the keyguard is locked, log an event and hand a numeric
 * action id to onClickLister. Like and share changes mutate the bound News in place and then go
 * through the shared LikeShareHelper. On IO coroutines the helper writes the repository, prunes
 * the push cache, posts a LikeShareEvent and uploads likes.
 */
package com.telrenia.android.localnews.widget

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.blankj.utilcode.util.SizeUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.br.R
import app.api.ApiServiceHolder
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import app.deeplink.onClick
import app.deeplink.CoroutineScopes
import app.dialog.NewsReportDialog
import app.dialog.ShowReportDialogJob
import app.news.repository.NewsRepository
import app.startup.ImageLoader
import app.push2.PushDataSource
import databinding.ActionLineBinding
import databinding.LikeShareBinding
import format.DateFormatter
import share.ShareRecorder
import eventbus.EventBusHolder
import localnews.ui.PopupDismissListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A layoutType of 0 uses the list layout and any other value uses the detail layout. Only the
 * value 2 also fills the hot comment section.
 */
class LikeShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * refreshUi compares layoutType with this value to decide whether the hot comment block runs.
     * Other non-zero types get the detail bar without it.
     */
    val detailLayoutType = 2
    var layoutType: Int
    var news: News? = null
    /**
     * Location string sent with like and share logs. refreshUi sets it to NewsList or NewsDetails
     * by layout, so before the first refresh it stays NewsList.
     */
    private var location = "NewsList"
    /**
     * Called after toggleLike changes the news. bindNews only replaces it when given a non-null
     * listener, so a later bind without one keeps the earlier listener.
     */
    var listener: OnNewsUpdateListener? = null

    /**
     * init sets exactly one of the two bindings to match layoutType. The other stays null, so
     * every ?.apply on it is a no-op.
     */
    private var listBinding: LikeShareBinding? = null
    var detailBinding: ActionLineBinding? = null

    /**
     * Receives action ids for clicks made while the keyguard is locked. It may never be set, so
     * every call site checks isInitialized first.
     */
    lateinit var onClickLister: (actionId: Int) -> Unit

    init {
        ViewUtils.dp(100)
        // Reads index 0 of the LikeShareView styleable, defaulting to 0 (list layout) when the
        // attribute is absent. The TypedArray is recycled right after the read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.LikeShareView)
        layoutType = array.getInteger(0, 0)
        array.recycle()
        if (layoutType == 0) {
            // Inflated with attachToRoot false and added by hand, so the returned root can be
            // passed straight to the binding's bind.
            val v = LayoutInflater.from(context).inflate(R.layout.view_like_share, this, false)
            addView(v)
            this@LikeShareView.listBinding = LikeShareBinding.bind(v)

            bindClickListeners()
        } else {
            val v =
                LayoutInflater.from(context).inflate(R.layout.view_like_share_detail, this, false)
            addView(v)
            this@LikeShareView.detailBinding = ActionLineBinding.bind(v)
            bindClickListeners()
        }
    }

    /**
     * Builds a new rounded badge drawable on each call: a fixed fill, a 22dp corner radius and a
     * 1dp stroke in color c1. The like badge and the comment badge therefore never share one
     * instance.
     */
    private fun getBgDrawable(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor("#F5A01F"))
        drawable.cornerRadius = ViewUtils.dp(22).toFloat()
        drawable.setStroke(ViewUtils.dp(1).toInt(), ContextCompat.getColor(context, R.color.c1))
        return drawable
    }

    /**
     * In the list layout, an ACTION_DOWN inside ivReport's left/top/right/bottom gives ivReport a
     * ripple background before children see the event, and clearReportBackground removes it. The
     * test compares event coordinates relative to this view with ivReport's position in its own
     * parent. The event is always passed on to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (layoutType == 0) {
            listBinding?.apply {
                if (ev != null) {
                    if (ev.action == MotionEvent.ACTION_DOWN && Rect(
                            ivReport.left,
                            ivReport.top,
                            ivReport.right,
                            ivReport.bottom
                        ).contains(ev.x.toInt(), ev.y.toInt())
                    ) {
                        ivReport.setBackgroundResource(R.drawable.ripple_c1)
                    }

                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Stores the news and redraws. The new flag goes to refreshUi and decides whether the detail
     * comment badge is shown.
     */
    @JvmOverloads
    fun bindNews(news: News, new: Boolean = true, listener: OnNewsUpdateListener? = null) {
        if (listener != null) {
            this.listener = listener
        }
        this.news = news
        refreshUi(new)
    }


    /**
     * Only the first callback is kept. Once onClickLister is initialized, later calls are ignored.
     */
    fun setClickListener(onClickLister: ((actionId: Int) -> Unit)) {
        if (!this::onClickLister.isInitialized) this.onClickLister = onClickLister
    }

    /**
     * Returns the tight glyph bounds of the view's current text, measured with the view's own
     * paint and without padding. The two badge methods use it to size their backgrounds.
     */
    fun measureText(view: TextView): Rect {
        val rect = Rect()
        val text = view.text.toString()
        val paint = view.paint
        paint.getTextBounds(text, 0, text.length, rect)
        return rect
    }

    /**
     * Only affects the detail layout. A zero count hides the badge with INVISIBLE, which keeps its
     * space. Otherwise the badge bounds are the text bounds plus 10dp wide and 2dp tall: text 24px
     * by 16px at density 3 gives 54 by 22 px.
     */
    fun setCommentCount(count: Int) {
        detailBinding?.apply {
            if (count == 0) {
                this.tvComment.visibility = INVISIBLE
                return
            }
            this.tvComment.visibility = VISIBLE
            val s = DateFormatter.formatCount(count)
            this.tvComment.text = s
            val rect = measureText(this.tvComment)
            val width = rect.width()
            val height = rect.height()
            val bgDrawable = getBgDrawable().mutate()
            bgDrawable.setBounds(0, 0, width + SizeUtils.dp2px(10.0f), height + SizeUtils.dp2px(2.0f))
            this.tvComment.background = bgDrawable
            this.tvComment.requestLayout()
        }
    }

    /**
     * Undoes the ripple that dispatchTouchEvent sets. It does nothing in the detail layout.
     */
    fun clearReportBackground() {
        listBinding?.apply {
            ivReport.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * toggleLike calls it after changing the news and starting the save and upload, and before the
     * view redraws.
     */
    interface OnNewsUpdateListener {
        fun onUpdate(news: News)
    }

    /**
     * Does nothing until a news is bound. The list layout only shows publish time and media info.
     * The detail layout updates the like, share and comment controls, and for layoutType 2 it
     * first fills the hot comment.
     */
    fun refreshUi(new: Boolean) {
        val news = news ?: return
        when (layoutType) {
            0 -> {
                location = "NewsList"
                listBinding?.apply {
                    this.root.setBackgroundColor(Color.TRANSPARENT)
                    this.tvTime.text = news.getPublish(context)
                    this.mediaIcon.bind(news, null, this.tvMediaName)
                }
            }

            else -> {
                if (layoutType == detailLayoutType) {
                    detailBinding?.apply binding@{
                        // Hidden up front so it stays hidden when the news has no hot comment,
                        // because the block below only runs for a non-null hotCommentFromJson.
                        this@binding.commentLayout.visibility = GONE
                        this@LikeShareView.news?.hotCommentFromJson?.apply hotComment@{
                            if (!TextUtils.isEmpty(this@hotComment.content)) {
                                this@binding.commentLayout.visibility = VISIBLE
                                this@binding.hotComment.text = this@hotComment.content
                            } else {
                                this@binding.commentLayout.visibility = GONE
                            }


                            // There are three avatar cases. A remote avatar is loaded, and
                            // AvatarLoadListener handles the name text. A logged-in user without
                            // an avatar gets a cleared image on color c6, with initials if a user
                            // name exists. Anyone else gets the app logo with the background
                            // removed.
                            if (this@hotComment.hasAvatar()) {
                                ImageLoader.with(NewsApplication.getApp())
                                    .load(this@hotComment.avatar)
                                    .placeholder(R.drawable.menu_icon_bg)
                                    .error(R.drawable.bg_header_1)
                                    .listener(
                                        AvatarLoadListener(
                                            this@hotComment,
                                            this@binding
                                        )
                                    )
                                    .into(this@binding.avatar)
                            } else {
                                if (this@hotComment.isLogin()) {
                                    ImageLoader.with(NewsApplication.getApp()).clear(this@binding.avatar)
                                    this@binding.textAvatar.text = ""
                                    this@binding.avatar.setBackgroundColor(
                                        ContextCompat.getColor(
                                            this@binding.avatar.context,
                                            R.color.c6
                                        )
                                    )
                                    if (this@hotComment.hasUserName()) {
                                        this@binding.textAvatar.text = this@hotComment.getNameAsAvatar()
                                    }
                                } else {
                                    this@binding.avatar.setBackgroundResource(0)
                                    this@binding.avatar.setImageResource(R.drawable.ic_logo)
                                }
                            }
                            this@binding.name.text = this@hotComment.userName
                            // Only a showLocation of exactly 1 appends the city after the
                            // formatted time. Any other value shows the time alone.
                            if (this@hotComment.showLocation == 1) {
                                this@binding.time.text = DateFormatter.formatTime(
                                    this@binding.root.context,
                                    this@hotComment.createTime
                                ) + " · " + this@hotComment.userCityShow
                            } else {
                                this@binding.time.text =
                                    DateFormatter.formatTime(this@binding.root.context, this@hotComment.createTime)
                            }
                        }
                    }
                }
                // Set after the hot comment block for every non-zero layout type, so like and
                // share logs from the detail bar carry NewsDetails.
                location = "NewsDetails"
                detailBinding?.apply {
                    // The like icon follows liked() and is redrawn after every toggleLike.
                    if (news.liked()) {
                        this.icLike.setImageResource(R.drawable.ic_fabulous_selector)
                    } else {
                        this.icLike.setImageResource(R.drawable.ic_fabulous_normal)
                    }
                    // A zero like count hides the badge but keeps its space. Otherwise the badge
                    // is sized as in setCommentCount, from the text bounds plus 10dp by 2dp.
                    if (news.showLikeCount == 0) {
                        this.tvLike.visibility = INVISIBLE
                    } else {
                        this.tvLike.visibility = VISIBLE
                        val s = DateFormatter.formatCount(news.showLikeCount)
                        this.tvLike.text = s
                        val rect = measureText(this.tvLike)
                        val width = rect.width()
                        val height = rect.height()
                        val bgDrawable = getBgDrawable().mutate()
                        bgDrawable.setBounds(
                            0,
                            0,
                            width + SizeUtils.dp2px(10.0f),
                            height + SizeUtils.dp2px(2.0f)
                        )
                        this.tvLike.background = bgDrawable
                        this.tvLike.requestLayout()
                    }
                    // Non-shareable news dims the icon to 0.3 alpha and leaves the share text as
                    // it was. Shareable news with zero shares shows an empty label.
                    if (news.canShare()) {
                        this.icShare.alpha = 1.0f
                        this.tvShare.text = if (news.shareCount == 0) "" else news.formatShare

                    } else {
                        this.icShare.alpha = 0.3f
                    }
                    // When new is false, the comment badge is hidden even if the count is
                    // positive.
                    if (new) {
                        setCommentCount(news.showCommentCount)
                    } else {
                        this.tvComment.visibility = INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Created on the first like in the detail layout, then reused for later likes.
     */
    var likePopup: PopupWindow? = null

    /**
     * Flips the like state of the bound news in place: the count moves by one, isLiked becomes 0
     * or 1, and an interaction event is sent. The change is then saved, uploaded, passed to
     * listener and redrawn. The animation popup only appears when isLiked is 0 and the layout is
     * not the list layout.
     */
    fun toggleLike() {
        val news = news ?: return
        //pop up layout
        if ((news.isLiked == 0) && (layoutType != 0)) {
            detailBinding?.apply {

                val likeView = this.actionLike
                // Any exception from inflating or showing the popup is printed and swallowed, so
                // the like state change below still runs.
                try {
                    if (null == likePopup) {
                        val r = LayoutInflater.from(context).inflate(
                            R.layout.pop_like,
                            null
                        )
                        r.findViewById<LottieAnimationView>(R.id.lottie_view)!!
                            .addAnimatorListener(
                                PopupDismissListener(
                                    this@LikeShareView
                                )
                            )
                        likePopup = PopupWindow(r, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    likePopup?.apply popup@{
                        // The y offset is minus the anchor height plus 150dp. With an anchor 120px
                        // tall at density 3 it is -(120+450) = -570px, so the popup's top sits
                        // 150dp above the anchor's top instead of below the anchor.
                        this@popup.showAsDropDown(
                            likeView,
                            0,
                            -((likeView.height + ViewUtils.dp(150).toInt()))
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // When (km).isKeyguardLocked holds, the location is reported as "Lockscreen" instead of this view's
        // location. Otherwise "historyToday" items report ObjType 1 and all others 0.
        if ((km).isKeyguardLocked) {
            UpEventUtils.logBehaviorParamsEvent(
                "Like_Click",
                "Loction",
                "Lockscreen",
                "ObjType",
                "0"
            )
        } else if (news.type == "historyToday") {
            UpEventUtils.logBehaviorParamsEvent("Like_Click", "Loction", location, "ObjType", "1")
        } else {
            UpEventUtils.logBehaviorParamsEvent("Like_Click", "Loction", location, "ObjType", "0")
        }
        // liked() decides the direction, and the count is adjusted before isLiked changes.
        if (news.liked()) {
            news.likeCountAdd(-1)
            news.isLiked = 0

            NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionNotLike)
        } else {
            news.likeCountAdd(1)
            news.isLiked = 1
            NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionLike)
        }
        // Saving runs before upLoadNewsLike, which reads the already flipped state to build its
        // cancel flag.
        helper.updateLikeShare(news, true)
        helper.upLoadNewsLike(news)
        listener?.onUpdate(news)
        refreshUi(true)
    }

    /**
     * Called once from init after the binding exists. It wires only the controls of the inflated
     * layout.
     */
    fun bindClickListeners() {
        if (layoutType == 0) {
            listBinding?.apply {
                // The report button opens the shared dislike dialog with type true, and only when
                // a news is bound.
                this.ivReport.onClick {
                    this@LikeShareView.news?.let {
                        context?.let { ctx ->
                            helper.showDislikeDialog(ctx, it, true)
                        }
                    }
                }
            }
        } else {
            detailBinding?.apply {
                this.actionLike.onClick {
                    toggleLike()
                }

                // Under a locked keyguard, the share, comment icon, write and hot comment clicks
                // log an unlock event and pass 58, 17, 18 and 24 to onClickLister instead of
                // acting. When unlocked, they act directly.
                this.actionShare.onClick {
                    val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    if ((km).isKeyguardLocked) {
                        UpEventUtils.logSubBehaviorEvent(
                            "UnlockScreen_NewsDetail_Click",
                            "From",
                            "Share"
                        )
                        if (this@LikeShareView::onClickLister.isInitialized) {
                            onClickLister.invoke(58)
                        }
                    } else shareNews()
                }

                this.actionComment.onClick {
                    val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    if ((km).isKeyguardLocked) {
                        UpEventUtils.logSubBehaviorEvent(
                            "UnlockScreen_NewsDetail_Click",
                            "From",
                            " Comment click"
                        )
                        if (this@LikeShareView::onClickLister.isInitialized) {
                            onClickLister.invoke(17)
                        }
                    } else {
                        //Detail page comment icon click event
                        startComments(this@LikeShareView, false)
                    }
                }

                this.actionWrite.onClick {
                    val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    if ((km).isKeyguardLocked) {
                        UpEventUtils.logSubBehaviorEvent(
                            "UnlockScreen_NewsDetail_Click",
                            "From",
                            "Comment"
                        )
                        if (this@LikeShareView::onClickLister.isInitialized) {
                            onClickLister.invoke(18)
                        }
                    } else {
                        //Detail page comment click event
                        startComments(this@LikeShareView, true)
                    }
                }

                // Opens the full comment list for the bound news. It does nothing when no news is
                // bound.
                commentLayout.onClick {
                    news?.let {
                        val km =
                            context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                        if ((km).isKeyguardLocked) {
                            UpEventUtils.logSubBehaviorEvent(
                                "UnlockScreen_NewsDetail_Click",
                                "From",
                                "Hot Comment"
                            )
                            if (this@LikeShareView::onClickLister.isInitialized) {
                                onClickLister.invoke(24)
                            }
                        } else {
                            UpEventUtils.logEvent2("God_Comments_Click")
                            CommentListActivity.start(
                                context,
                                it.objType,
                                it.newsId
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Shares the current news, or shows why it cannot be shared.
     */
    fun shareNews() {
        val news = news ?: return
        // A shareable news is logged, shared through ViewUtils, has its shareCount raised, and is
        // then saved, recorded and redrawn. Otherwise a cannotShareStatus of 0 or 2 shows its own
        // toast, and any other status shows nothing.
        if (news.canShare()) {
            UpEventUtils.logBehaviorParamsEvent(
                "Share_Click",
                "Loction",
                location,
                "NewsID",
                news.newsId.toString(),
                "KeyWord",
                news.reportKeyword
            )
            NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionShare)

            ViewUtils.shareNews(context, news)
            // The increment happens after ViewUtils.shareNews returns and before updateLikeShare,
            // so the saved row carries the new count.
            news.shareCount = news.shareCount + 1
            //update db
            helper.updateLikeShare(news, true)

            ShareRecorder.instance.recordShareNews(news.newsId, news.publishTime)
            refreshUi(true)
        } else {
            when (news.cannotShareStatus) {
                0 -> {
                    ViewUtils.showToast(
                        NewsApplication.getApp().getString(R.string.App_Post_UderView)
                    )
                }
                2 -> {
                    ViewUtils.showToast(
                        NewsApplication.getApp().getString(R.string.App_Post_NoPass)
                    )
                }
            }
        }
    }


    /**
     * Shared by every LikeShareView: one helper, one lazily created repository and one report
     * dialog instance reused for every request.
     */
    companion object {
        val helper = LikeShareHelper()
        var newsDao: NewsRepository? = null

        private var dislikeDialog = NewsReportDialog()

        @JvmStatic
        fun startComments(view: LikeShareView, toEdit: Boolean) {
            view.news?.let {
                view.context.startActivity(
                    CommentListActivity.createIntent(
                        view.context,
                        it.objType,
                        it.newsId,
                        toEdit, false
                    )
                )
            }
        }

    }

    class LikeShareHelper {

        /**
         * Follows baseContext through ContextThemeWrapper layers until an AppCompatActivity is
         * found. An Activity is itself a ContextThemeWrapper, so the AppCompatActivity branch must
         * come first. Any other context, such as the application, yields null.
         */
        fun getFragmentManager(context: Context?): FragmentManager? {
            return when (context) {
                is AppCompatActivity -> {
                    context.supportFragmentManager
                }

                is ContextThemeWrapper -> {
                    getFragmentManager(context.baseContext)
                }

                else -> {
                    null
                }
            }
        }

        /**
         * Reuses the single companion dialog: a visible one is dismissed, then it gets the new
         * news even when context is null. It is set up and shown only when a fragment manager is
         * found, and type true selects listSource. The show event is logged for the New and
         * Discuss object types, and Post logs nothing.
         */
        fun showDislikeDialog(context: Context?, news: News, type: Boolean) {
            if (dislikeDialog.isVisible) {
                dislikeDialog.dismiss()
            }
            dislikeDialog.news = news
            context?.let {
                val fragmentManager = getFragmentManager(context)
                if (null != fragmentManager) {
                    // ShowReportDialogJob is created on an IO coroutine and is not awaited before
                    // the dialog is shown.
                    CoroutineScope(Dispatchers.IO + CoroutineScopes.errorHandler).launch {
                        ShowReportDialogJob()
                    }
                    dislikeDialog.fragmentManager = fragmentManager
                    dislikeDialog.from =
                        if (type) dislikeDialog.listSource else dislikeDialog.defaultSource
                    when (dislikeDialog.news?.objType) {
                        ObjTypeEnum.New.type -> {
                            UpEventUtils.logSubBehaviorEvent(
                                "Sum_NoneInterested_Dialog_Show",
                                "From",
                                dislikeDialog.from
                            )
                        }

                        ObjTypeEnum.Post.type -> {
                        }

                        ObjTypeEnum.Discuss.type -> {
                            UpEventUtils.logSubBehaviorEvent(
                                "Sum_NoneInterested_Dialog_Show",
                                "From",
                                "Election_Post"
                            )
                        }
                    }
                    dislikeDialog.show(fragmentManager)
                }
            }
        }

        /**
         * cancel comes from the current state, so it must be called after the flip: a news that is
         * now liked sends 0, an unliked one sends 1. Each call sends a new random client_id and
         * runs on IO without returning a result.
         */
        fun upLoadNewsLike(news: News) {
            val cancel = if (news.liked()) "0" else "1"
            CoroutineScope(Dispatchers.IO + CoroutineScopes.errorHandler).launch {
                val params = HashMap<String, String>()
                params["obj_type"] = news.objType.toString()
                params["news_id"] = news.newsId.toString()
                params["cancel"] = cancel
                params["client_id"] = UUID.randomUUID().toString()
                ApiServiceHolder.request { newsLike(params) }
            }
        }

        /**
         * A null news is ignored, and the repository is built from the application database on
         * first use. On IO the news row is updated, the id is dropped from the resident ids and
         * the news cache, and a LikeShareEvent with needPostEvent is posted under the event class
         * name.
         */
        fun updateLikeShare(news: News?, needPostEvent: Boolean) {
            if (news == null) return
            if (newsDao == null)
                newsDao = NewsRepository(
                    NewsDb.getInstance(NewsApplication.getApp())
                )
            CoroutineScope(Dispatchers.IO + CoroutineScopes.errorHandler).launch {
                newsDao?.updateNews(news)
                try {
                    val id = news.newsId
                    PushDataSource.residentNewsIds.remove(id)
                    // The cache is rebuilt into a new CopyOnWriteArrayList without the matching id
                    // instead of being edited in place; with no match the result is an equal copy.
                    // Failures here are printed and do not stop the event.
                    val listCopy = ArrayList<News>()
                    PushDataSource.newsCache.forEach {
                        if (it.newsId != id) listCopy.add(it)
                    }
                    PushDataSource.newsCache = CopyOnWriteArrayList(listCopy)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Posted only after updateNews returns. If updateNews throws, the coroutine ends
                // there, and both the cache pruning and the event are skipped.
                val event = LikeShareEvent(news, needPostEvent)
                EventBusHolder.getInstance().channel(false)
                    .post(
                        LikeShareEvent::class.java.name, event
                    )
            }
        }
    }

}

/**
 * Keeps the initials in textAvatar consistent with the remote avatar load, acting only when the
 * comment has a user name. On failure the initials are shown, and on success they are cleared so
 * they do not cover the image.
 */
class AvatarLoadListener(
    private val comment: Comment,
    private val binding: ActionLineBinding
) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        if (comment.hasUserName())
            binding.textAvatar.text = comment.getNameAsAvatar()
        // Returning false lets Glide go on to put the error drawable into the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (comment.hasUserName())
            binding.textAvatar.text = ""
        // Returning false lets Glide put the loaded drawable into the avatar view.
        return false
    }
}
