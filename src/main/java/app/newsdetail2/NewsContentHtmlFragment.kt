/*
 * Shows a news article as a RecyclerView of paragraph models kept in paragraphsCopy, which it
 * shares with NewsDetailBaseFragment along with news, adapter, binding and submitDetail.
 * refreshContent seeds the list with a first HTML paragraph and asks the view model for the
 * content by object type. addHtmlParagraph appends the HTML body, and webContentLoadComplete then
 * appends a closing paragraph and, when allowed, an ad row. Scroll callbacks drive a back-to-top
 * button, a floating voice banner that stands in for the inline voice player, and visibility
 * reports. For voice news one SimpleExoPlayer is built and reused; it is paused in onPause,
 * resumed in onResume if it was playing, and released in onDestroy.
 */
package app.newsdetail2

import android.app.KeyguardManager
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.AdSlotViewHolder
import app.adapter.LocationOrPlayClickListener
import app.api.UserCenter
import databinding.NewsContentHtmlBinding
import databinding.VoicePlayerBinding
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import eventbus.EventBusHolder
import app.feed.DelayedMessageHandler
import app.news.detail.NewsDetailAdapter
import app.newsdetail.DetailViewHolder
import app.tts.TtsReceiver
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import decor.GridDividerDecoration
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewsContentHtmlFragment : NewsDetailBaseFragment() {

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Cuts the list back to its first paragraph and appends a fresh HtmlParagraph, so the body
         * is rebuilt in the new display mode while the header stays. An empty list is left as it
         * is.
         */
        private fun keepFirstParagraphOnly(fragment: NewsContentHtmlFragment) {
            if (fragment.paragraphsCopy.size > 0) {
                val first = fragment.paragraphsCopy[0] as ParagraphModel
                fragment.paragraphsCopy.clear()
                fragment.paragraphsCopy.add(first)
                // Passes false so rebuilding the body does not send another detail-show report.
                fragment.addHtmlParagraph(false)
                val bv = fragment.binding
                (bv as NewsContentHtmlBinding?)?.listContent?.scrollToPosition(0)
            }
        }

        /**
         * Needs two things: some part of the view is on screen, and sourceType is 0. The scroll
         * listener stores the first visible position in sourceType. Example: the inline player is
         * partly drawn but the first visible position is 3, so this returns false and the banner
         * may show.
         */
        private fun isViewVisibleAtTop(fragment: NewsContentHtmlFragment, view: View): Boolean {
            val rect = Rect()
            return view.getLocalVisibleRect(rect) && fragment.sourceType == 0
        }
    }

    /**
     * Inflated only for voice news, in refreshContent. It stays null for other articles, and every
     * use below checks for that.
     */
    var voicePlayerBinding: VoicePlayerBinding? = null
    var player: SimpleExoPlayer? = null
    val handler = Handler(Looper.getMainLooper(), DelayedMessageHandler(this, 2))
    var timeText: String = "00:00"

    override fun createBinding(): ViewBinding {
        return NewsContentHtmlBinding.inflate(layoutInflater)
    }

    override fun createAdapter() {
        val root = voicePlayerBinding?.root
        val activity = requireActivity()
        val clickHandler = clickHandler
        val imageLoad = imageLoadHandler
        // The adapter receives the voice player's root as it is at this moment, so it gets null if
        // no player binding has been inflated yet.
        adapter = NewsDetailAdapter(root, null, requireActivity(), clickHandler, imageLoad, this)
    }

    override fun initViews() {
        super.initViews()
        val bv = binding as NewsContentHtmlBinding?
        if (bv != null) {
            recyclerView = bv.listContent
            bv.listContent.adapter = adapter
            // With no item animator, the payload updates below ("changeFont" and the web view
            // recover payload) rebind rows in place with no change animation.
            bv.listContent.itemAnimator = null
            val decoration = GridDividerDecoration(
                requireContext(),
                ViewUtils.dpToPx(6).toInt(),
                ContextCompat.getColor(requireContext(), R.color.c1_1)
            )
            // Decides for each position whether the divider is drawn. With no adapter, or a null
            // item at that position, it falls back to drawing.
            decoration.filter = object : GridDividerDecoration.PositionFilter {
                override fun matches(position: Int): Boolean {
                    val current = adapter ?: return true
                    val item = current.getCurrentList()[position] as ParagraphModel?
                    return item?.checkDrawDivider() ?: true
                }
            }
            bv.listContent.addItemDecoration(decoration)
            bv.listContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
            bv.scrollbar.attachRecyclerView(bv.listContent)
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        val bv = binding as NewsContentHtmlBinding? ?: return
        // Captured by both scroll callbacks below. It is a running sum of dy, so it tracks
        // vertical travel since these listeners were added, not the list's absolute offset.
        var scrollDistance = 0

        // Added first, so this listener gets each scroll event before the one added below.
        bv.listContent.addOnScrollListener(continueHelper())

        bv.listContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val lm = recyclerView.layoutManager
                if (lm is LinearLayoutManager) {
                    // sourceType is reused to hold the first visible position, which
                    // isViewVisibleAtTop reads.
                    sourceType = lm.findFirstVisibleItemPosition()
                    lm.findLastVisibleItemPosition()
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A screenHeight of 0 means no height is known yet, and the back-to-top and
                    // bottom-dialog checks are skipped.
                    if (screenHeight != 0) {
                        val cur = binding as NewsContentHtmlBinding?
                        if (cur != null) {
                            // Example: with screenHeight 2000, an offset of 4100 passes the 4000
                            // threshold. The check for GONE means the event is logged and the
                            // fade-in runs only once per time the button is shown.
                            if (cur.listContent.computeVerticalScrollOffset() >= screenHeight * 2 &&
                                cur.actionTop.visibility == View.GONE) {
                                UpEventUtils.logSubBehaviorEvent("Back_Top_Show", "From", "NewsDetails")
                                cur.actionTop.visibility = View.VISIBLE
                                cur.actionTop.animate().alpha(1f).setDuration(200).start()
                            }
                        }
                        // Offers the bottom dialog once the list comes to rest, but only if it is
                        // not already shown, the action flag is set and a cached news item exists.
                        if (!this@NewsContentHtmlFragment.isBottomDialogShown && this@NewsContentHtmlFragment.isActionShown) {
                            cachedNews?.let { showBottomDialog(it) }
                        }
                    }
                    val visible = scrollDistance
                    checkItemVisibility(visible, true)
                }
                val vpb = voicePlayerBinding
                if (vpb != null) {
                    // While the list sits at position 0 the inline player counts as on screen and
                    // the floating voiceBanner is hidden. Otherwise voiceBanner is shown and mirrors the
                    // player's current play state.
                    if (isViewVisibleAtTop(this@NewsContentHtmlFragment, vpb.root)) {
                        hideVoicePlayer()
                    } else {
                        val cur = binding as NewsContentHtmlBinding?
                        val dv = cur?.voiceBanner
                        val playerBinding = voicePlayerBinding
                        if (cur != null && dv != null && playerBinding != null) {
                            // Show the floating player once the inline player has scrolled out of view
                            if (!isViewVisibleAtTop(this@NewsContentHtmlFragment, playerBinding.root) &&
                                dv.visibility == View.GONE) {
                                dv.visibility = View.VISIBLE
                                val p = player
                                if (p != null) {
                                    val wave = cur.voiceAnim
                                    val playIcon = cur.playIcon
                                    if (p.isPlaying) {
                                        wave.visibility = View.VISIBLE
                                        wave.playAnimation()
                                        playIcon.visibility = View.GONE
                                    } else {
                                        wave.visibility = View.GONE
                                        wave.pauseAnimation()
                                        playIcon.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                    isViewVisibleAtTop(this@NewsContentHtmlFragment, vpb.root)
                }
                // Whenever the list cannot scroll further up, meaning it is at its top, each
                // scroll-state change reports the detail as shown.
                if (!bv.listContent.canScrollVertically(-1)) {
                    reportDetailShow()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollDistance += dy
                // Visibility is checked on every scroll step as well as when the list becomes
                // idle, using the same accumulated distance.
                checkItemVisibility(scrollDistance, true)
                reportVisibleItems(recyclerView)
            }
        })

        // Toggles playback from the floating banner. The wave animation and the play icon are
        // swapped so they always show the opposite states.
        bv.voiceBanner.setOnClickListener {
            val p = player ?: return@setOnClickListener
            if (p.isPlaying) {
                val cur = binding as NewsContentHtmlBinding?
                cur?.voiceAnim?.pauseAnimation()
                (binding as NewsContentHtmlBinding?)?.voiceAnim?.visibility = View.GONE
                (binding as NewsContentHtmlBinding?)?.playIcon?.visibility = View.VISIBLE
                p.pause()
            } else {
                // If playback has reached the end, it is rewound and the inline seek bar is reset
                // first, so a tap after completion restarts from the beginning. Example: duration
                // 90000 and position 90000 lead to a seek to 0.
                if (p.currentPosition >= p.duration) {
                    p.seekTo(0L)
                    val pb = voicePlayerBinding
                    pb?.seekBar?.progress = 0
                }
                (binding as NewsContentHtmlBinding?)?.playIcon?.visibility = View.GONE
                p.play()
                (binding as NewsContentHtmlBinding?)?.voiceAnim?.visibility = View.VISIBLE
                (binding as NewsContentHtmlBinding?)?.voiceAnim?.playAnimation()
            }
        }

        bv.listContent.viewTreeObserver.addOnGlobalLayoutListener(ContentGlobalLayoutListener(this, bv))

        // Switches the article to image mode. The button hides itself, the event is logged with a
        // lock-screen tag, forceImage and the adapter's status are set, and the body is rebuilt.
        ViewUtils.setClickListener(bv.actionViewImage) {
            it.visibility = View.GONE
            val tag = if ((NewsApplication.appHelper.getSystemService("keyguard") as KeyguardManager).isKeyguardLocked
            ) "Lockscreen" else "UnlockScreen"
            UpEventUtils.logSubBehaviorEvent("Sum_NewsDetail_ShowPicture_Click", "From", tag)
            // Set before the body is rebuilt, so the new HtmlParagraph is created after image mode
            // is on.
            forceImage = true
            adapter?.setAiNativeStatus(true)
            keepFirstParagraphOnly(this@NewsContentHtmlFragment)
            ViewUtils.showToast(R.string.App_Image_Mode_Show)
        }

        // Any exception here is printed and the jump is dropped.
        ViewUtils.setClickListener(bv.actionTop) {
            try {
                val km = requireContext().getSystemService("keyguard") as KeyguardManager
                km.isKeyguardSecure
                km.isKeyguardLocked
                km.isDeviceLocked
                km.isDeviceSecure
                val tag = if (km.isKeyguardLocked) "Lockscreen" else "UnlockScreen"
                UpEventUtils.logBehaviorParamsEvent("Back_Top_Click", "From", "NewsDetails", "State", tag)
                // The flag is raised before the jump. stopScroll halts a running fling so it
                // cannot move the list again after the jump to position 0.
                needScrollToTop = true
                bv.listContent.stopScroll()
                bv.listContent.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun registerEvents() {
        ViewUtils.observe(viewModel.updatedNews, this, NewsChangeObserver(this))

        val fontDispatcher = Dispatchers.Main.immediate
        // The font change is delivered on the main thread. Only rows 0 and 1 get the "changeFont"
        // payload, and only when the list has at least two items of the expected types. Example:
        // [HtmlFirstParagraph, HtmlParagraph, NewsLastParagraph] updates both rows, while a
        // one-item list updates none.
        EventBusHolder.instance.obtainBus().subscribe(
            this, NewsFontChangeEvent::class.java.name, fontDispatcher, false
        ) {
            val list = adapter?.getCurrentList() ?: return@subscribe
            if (list.isEmpty()) return@subscribe
            val size = list.size
            if (size > 1) {
                if (list[1] is ParagraphModel.HtmlParagraph) {
                    adapter?.notifyItemChanged(1, "changeFont")
                }
                if (list[0] is ParagraphModel.HtmlFirstParagraph) {
                    adapter?.notifyItemChanged(0, "changeFont")
                }
            }
        }

        val browserModeDispatcher = Dispatchers.Main.immediate
        // Reverses the image-mode button: forceImage and the adapter's status are cleared and the
        // body is rebuilt in browser mode.
        EventBusHolder.instance.obtainBus().subscribe(
            this, BrowserModeChangeEvent::class.java.name, browserModeDispatcher, false
        ) {
            forceImage = false
            adapter?.setAiNativeStatus(false)
            keepFirstParagraphOnly(this@NewsContentHtmlFragment)
        }
    }

    /**
     * Scrolls so the first visible detail or ad-slot row reaches the top. If no such row is
     * visible, it jumps to the ad row, if any, and measures again 200 ms later. A row whose top
     * is already 0 needs no scroll.
     */
    override fun actionAfterClickReadSource() {
        val a = adapter ?: return
        try {
            // Index of the first ad row, or -1 if there is none. An ad row already at index 0 ends
            // the method.
            var adIndex = -1
            for (i in a.getCurrentList().indices) {
                if (a.getCurrentList()[i] is ParagraphModel.AdItemRecommendNews) {
                    adIndex = i
                    break
                }
            }
            if (adIndex == 0) return
            val cur = binding as NewsContentHtmlBinding? ?: return
            val lm = cur.listContent.layoutManager
            if (lm == null || lm !is LinearLayoutManager) return

            var first = lm.findFirstVisibleItemPosition()
            val last = lm.findLastVisibleItemPosition()
            // Stays 0 when no matching row is visible or its top edge is exactly 0. Only the
            // first case takes the retry branch.
            val top = Ref.IntRef()
            var found = false

            // Scans only the visible positions, from first to last, and takes the first row bound
            // to a DetailViewHolder or an AdSlotViewHolder.
            var i = first
            while (true) {
                if (i > last) break
                val child = lm.findViewByPosition(i)
                if (child != null) {
                    val vh = cur.listContent.getChildViewHolder(child)
                    if (vh is DetailViewHolder || vh is AdSlotViewHolder) {
                        top.element = child.top
                        found = true
                        break
                    }
                }
                i++
            }

            // The work runs in lifecycleScope, so the delays are cancelled with the fragment's
            // lifecycle. Example: a row top of 350 leads to smoothScrollBy(0, 350) after 200 ms.
            lifecycleScope.launch {
                if (top.element != 0) {
                    delay(200)
                    cur.listContent.smoothScrollBy(0, top.element)
                } else if (!found && adIndex > 0) {
                    // Jump to the ad row first, then measure again once it is laid out
                    cur.listContent.scrollToPosition(adIndex)
                    delay(200)
                    // The retry runs the same scan once the jump to the ad row has been laid out.
                    actionAfterClickReadSource()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun updateParagraphs(list: ArrayList<ParagraphModel>) {
        // Hands the caller the current paragraph list by appending it to the given list.
        list.addAll(paragraphsCopy)
    }

    /**
     * The order is: inflate the voice binding if needed, reset the list to the header paragraph
     * and submit it, request the content, then prepare audio.
     */
    override fun refreshContent() {
        val news = news
        if (news != null) {
            if (news.isVoiceNews) {
                val vpb = VoicePlayerBinding.inflate(layoutInflater)
                voicePlayerBinding = vpb
                vpb.button.setOnClickListener(LocationOrPlayClickListener(this, vpb, 1))
            }
            val n = news
            if (n != null) {
                paragraphsCopy.clear()
                val current = news
                if (current != null) {
                    val first = ParagraphModel.HtmlFirstParagraph(current)
                    paragraphsCopy.add(first)
                    val list = ArrayList<ParagraphModel>()
                    list.addAll(paragraphsCopy)
                    submitDetail()
                }
                // Discuss items load election content and Post items load user content. Every
                // other type loads full content with false.
                when (n.objType) {
                    ObjTypeEnum.Discuss.type -> viewModel.getElectionContentNews(n.newsId)
                    ObjTypeEnum.Post.type -> viewModel.getUserContentNews(n.newsId)
                    else -> viewModel.getFullContentNews(n.newsId, false)
                }
            }
            val v = news
            if (v != null && v.isVoiceNews) {
                // Hides the floating banner before the new audio is loaded.
                hideVoicePlayer()
                // The player and its listener are built once and reused.
                if (player == null) {
                    player = SimpleExoPlayer.Builder(requireContext()).build()
                    player?.addListener(HtmlPlayerStateListener(this@NewsContentHtmlFragment))
                }
                // Clears any earlier item, then uses voiceId as the media URI and prepares it.
                // Playback is not started here.
                player?.clearMediaItems()
                player?.setMediaItem(MediaItem.fromUri(v.voiceId))
                player?.prepare()
            }
        }
    }

    override fun onNewsLoaded() {
        try {
            val bv = binding as NewsContentHtmlBinding?
            if (bv != null) {
                // Scrolls by the gap between the saved offset and the current one. Example: saved
                // 1200 and current 300 give scrollBy(0, 900).
                bv.listContent.scrollBy(0, savedScrollY - bv.listContent.computeVerticalScrollOffset())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun saveScrollPosition() {
        val bv = binding as NewsContentHtmlBinding?
        savedScrollY = bv?.listContent?.computeVerticalScrollOffset() ?: 0
    }

    /**
     * Sends the web view recover payload to the first HtmlParagraph row only, then stops.
     */
    override fun onDetailShown() {
        val a = adapter ?: return
        val count = a.getCurrentList().size
        for (i in 0 until count) {
            if (a.getCurrentList()[i] is ParagraphModel.HtmlParagraph) {
                a.notifyItemChanged(i, "payload_web_view_recover_match_parent")
                return
            }
        }
    }

    /**
     * Runs on lifecycleScope. The check on existing NewsLastParagraph items makes sure the closing
     * paragraph and ad are added at most once per list.
     */
    override fun webContentLoadComplete(visible: Boolean) {
        lifecycleScope.launch {
            val n = news ?: return@launch
            val existing = paragraphsCopy.filterIsInstance<ParagraphModel.NewsLastParagraph>()
            if (existing.isNotEmpty()) return@launch
            val a = adapter ?: return@launch
            paragraphsCopy.add(ParagraphModel.NewsLastParagraph(n, ""))
            // The ad row is added only for non-VIP users while the keyguard is unlocked. A random
            // UUID gives each ad row its own id.
            if (!UserCenter.isVip &&
                !(NewsApplication.appHelper.getSystemService("keyguard") as KeyguardManager).isKeyguardLocked
            ) {
                val uid = UUID.randomUUID().toString()
                paragraphsCopy.add(ParagraphModel.AdItemRecommendNews(uid))
            }
            val list = ArrayList<ParagraphModel>()
            list.addAll(paragraphsCopy)
            submitDetail()
            // Extra detail content loads 200 ms after the full list is submitted.
            delay(200)
            loadDetailExtras()
        }
    }

    /**
     * Acts only while voiceBanner is visible.
     */
    private fun hideVoicePlayer() {
        val bv = binding as NewsContentHtmlBinding? ?: return
        val dv = bv.voiceBanner ?: return
        if (dv.visibility == View.VISIBLE) {
            (binding as NewsContentHtmlBinding?)?.voiceBanner?.visibility = View.GONE
            (binding as NewsContentHtmlBinding?)?.voiceAnim?.pauseAnimation()
        }
    }

    override fun onDestroy() {
        // The player is set to null after release, so a later refreshContent builds a new one.
        player?.release()
        player = null
        try {
            // Releases the image viewer state stored under this context's string form. A failure
            // is only printed.
            ImageViewerActivity.release(requireContext().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    var resumed = false
    /**
     * Starts true and is updated on each pause. It records whether audio was playing just before
     * the pause.
     */
    private var resumePlayback = true

    override fun onPause() {
        super.onPause()
        resumed = false
        // Records the playing state before pausing, because afterwards isPlaying would always read
        // false.
        resumePlayback = player?.isPlaying == true
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        val p = player
        // Resumes a player that was playing when the page paused.
        if (p != null && !p.isPlaying && resumed && resumePlayback) {
            player?.play()
        }
    }

    /**
     * Always sets currentNews. The paragraphs are copied into TtsReceiver only when hasNews() is
     * true, and the earlier list is cleared first.
     */
    fun cacheNewsList() {
        val actions = TtsReceiver
        TtsReceiver.currentNews = news
        if (actions.hasNews()) {
            TtsReceiver.paragraphs.clear()
            TtsReceiver.paragraphs.addAll(paragraphsCopy)
            TtsReceiver.sentences
        }
    }

    /**
     * Appends one HtmlParagraph each time it is called, so callers that rebuild the body clear
     * paragraphsCopy first, as keepFirstParagraphOnly does. Nothing is added when news or the
     * binding is null, but the report still runs if it was requested.
     */
    fun addHtmlParagraph(reportShow: Boolean) {
        if (reportShow) {
            reportDetailShow()
        }
        val n = news
        if (n != null) {
            val bv = binding as NewsContentHtmlBinding?
            if (bv != null) {
                // The image-mode button is hidden each time the body is added.
                bv.actionViewImage.visibility = View.GONE
                val current = news
                if (current != null) {
                    val paragraph = ParagraphModel.HtmlParagraph(current)
                    paragraphsCopy.add(paragraph)
                    val list = ArrayList<ParagraphModel>()
                    list.addAll(paragraphsCopy)
                    submitDetail()
                }
            }
        }
    }
}
