/*
 * Shows a news article as a RecyclerView of paragraph models and drives the video WebView and the
 * audio player that go with it. refreshContent picks the list layout from the object type. Posts
 * and discussions get a fixed list at once. News gets either a loading first paragraph plus a
 * full-content request to the view model, or a direct refreshParagraphs call. Updated news from
 * the view model comes back through registerEvents into refreshParagraphs, which merges freshly
 * built paragraphs into paragraphsCopy and calls submitDetail. On each scroll,
 * ContentScrollListener reads and writes fragment state (sourceType, the back-to-top button, the
 * voice banner). onPause and onResume post PAUSE or RESUME to stateHandler, which tears down or
 * rebuilds the video WebView once per transition.
 */
package app.newsdetail2

import android.animation.ObjectAnimator
import android.app.KeyguardManager
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.AdSlotViewHolder
import app.api.UserCenter
import databinding.NewsContentHtmlBinding
import databinding.VoicePlayerBinding
import app.deeplink.NewsParagraphSplitter
import app.deeplink.UpEventUtils
import app.deeplink.attachWebView
import app.deeplink.dpToPx
import app.deeplink.setThrottledClick
import app.deeplink.showToast
import eventbus.EventBusHolder
import ei.HottestNewsClickListener
import app.news.detail.NewsDetailAdapter
import app.newsdetail.DetailViewHolder
import app.tts.TtsReceiver
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import decor.GridDividerDecoration
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.UUID

class NewsContentFragment : NewsDetailBaseFragment() {

    companion object {
        /**
         * Serves as list position 0, as a zero scroll offset, and as the zero value that
         * sourceType and screenHeight are compared with.
         */
        const val ZERO_POSITION = 0

        /** 页面恢复：重建视频 WebView */
        private const val RESUME = 0

        /** 页面暂停：释放视频 WebView */
        private const val PAUSE = 1

        /**
         * 辅助函数：判断视图是否可见且列表首个可见项为第 0 项。
         */
        private fun NewsContentFragment.isViewShown(view: View): Boolean {
            val rect = Rect()
            // getLocalVisibleRect is true when any part of the view is on screen. sourceType holds
            // the first visible list position recorded at the last scroll-state change, so both
            // must hold: the view is on screen and the list starts at row 0.
            return view.getLocalVisibleRect(rect) && sourceType == ZERO_POSITION
        }
    }

    /**
     * scrollOffset is an IntRef shared with the creator, so the running vertical scroll total
     * survives across callbacks; for example, dy values of 30 then -10 leave it at 20.
     */
    class ContentScrollListener(
        private val scrollOffset: Ref.IntRef,
        private val fragment: NewsContentFragment,
        private val contentBinding: NewsContentHtmlBinding
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Accumulates the signed dy before the visibility check, so checkItemVisibility always
            // sees the total including this step.
            scrollOffset.element += dy
            fragment.checkItemVisibility(scrollOffset.element, true)
            fragment.reportVisibleItems(recyclerView)
        }

        /**
         * sourceType is refreshed on every state change, not only on idle, and isViewShown and the
         * banner check below read it.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                fragment.sourceType = layoutManager.findFirstVisibleItemPosition()
                layoutManager.findLastVisibleItemPosition()
            }
            // The back-to-top button appears only once scrolling stops, and only when the offset
            // is at least two screen heights; with screenHeight 2000 that is 4000 px. The GONE
            // check logs the show event once per appearance, and a screenHeight of 0 skips the
            // whole block.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滚动到顶部按钮显示逻辑
                if (fragment.screenHeight != ZERO_POSITION) {
                    (fragment.binding as? NewsContentHtmlBinding)?.let { bind ->
                        // 回到顶部按钮显示逻辑
                        if (bind.listContent.computeVerticalScrollOffset() >= fragment.screenHeight * 2
                            && bind.actionTop.visibility == View.GONE
                        ) {
                            UpEventUtils.logSubBehaviorEvent("Back_Top_Show", "From", "NewsDetails")
                            bind.actionTop.visibility = View.VISIBLE
                            // Fades the button in over 200 ms after making it visible.
                            bind.actionTop.animate().alpha(1f).setDuration(200L).start()
                        }
                    }

                    // 处理底部弹窗
                    if (!fragment.isBottomDialogShown && fragment.isActionShown) {
                        // The bottom dialog is shown only when it is not already showing,
                        // isActionShown is set and a cached news exists.
                        fragment.cachedNews?.let {
                            fragment.showBottomDialog(it)
                        }
                    }
                }
            }

            // 处理语音朗读横幅逻辑
            fragment.voicePlayerBinding?.root?.let { rootView ->
                if (fragment.isViewShown(rootView)) {
                    // 只有真正看得到播放器时才隐藏朗读器布局
                    fragment.hideVoiceBanner()
                } else {
                    (fragment.binding as? NewsContentHtmlBinding)?.let {
                        // The banner is revealed only when the player view is not visible at the
                        // top of the list and the banner is currently GONE. The animation and play
                        // icon are then set to match whether the player is playing.
                        val banner = it.voiceBanner
                        val playerRoot = fragment.voicePlayerBinding?.root
                        if (banner != null && playerRoot != null
                            && !(playerRoot.getLocalVisibleRect(Rect()) && fragment.sourceType == ZERO_POSITION)
                            && banner.visibility == View.GONE
                        ) {
                            banner.visibility = View.VISIBLE
                            // With no exoPlayer, the banner becomes visible without its icon or
                            // animation being updated.
                            fragment.exoPlayer?.let { player ->
                                if (player.isPlaying) {
                                    (fragment.binding as? NewsContentHtmlBinding)?.voiceAnim?.visibility = View.VISIBLE
                                    (fragment.binding as? NewsContentHtmlBinding)?.voiceAnim?.playAnimation()
                                    (fragment.binding as? NewsContentHtmlBinding)?.playIcon?.visibility = View.GONE
                                } else {
                                    (fragment.binding as? NewsContentHtmlBinding)?.voiceAnim?.visibility = View.GONE
                                    (fragment.binding as? NewsContentHtmlBinding)?.voiceAnim?.pauseAnimation()
                                    (fragment.binding as? NewsContentHtmlBinding)?.playIcon?.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
                fragment.isViewShown(rootView)
            }
            // canScrollVertically(-1) is false when the list is at its very top, so
            // reportDetailShow runs on every state change that happens there.
            if (!contentBinding.listContent.canScrollVertically(-1)) {
                fragment.reportDetailShow()
            }
        }
    }

    @JvmField
    val mainHandler =
        Handler(Looper.getMainLooper(), PlaybackProgressHandler(this));

    /**
     * Messages that repeat the last handled state return early, so two PAUSE messages in a row
     * tear the WebView down only once. handlerState starts at 0, which equals RESUME, so a RESUME
     * that comes before any PAUSE is skipped; in that case refreshContent builds the WebView.
     */
    private val stateHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (handlerState == msg.what) return
            handlerState = msg.what
            when (msg.what) {
                // Stops loading, loads a blank page, pauses and destroys the WebView, then nulls
                // it. initVideoWebView only builds a new instance when webView is null.
                PAUSE -> {
                    if (news != null && news!!.isVideoNews) {
                        webView?.release()
                        webView?.stopLoading()
                        webView?.loadUrl("about:blank")
                        webView?.onPause()
                        webView?.destroy()
                        webView = null
                    }
                }

                RESUME -> {
                    if (news != null && news!!.isVideoNews) {
                        initVideoWebView()
                    }
                    // Runs for every news type, so non-video news hands the adapter a null
                    // WebView.
                    adapter?.setWebView(webView)
                }

                else -> {}
            }
        }
    }
    /**
     * The what value of the last message stateHandler acted on.
     */
    private var handlerState = 0
    private var isResumed = false
    /**
     * Set in onPause to whether audio was playing, so onResume restarts only playback the user had
     * running; starts true.
     */
    private var resumePlayback = true

    /** 朗读器布局绑定对象 */
    @JvmField
    var voicePlayerBinding: VoicePlayerBinding? = null
    /**
     * Created lazily in refreshContent for voice news and released and nulled in onDestroy.
     */
    @JvmField
    var exoPlayer: SimpleExoPlayer? = null

    // ==================== 视频播放相关属性 ====================
    /** WebView实例用于播放视频新闻 */
    private var webView: NewsWebView? = null

    @JvmField
    var durationText = "00:00"

    /**
     * 恢复滚动位置
     */
    override fun onNewsLoaded() {
        // Scrolls by the difference between the saved and the current offset; a saved 1200 against
        // a current 300 scrolls down 900 px. Exceptions are printed and ignored.
        try {
            (binding as? NewsContentHtmlBinding)?.let {
                // 恢复滚动位置
                it.listContent.scrollBy(ZERO_POSITION, savedScrollY - it.listContent.computeVerticalScrollOffset())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存当前状态
     * 保存滚动位置
     */
    override fun saveState() {
        // Falls back to 0 when the binding is not a NewsContentHtmlBinding.
        savedScrollY = (binding as? NewsContentHtmlBinding)?.listContent?.computeVerticalScrollOffset() ?: ZERO_POSITION
    }

    /**
     * 折叠至只显示第一段内容
     */
    private fun collapseToFirstParagraph(forceShowImages: Boolean) {
        // Does nothing without news or for post/discussion items. An empty paragraphsCopy is also
        // left alone, since only index 0 is kept.
        if (news == null || news!!.isNewsPostDiscuss) {
            return
        }

        if (paragraphsCopy.size > 0) {
            val firstParagraph = paragraphsCopy[0]
            paragraphsCopy.clear()
            paragraphsCopy.add(firstParagraph)
            // showInterval false rebuilds the remaining paragraphs without reporting another
            // detail show; the list then jumps to the top.
            refreshParagraphs(false, forceShowImages)
            (binding as? NewsContentHtmlBinding)?.listContent?.scrollToPosition(ZERO_POSITION)
        }
    }

    /**
     * 隐藏音频播放器浮窗
     */
    fun hideVoiceBanner() {
        (binding as? NewsContentHtmlBinding)?.let {
            // Only a visible banner is hidden, and its animation is paused at the same time.
            if (it.voiceBanner?.visibility == View.VISIBLE) {
                it.voiceBanner?.visibility = View.GONE
                it.voiceAnim?.pauseAnimation()
            }
        }
    }

    /**
     * 初始化视频播放WebView
     * 为video类型新闻创建WebView实例
     */
    fun initVideoWebView() {
        // Does nothing when a WebView already exists, so repeated calls keep a single instance.
        // Media may autoplay without a user gesture, and the view is attached to the hosting
        // activity.
        if (news != null && news!!.isVideoNews && webView == null && isAdded) {
            this.webView = NewsWebView(requireContext())
            webView!!.getSettings().setMediaPlaybackRequiresUserGesture(false)
            webView!!.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
            if (isAdded && activity != null) {
                attachWebView(requireActivity(), webView)
            }
            news!!.videoId.contains("www.cbsnews.com")
        }
    }

    /**
     * 构建段落列表
     *
     * @return 处理后的段落模型列表
     */
    fun buildParagraphList(): ArrayList<ParagraphModel> {
        // Returns an empty list when there is no news or the fragment is not attached to an
        // activity.
        var paragraphs = ArrayList<ParagraphModel>()
        if (news == null) {
            return paragraphs
        }
        if (isAdded && activity != null) {
            // 检查是否需要截断内容（试用用户限制）
            if (!UpEventUtils.isNotTrialUser() || !news!!.isShowFullContent) {
                if (!news!!.linkUrlEmpty()) {
                    paragraphs = ArrayList<ParagraphModel>()
                    // The limit is the "pt_br" entry of langLimit, else defaultLimit, else 200.
                    // For example, a config with no "pt_br" entry and a defaultLimit of 150 gives
                    // 150, and a missing config gives 200.
                    val limit: Int = if (UserCenter.getVisibleConfig() != null) {
                        UserCenter.getVisibleConfig()?.langLimit?.get("pt_br")
                            ?: UserCenter.getVisibleConfig()?.defaultLimit ?: 200
                    } else {
                        200
                    }
                    val visibleSubstring: String = news!!.getSubstringWithoutSpacesAndNewlines(limit)
                    // The truncated layout is exactly two models: an empty first paragraph marked
                    // full_is_loaded, followed by the compliance paragraph holding the limited
                    // text.
                    paragraphs.add(ParagraphModel.FirstParagraph(news!!, "", "full_is_loaded"))
                    paragraphs.add(
                        ParagraphModel.NewsComplianceDisplayLastParagraph(
                            news!!,
                            visibleSubstring
                        )
                    )
                    return paragraphs
                }
            }

            // 分割段落
            paragraphs = NewsParagraphSplitter.splitParagraphs(
                requireActivity(),
                news!!,
                forceImage
            ) as ArrayList<ParagraphModel>
        }
        // Either the splitter's output, which honours forceImage, or an empty list when the
        // fragment is detached.
        return paragraphs
    }

    /**
     * 更新TTS状态
     */
    fun updateTtsState() {
        // The news is always set on TtsReceiver. Its paragraph list is replaced with the current
        // paragraphsCopy elements only when it reports having news.
        TtsReceiver.currentNews = news
        if (TtsReceiver.hasNews()) {
            TtsReceiver.paragraphs.clear()
            TtsReceiver.paragraphs.addAll(paragraphsCopy)
            TtsReceiver.sentences
        }
    }

    /**
     * 刷新段落显示
     *
     * @param showInterval     是否上报详情展示
     * @param forceShowImages 是否允许显示查看图片按钮
     */
    fun refreshParagraphs(showInterval: Boolean, forceShowImages: Boolean) {
        // showInterval only controls the detail-show report; the rebuild below runs either way.
        if (showInterval) reportDetailShow()

        val binding = (binding as? NewsContentHtmlBinding)

        if (news != null && binding != null) {
            // The view-image button shows only when the caller allows it, the news has image
            // content or a cover in no-picture mode, and images are not already forced on.
            if (forceShowImages && (news!!.isNewsImageContent || news!!.noPicModeHasCover()) && !forceImage) {
                binding.actionViewImage.visibility = View.VISIBLE
                UpEventUtils.logEvent2("Sum_NewsDetail_ShowPicture_Show")
            } else {
                binding.actionViewImage.visibility = View.GONE
            }

            // Starts as the raw content and is replaced by the text of the first built paragraph
            // when that paragraph is a FirstParagraph.
            var finalContent = news!!.content

            val newParagraphs = buildParagraphList()
            val newParagraphsCount = newParagraphs.size

            if (newParagraphsCount > 0) {
                val firstParagraph = newParagraphs[0]
                if (firstParagraph is ParagraphModel.FirstParagraph) {
                    finalContent = firstParagraph.paragraph
                }
            }

            // 非会员且未锁屏时追加推荐广告位
            if (!UserCenter.isVip && !(NewsApplication.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked) {
                // The ad row gets a random id and is added only for non-VIP users while the
                // keyguard is unlocked. It comes after newParagraphsCount is taken, so the count
                // excludes it.
                var id = UUID.randomUUID().toString()
                newParagraphs.add(ParagraphModel.AdItemRecommendNews(id))
            }

            // A single built paragraph gives "read_source" and anything else gives
            // "full_is_loaded"; the two-model truncated layout, for example, gives
            // "full_is_loaded".
            val status  = if (newParagraphsCount == 1) "read_source" else "full_is_loaded"
            // When the list already starts with a FirstParagraph, such as the loading placeholder
            // from refreshContent, that row is updated in place and the new first item is dropped.
            // The status payload lets row 0 rebind without a full reload.
            if (paragraphsCopy.isNotEmpty() && paragraphsCopy[0] is ParagraphModel.FirstParagraph) {
                if (newParagraphs.size > 0) newParagraphs.removeAt(ZERO_POSITION)
                (paragraphsCopy[0] as ParagraphModel.FirstParagraph).status = status
                (paragraphsCopy[0] as ParagraphModel.FirstParagraph).paragraph = finalContent
                adapter?.notifyItemChanged(ZERO_POSITION, status)
            }

            // With exactly one built paragraph nothing is appended, not even the ad row, and
            // submitDetail is not called. Otherwise the new rows go to the end of paragraphsCopy.
            if (newParagraphsCount != 1) {
                paragraphsCopy.addAll(paragraphsCopy.size, newParagraphs)
                submitDetail()
            }
        }
        // Runs even when news or the binding is missing; the extras load once for a news.
        loadDetailExtras()
    }

    override fun initViews() {
        super.initViews()
        (binding as? NewsContentHtmlBinding)?.let {
            // The base fragment's recyclerView field points to this list.
            recyclerView = it.listContent
            it.listContent.setAdapter(adapter)
            it.listContent.addItemDecoration(
                GridDividerDecoration(
                    requireContext(),
                    dpToPx(6).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c1_1)
                ).apply {
                    filter = object : GridDividerDecoration.PositionFilter {
                        override fun matches(pos: Int): Boolean {
                            // A divider is drawn at positions whose model's checkDrawDivider
                            // returns true. It defaults to drawn when the adapter or its list is
                            // null.
                            return adapter?.currentList?.get(pos)?.checkDrawDivider() ?: true
                        }
                    }
                })
            // With no item animator, payload updates such as notifyItemChanged on row 0 rebind
            // without a change animation.
            it.listContent.itemAnimator = null
            it.listContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
            // The custom scrollbar follows listContent's scroll position.
            it.scrollbar.attachRecyclerView(it.listContent)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        (binding as? NewsContentHtmlBinding)?.let { bind ->
            val fragmentScrollOffset = Ref.IntRef()
            // continueNewsHelper is added before ContentScrollListener, so it gets each scroll
            // callback first.
            bind.listContent.addOnScrollListener(this.continueNewsHelper)
            bind.listContent.addOnScrollListener(ContentScrollListener(fragmentScrollOffset,
                this as NewsContentFragment,
                bind
            ))
            bind.voiceBanner!!.setOnClickListener {
                if (exoPlayer == null) return@setOnClickListener
                // A tap toggles playback: playing audio is paused and the play icon shown;
                // otherwise playback resumes with the animation running.
                if (exoPlayer!!.isPlaying) {
                    (binding as? NewsContentHtmlBinding)?.voiceAnim?.pauseAnimation()
                    (binding as? NewsContentHtmlBinding)?.voiceAnim?.visibility = View.GONE
                    (binding as? NewsContentHtmlBinding)?.playIcon?.visibility = View.VISIBLE
                    exoPlayer?.pause()
                } else {
                    // At or past the end, for example position 60000 of a 60000 ms track, playback
                    // restarts from 0 and the seek bar resets too.
                    if (exoPlayer!!.currentPosition >= exoPlayer!!.duration) {
                        exoPlayer?.seekTo(ZERO_POSITION.toLong())
                        voicePlayerBinding?.seekBar?.setProgress(ZERO_POSITION)
                    }
                    (binding as? NewsContentHtmlBinding)?.playIcon?.visibility = View.GONE
                    exoPlayer?.play()
                    (binding as? NewsContentHtmlBinding)?.voiceAnim?.visibility = View.VISIBLE
                    (binding as? NewsContentHtmlBinding)?.voiceAnim?.playAnimation()
                }
            }

            // 添加内容布局观察器
            bind.listContent.viewTreeObserver.addOnGlobalLayoutListener(
                ScrollbarLayoutListener(
                    this as NewsContentFragment,
                    bind
                )
            )

            // 添加图片查看按钮点击事件
            bind.actionViewImage.setThrottledClick { v: View? ->
                bind.actionViewImage.visibility =
                    View.GONE
                val lockState =
                    if ((NewsApplication.context .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
                    ) "Lockscreen" else "UnlockScreen"
                UpEventUtils.logSubBehaviorEvent(
                    "Sum_NewsDetail_ShowPicture_Click", "From", lockState
                )
                // Forces images on and collapses to the first paragraph, so the rest is rebuilt
                // with images. Passing false keeps the view-image button hidden during that
                // rebuild.
                forceImage = true

                adapter?.setAiNativeStatus(true)
                collapseToFirstParagraph(false)
                showToast(R.string.App_Image_Mode_Show)
            }

            // 添加返回顶部按钮点击事件
            bind.actionTop.setThrottledClick {
                try {
                    val context = requireContext()
                    val manager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    manager.isKeyguardSecure
                    manager.isKeyguardLocked
                    manager.isDeviceLocked
                    manager.isDeviceSecure
                    // Only isKeyguardLocked decides the value sent with the click event.
                    val lockState =
                        if (manager.isKeyguardLocked) "Lockscreen" else "UnlockScreen"
                    UpEventUtils.logBehaviorParamsEvent(
                        "Back_Top_Click", "From", "NewsDetails",
                        "State", lockState
                    )
                    needScrollToTop = true

                    // Stops any fling before jumping, so leftover momentum does not move the list
                    // away from position 0.
                    bind.listContent.stopScroll()
                    bind.listContent.scrollToPosition(ZERO_POSITION)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // 添加发帖按钮点击事件
            bind.actionPost.setThrottledClick {
                news?.let {
                    // Posts launch PostActivity with 2 and discussions with 3; if both flags are
                    // set, both launches run.
                    if (it.isNewsPost) PostActivity.launch(requireActivity(), 2)
                    if (it.isNewsDiscuss) PostActivity.launch(
                        requireActivity(),
                        3
                    )
                }
            }
        }
    }

    /**
     * Looks for the first recommended-ad row and scrolls so that the first visible detail or ad
     * row sits at the top of the list.
     */
    override fun onLoadFinished() {
        if (adapter == null) {
            return
        }
        try {
            var notPassPosition = -1

            // return@forEachIndexed only skips to the next element; the -1 check is what keeps the
            // first match.
            adapter!!.currentList.forEachIndexed { index, o ->
                if (-1 == notPassPosition && o is ParagraphModel.AdItemRecommendNews) {
                    notPassPosition = index
                    return@forEachIndexed
                }
            }

            // Nothing is done when there is no ad row or it is already the first item.
            if (notPassPosition > 0)
                (binding as? NewsContentHtmlBinding)?.let {
                    val layoutManager = it.listContent.layoutManager
                    if (layoutManager != null && layoutManager is LinearLayoutManager) {
                        val first = layoutManager.findFirstVisibleItemPosition()
                        val end = layoutManager.findLastVisibleItemPosition()


                        var offset = Ref.IntRef().apply { element = 0 }
                        var found = false
                        // Scans the visible rows in order and takes the top, in pixels, of the
                        // first DetailViewHolder or AdSlotViewHolder row.
                        for (i in first..end) {
                            // 取第一个可见的详情或广告条目的顶部位置作为滚动偏移
                            val vh = layoutManager.findViewByPosition(i)
                            if (vh != null) {
                                if (it.listContent.getChildViewHolder(vh) is DetailViewHolder) {
                                    offset.element = vh.top
                                    found = true
                                    break
                                }
                                if (it.listContent.getChildViewHolder(vh) is AdSlotViewHolder) {
                                    offset.element = vh.top
                                    found = true
                                    break
                                }
                            }
                        }

                        // 添加滚动到适当位置的功能
                        lifecycleScope.launch {
                            // An offset of 0 with a found row means it already sits at the top.
                            // When no such row was visible, the list jumps to the ad row, and the
                            // check runs again after 200 ms, once the new rows are laid out.
                            if (offset.element != 0) {
                                // A positive offset scrolls the content up by that many pixels; a
                                // top of 450 moves the row 450 px up to the list top.
                                delay(200)
                                it.listContent.smoothScrollBy(
                                    0, offset.element
                                )
                            } else if (!found) {
                                it.listContent.scrollToPosition(notPassPosition)

                                delay(200)
                                onLoadFinished()
                            }

                        }
                    }
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 销毁事件
     */
    override fun onDestroy() {
        // Destroys the WebView and releases and nulls the player before the base class is
        // destroyed. requireContext throws when detached, so that failure is caught and printed.
        webView?.destroy()
        exoPlayer?.release()
        exoPlayer = null
        try {
            ImageViewerActivity.release(requireContext().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        stateHandler.sendEmptyMessage(PAUSE)
        // Playing state is read before pausing; reading it afterwards would always record false.
        resumePlayback = exoPlayer?.isPlaying == true
        exoPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        stateHandler.sendEmptyMessage(RESUME)
        // Restarts only a paused player that was playing when the fragment paused.
        if (exoPlayer?.isPlaying == false && isResumed && resumePlayback) {
            exoPlayer?.play()
        }
    }

    override fun createAdapter() {
        // Passes voicePlayerBinding's root and webView as they are at call time, which may be
        // null. setWebView later supplies the WebView.
        adapter = NewsDetailAdapter(
            voicePlayerBinding?.root,
            webView,
            requireActivity(),
            clickHandler,
            imageLoadHandler,
            this
        )
    }

    override fun registerEvents() {
        // 新闻更新事件
        viewModel.updatedNews.observe(this) { updateNews: News? ->
            updateNews?.let {
                // Updates with a newsId of 0 are ignored. The first usable update becomes news
                // when none is set.
                if (it.newsId != 0L) {
                    if (null == news) {
                        news = it
                    }
                    // 更新缓存的新闻数据
                    news?.let { cur -> it.copyDetailInfo(cur) }

                    // 处理完整内容加载逻辑
                    if (it.isShowFullContent && UpEventUtils.isNotTrialUser() || it.linkUrlEmpty()) {
                        refreshParagraphs(true, true)
                    } else {
                        // Each accepted update and each null update rebuilds the paragraphs and
                        // reports a detail show.
                        refreshParagraphs(true, true)
                    }

                }
            } ?: run {
                refreshParagraphs(true, true)
            }
        }

        // 字体大小改变事件
        EventBusHolder.instance.getEventBus().observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: NewsFontChangeEvent ->
            // 更新缓存的本地新闻数据
            news?.let { it ->
                if (it.objType != ObjTypeEnum.New.type) {
                    // 刷新字体大小显示
                    adapter?.refreshFontGear()
                    // Non-news items only rebind row 0 with the "changeFont" payload; news items
                    // rebuild the whole list below.
                    adapter?.notifyItemChanged(ZERO_POSITION, "changeFont")
                } else {
                    // Rebuilds the paragraphs from scratch; the related block and the recommended
                    // rows follow them again (submitDetail).
                    paragraphsCopy.clear()
                    val newParagraphs = buildParagraphList()
                    paragraphsCopy.addAll(newParagraphs)

                    adapter?.refreshFontGear()

                    submitDetail()
                    // A full data-set change follows submitDetail so that every row picks up the
                    // new font gear.
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        EventBusHolder.instance.getEventBus().observeEvent(
            this,
            BrowserModeChangeEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: BrowserModeChangeEvent ->
            forceImage = false
            // Clears forced images and collapses again. Passing true lets the view-image button
            // reappear during the rebuild.
            adapter?.setAiNativeStatus(false)
            collapseToFirstParagraph(true)

        }
    }

    override fun updateParagraphs(paragraphs: java.util.ArrayList<ParagraphModel>) {
        // Appends paragraphsCopy to the caller's list rather than replacing its contents.
        paragraphs.addAll(paragraphsCopy)
    }

    override fun createBinding(): ViewBinding {
        return NewsContentHtmlBinding.inflate(layoutInflater)
    }

    override fun refreshContent() {
        news?.let {
            // The WebView is created before the paragraphs are built, so the adapter already holds
            // it when rows bind.
            initVideoWebView()
            adapter?.setWebView(webView)

            // 处理语音新闻
            if (it.isVoiceNews) {
                // Each call inflates a new player binding and wires its button to
                // HottestNewsClickListener with 1.
                voicePlayerBinding = VoicePlayerBinding.inflate(layoutInflater)
                voicePlayerBinding!!.button.setOnClickListener(
                    HottestNewsClickListener(
                        this, voicePlayerBinding!!, 1
                    )
                )
            }
            // 处理段落内容
            paragraphsCopy.clear()
            if (news!!.objType != ObjTypeEnum.New.type) {
                // Posts and discussions skip full-content loading: a detail show is reported and
                // the hint layer shown at once.
                reportDetailShow()
                val bind = binding as? NewsContentHtmlBinding
                bind?.hintLayer?.visibility = View.VISIBLE
                // The post hint animates only the first time; the flag is kept through
                // PostActivity.
                if (!PostActivity.getHintPostHasShowed()) {
                    PostActivity.setHintPostHasShowed()
                    bind?.postHint?.let {
                        it.alpha = 0f
                        // The hint fades in over 1 s after an 800 ms delay. The hide animation (1
                        // s fade after a 5 s delay) is handed to a listener on the show animation.
                        val hintShowAnim = ObjectAnimator.ofFloat(it, "alpha", 0f, 1f).apply {
                            duration = 1000
                            interpolator = DecelerateInterpolator()
                            startDelay = 800
                        }

                        val hintHideAnim = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f).apply {
                            duration = 1000
                            startDelay = 5000
                        }

                        hintShowAnim.start()
                        hintShowAnim.addListener(ObjectAnimatorRestartListener(hintHideAnim))
                    }
                } else {
                    bind?.postHint?.visibility = View.GONE
                }
                if (news!!.objType == ObjTypeEnum.Post.type) {
                    if (news!!.noPicModeHasCover()) {
                        bind?.actionViewImage?.visibility = View.VISIBLE
                    } else {
                        bind?.actionViewImage?.visibility = View.GONE
                    }
                    // For posts, imageContents is rebuilt from the big URLs in the user content;
                    // nothing is added when imageContents is null.
                    news!!.imageContents?.clear()
                    news!!.imageContents?.let { imageContents ->
                        news!!.userContentFromJson?.let { content ->
                            imageContents.addAll(content.imgList.map { image -> image.bigUrl })
                        }
                    }
                }
                // The fixed layout is the discussion item, the last paragraph and, for non-VIP
                // users on an unlocked screen, an ad row.
                val list = ArrayList<ParagraphModel>()
                list.add(ParagraphModel.PostDiscussItem(news!!))
                list.add(ParagraphModel.NewsLastParagraph(news!!, ""))
                // 非会员且未锁屏时追加推荐广告位
                if (!UserCenter.isVip && !(NewsApplication.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
                ) {
                    var id = UUID.randomUUID().toString()
                    list.add(ParagraphModel.AdItemRecommendNews(id))
                }
                paragraphsCopy.clear()
                paragraphsCopy.addAll(list)
                submitDetail()
                loadDetailExtras()
            } else {
                // 正常新闻的内容加载逻辑

                if (news!!.isShowFullContent && UpEventUtils.isNotTrialUser()) {
                    // 获取真实内容
                    val firstParagraph = ParagraphModel.FirstParagraph(
                        news!!, news!!.content, "loading_full"
                    )
                    // The loading placeholder is submitted at once. When full content is needed,
                    // the view model's result returns through updatedNews into refreshParagraphs,
                    // which replaces the placeholder in place.
                    paragraphsCopy.add(firstParagraph)
                    submitDetail()

                    if (news!!.needLoadFullContent()) {
                        val newsId = news!!.newsId
                        viewModel.getFullContentNews(newsId, false)
                    } else {
                        refreshParagraphs(true, true)
                    }
                } else {
                    // AI news and news with an empty link URL fetch full content first; other news
                    // is built directly.
                    if (news!!.isAiNews) {
                        val newsId = news!!.newsId
                        viewModel.getFullContentNews(newsId, false)
                    } else if (news!!.linkUrlEmpty()) {
                        val newsId = news!!.newsId
                        viewModel.getFullContentNews(newsId, false)
                    } else {
                        refreshParagraphs(true, true)
                    }
                }
            }

            // 设置语音播放
            if (news!!.isVoiceNews) {
                // The banner starts hidden. The player is created once with its state listener;
                // each call replaces its media item with voiceId and prepares it without starting
                // playback.
                hideVoiceBanner()
                if (exoPlayer == null) {
                    exoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
                    exoPlayer!!.addListener(PlayerStateListener(this))
                }
                exoPlayer!!.clearMediaItems()
                exoPlayer!!.setMediaItem(MediaItem.fromUri(news!!.voiceId))
                exoPlayer!!.prepare()
            }
        }

    }

    /**
     * Intentionally empty: this fragment shows no like or share controls.
     */
    override fun setLikeShareVisible(visible: Boolean) {
    }
}
