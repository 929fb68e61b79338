/*
 * Shows a news article's source page in a nested-scrolling WebView, with a RecyclerView of
 * follow-on items below it. refreshContent wires the WebView's listeners and loads linkUrl once.
 * setLikeShareVisible fills paragraphsCopy and calls submitDetail, and the base class collects
 * paragraphsCopy through updateParagraphs. measureWeHeightByJs runs a height-probing script in the
 * page, which can be overridden per host by snippets stored in MMKV, and hands the result to
 * WebHeightCallback. The flags reloaded and urlLoaded stop the list from being rebuilt and the URL
 * from being reloaded, and a font-change event clears reloaded so the list is rebuilt.
 */
package app.newsdetail2

import android.app.KeyguardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsDetailBaseFragment
import com.telrenia.android.localnews.widget.LinearLayoutManagerWrapper
import com.telrenia.android.localnews.widget.news.detail.ReadSourceView
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar
import com.telrenia.android.localnews.widget.webview.NestedScrollingContainer
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import app.news.detail.NewsDetailAdapter
import app.adapter.AdSlotViewHolder
import databinding.FragmentNewsWebContentBinding
import decor.GridDividerDecoration
import eventbus.EventBusHolder
import app.newsdetail.DetailViewHolder
import json.JsonConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.api.UserCenter
import app.deeplink.NewsParagraphSplitter
import app.deeplink.UpEventUtils
import app.deeplink.ViewUtils
import webjs.JsHeightHolder
import java.util.UUID
import kotlin.jvm.internal.Ref

class NewsContentWebFragment : NewsDetailBaseFragment() {

    /**
     * Set only in the changed branch of setLikeShareVisible. While it is true, that method skips
     * everything except reportDetailShow, until the font-change handler clears it.
     */
    var reloaded = false
    /**
     * Makes refreshContent call loadUrl at most once per fragment instance, even if refreshContent
     * runs again.
     */
    var urlLoaded = false
    /**
     * Null until refreshContent copies the binding's WebView into it.
     */
    var webView: NestedScrollingNewsWebView? = null

    var enabled = true

    var showBackTop = true

    /**
     * Captures the generic Map<String, String> type so Gson can keep it past type erasure.
     */
    class MapTypeToken : TypeToken<Map<String, String>>()

    /**
     * Records the RecyclerView's offset, not the WebView's or the scroll container's.
     */
    override fun saveState() {
        /**
         * Falls back to 0 when the binding is not a FragmentNewsWebContentBinding.
         */
        savedScrollY = (binding as? FragmentNewsWebContentBinding)?.listContent?.computeVerticalScrollOffset() ?: 0
    }

    /**
     * Hides the loading layout. Unless the list was already rebuilt, it appends the last-paragraph
     * item, an optional ad item and submits the list. When changed is true, it first detaches the
     * page views and resets paragraphsCopy to a single compliance-marked first paragraph.
     * reportDetailShow runs on every call, even when the binding is of another type.
     */
    override fun setLikeShareVisible(changed: Boolean) {
        val binding = this.binding as? FragmentNewsWebContentBinding
        if (binding != null) {
            binding.loadLayout.visibility = View.GONE
            if (!reloaded) {
                if (changed) {
                    // The indexOfChild checks make removal a no-op when the view is already
                    // detached, so repeated rebuilds do not fail.
                    if (binding.scrollView.indexOfChild(binding.webView) != -1) {
                        binding.scrollView.removeView(binding.webView)
                    }
                    if (binding.scrollView.indexOfChild(binding.readSourceView) != -1) {
                        binding.scrollView.removeView(binding.readSourceView)
                    }
                    reloaded = true
                    paragraphsCopy.clear()
                    val tempNews = news
                    if (tempNews != null) {
                        // When the fragment is detached, requireActivity would throw, so an empty
                        // list is used and a fresh FirstParagraph is built from the raw content
                        // instead.
                        val paragraphs = if (news == null || !isAdded || activity == null) {
                            arrayListOf()
                        } else {
                            NewsParagraphSplitter.splitParagraphs(requireActivity(), news!!, forceImage)
                        }
                        // Only the first split item is kept. If the splitter returns
                        // [FirstParagraph, Image, …], that FirstParagraph instance is reused with
                        // its status overwritten. If it returns [Image, …] or nothing, a new
                        // FirstParagraph is built from tempNews.content.
                        paragraphsCopy.add(
                            if (paragraphs.isEmpty()) {
                                ParagraphModel.FirstParagraph(tempNews, tempNews.content, "status_compliance")
                            } else {
                                val paragraph = paragraphs[0]
                                if (paragraph is ParagraphModel.FirstParagraph) {
                                    paragraph.also {
                                        it.status = "status_compliance"
                                    }
                                } else {
                                    ParagraphModel.FirstParagraph(tempNews, tempNews.content, "status_compliance")
                                }
                            }
                        )
                    }
                }
                news?.let {
                    // The third argument is !changed, so it is true when the list is built without
                    // detaching the page views.
                    paragraphsCopy.add(ParagraphModel.NewsLastParagraph(it, "", !changed))
                    // The ad item is added only for non-VIP users while the keyguard is not
                    // locked.
                    if (!UserCenter.isVip && !(NewsApplication.appContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked
                    ) {
                        // A random UUID gives each ad item a distinct key, so a rebuilt list never
                        // reuses an earlier ad entry's key.
                        val key = UUID.randomUUID().toString()
                        paragraphsCopy.add(ParagraphModel.AdItemRecommendNews(key))
                    }
                    submitDetail()
                }
                // Runs in every call where the list was not yet rebuilt, even when news is null
                // and no items were submitted.
                loadDetailExtras()
            }
        }
        reportDetailShow()
    }

    /**
     * Starts a MeasureWebHeightTask in one coroutine, then builds and evaluates the height script
     * in another. heightPx is the screen height less 220dp. For example, a 2400px screen at
     * density 3 gives 2400 − 660 = 1740.
     */
    fun measureWeHeightByJs(reTry: Boolean) {
        lifecycleScope.launch {
            MeasureWebHeightTask(this@NewsContentWebFragment)
        }
        (binding as? FragmentNewsWebContentBinding)?.run {
            lifecycleScope.launch {
                val widthPx = ViewUtils.getScreenSize(requireActivity()).x
                val heightPx = ViewUtils.getScreenSize(requireActivity()).y - ViewUtils.dpToPx(220).toInt()
                // Built-in probe: it takes the element at 50% of the viewport width and 80% of its
                // height, walks up its parent chain, and keeps the largest offsetHeight, starting
                // from the viewport height. It returns {width, height}.
                var callBackJs = "(function(){var vWidth = window.innerWidth || document.documentElement.clientWidth\n" +
                        "var vHeight = window.innerHeight || document.documentElement.clientHeight\n" +
                        "\n" +
                        "var el = document.elementFromPoint(vWidth * 0.5, vHeight * 0.8)\n" +
                        "var height = vHeight\n" +
                        "while (el && el.parentNode) {\n" +
                        "  height = Math.max(height, el.offsetHeight)\n" +
                        "  el = el.parentNode\n" +
                        "}\n" +
                        "\n" +
                        "return { width: vWidth, height: height }})()"
                val url = news?.linkUrl ?: ""
                @Suppress("UNCHECKED_CAST")
                val map = try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("web_view_js_map") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    JsonConverter.getGson().fromJson(json, HashMap::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                } as HashMap<String?, String?>?
                try {
                    // A stored snippet is used only when the map has an entry for the page host.
                    // With a "default" entry, the script becomes default || host snippet; without
                    // it, built-in || host snippet. JavaScript's || runs the right side only when
                    // the left result is falsy. Parse or lookup errors are swallowed.
                    val host = Uri.parse(url).host
                    if (map != null && map.containsKey(host)) {
                        callBackJs = if (map.containsKey("default")) {
                            "(function(){${map["default"]}})()||(function(){${map[host]}})()"
                        } else {
                            "$callBackJs||(function(){${map[host]}})()"
                        }
                    }
                } catch (e: Exception) {
                }
                // evaluateJavascript delivers the script's result asynchronously to
                // WebHeightCallback, together with the screen-based width and height, the retry
                // flag and this binding.
                this@run.webView.evaluateJavascript(
                    callBackJs,
                    WebHeightCallback(widthPx, heightPx, this@NewsContentWebFragment, reTry, this@run)
                )
            }
        }
    }

    /** Applies the measured content height once the page's script has reported it. */
    fun applyContentHeight(binding: FragmentNewsWebContentBinding) {
        lifecycleScope.launch { setContentHeight(binding) }
    }

    /**
     * Only ever raises the height. A script height of 5000 against a measured 4200 is applied,
     * while 3000 against 4200 is ignored and the WebView keeps its own measurement.
     */
    suspend fun setContentHeight(binding: FragmentNewsWebContentBinding) {
        if (JsHeightHolder.contentHeight >= binding.webView.measureWebViewContentHeight) {
            binding.webView.jsCallWebViewContentHeight = JsHeightHolder.contentHeight
        }
    }

    /**
     * id always holds the ID being looked up, so the thrown message names the first view that was
     * not found. The root is cast to FrameLayout, so a different root type throws
     * ClassCastException.
     */
    override fun createBinding(): ViewBinding {
        // Looks up every child view and reports the first missing one, like a generated binding
        val view = layoutInflater.inflate(R.layout.fragment_news_web_content, null, false)
        var id = R.id.action_top
        val actionTop = ViewBindings.findChildViewById<MaterialCardView>(view, id)
        if (actionTop != null) {
            id = R.id.list_content
            val listContent = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (listContent != null) {
                id = R.id.load_bar
                val loadBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                if (loadBar != null) {
                    id = R.id.load_layout
                    val loadLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (loadLayout != null) {
                        id = R.id.loading
                        val loading = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (loading != null) {
                            id = R.id.read_source_view
                            val readSourceView = ViewBindings.findChildViewById<ReadSourceView>(view, id)
                            if (readSourceView != null) {
                                id = R.id.scroll_view
                                val scrollView = ViewBindings.findChildViewById<NestedScrollingContainer>(view, id)
                                if (scrollView != null) {
                                    id = R.id.scrollbar
                                    val scrollbar = ViewBindings.findChildViewById<StandaloneScrollBar>(view, id)
                                    if (scrollbar != null) {
                                        id = R.id.web_view
                                        val webView = ViewBindings.findChildViewById<NestedScrollingNewsWebView>(view, id)
                                        if (webView != null) {
                                            return FragmentNewsWebContentBinding(
                                                view as FrameLayout,
                                                actionTop,
                                                listContent,
                                                loadBar,
                                                loadLayout,
                                                loading,
                                                readSourceView,
                                                scrollView,
                                                scrollbar,
                                                webView,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to scroll_view is found but scroll_view is not, id still
        // equals R.id.scroll_view, and the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Registers listContent as the base class's recyclerView, turns off item animations, and adds
     * a 6dp divider in color c1_1. Each item decides through checkDrawDivider whether its divider
     * is drawn, and the default is true when there is no adapter or list.
     */
    override fun initViews() {
        super.initViews()
        (binding as? FragmentNewsWebContentBinding)?.run {
            recyclerView = listContent
            listContent.adapter = adapter
            listContent.itemAnimator = null
            val divider = GridDividerDecoration(
                requireContext(), ViewUtils.dpToPx(6).toInt(),
                ContextCompat.getColor(requireContext(), R.color.c1_1)
            )
            divider.filter = object : GridDividerDecoration.PositionFilter {
                override fun matches(position: Int): Boolean =
                    adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
            }
            listContent.addItemDecoration(divider)
            // The scrollbar is attached after the adapter and layout manager are set.
            listContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
            scrollbar.attachRecyclerView(listContent)
        }
    }

    /**
     * currentScrollY is a local captured by the scroll listener, so it sums every dy since this
     * method ran and does not follow jumps made by scrollTo on the container.
     */
    override fun setupListeners() {
        super.setupListeners()
        (binding as? FragmentNewsWebContentBinding)?.run {
            var currentScrollY = 0
            scrollView.viewTreeObserver.addOnScrollChangedListener(ScrollVisibilityListener(this, this@NewsContentWebFragment))
            listContent.addOnScrollListener(continueNewsHelper)
            listContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                        // sourceType takes the first visible position, and the last-visible
                        // lookup's result is not used.
                        sourceType = it.findFirstVisibleItemPosition()
                        it.findLastVisibleItemPosition()
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (screenHeight != 0) {
                            (binding as? FragmentNewsWebContentBinding)?.let {
                                // The back-to-top button appears once the list offset reaches
                                // twice screenHeight, for example 4000px when screenHeight is
                                // 2000. The GONE check means the show event is logged only once
                                // per appearance.
                                if (it.listContent.computeVerticalScrollOffset() >= screenHeight * 2) {
                                    if (it.actionTop.visibility == View.GONE) {
                                        UpEventUtils.logSubBehaviorEvent("Back_Top_Show", "From", "NewsDetails")
                                        it.actionTop.visibility = View.VISIBLE
                                        it.actionTop.animate().alpha(1f).setDuration(200L).start()
                                    }
                                }
                            }
                        }
                        // Once scrolling goes idle, a pending cachedNews item is shown as a bottom
                        // dialog.
                        cachedNews?.let { showBottomDialog(it) }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    currentScrollY += dy
                    checkItemVisibility(currentScrollY, true)
                    reportVisibleItems(recyclerView)
                }
            })
            listContent.viewTreeObserver.addOnGlobalLayoutListener(DetailLayoutListener(this@NewsContentWebFragment, this))
            // The click logs whether the keyguard is locked, sets needScrollToTop and scrolls the
            // outer container, not listContent, to the top. Exceptions are printed and ignored.
            ViewUtils.setClickListener(actionTop) {
                try {
                    val keyguardManager = requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                    val state = keyguardManager.isKeyguardSecure
                    val state2 = keyguardManager.isKeyguardLocked
                    val state3 = keyguardManager.isDeviceLocked
                    val state4 = keyguardManager.isDeviceSecure
                    val isKeyguardLocked = keyguardManager.isKeyguardLocked
                    UpEventUtils.logBehaviorParamsEvent("Back_Top_Click", "From", "NewsDetails", "State", if (isKeyguardLocked) "Lockscreen" else "UnlockScreen")
                    needScrollToTop = true
                    scrollView.scrollTo(0, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Brings the first visible detail or ad row to the top by smooth-scrolling by its top offset.
     * For example, with the ad at index 5 and no matching row visible, it jumps to position 5,
     * waits 200ms and runs again. On the second run the ad row is visible at top 300, so it
     * smooth-scrolls by 300px.
     */
    override fun actionAfterClickReadSource() {
        try {
            adapter?.let {
                val adIndex = it.currentList.indexOfFirst { it is ParagraphModel.AdItemRecommendNews }
                // indexOfFirst gives -1 when no ad item exists, and then only the offset scroll is
                // tried. An ad at index 0 skips the scroll.
                if (adIndex != 0) {
                    (binding as? FragmentNewsWebContentBinding)?.run {
                        val layoutManager = listContent.layoutManager
                        if (layoutManager != null && layoutManager is LinearLayoutManager) {
                            var offset = 0
                            var found = false
                            val start = layoutManager.findFirstVisibleItemPosition()
                            val end = layoutManager.findLastVisibleItemPosition()
                            // Only rows currently laid out are checked, and positions whose view
                            // is missing are skipped.
                            for (i in start..end) {
                                val view = layoutManager.findViewByPosition(i) ?: continue
                                when (listContent.getChildViewHolder(view)) {
                                    is DetailViewHolder -> {
                                        offset = view.top
                                        found = true
                                        break
                                    }
                                    is AdSlotViewHolder -> {
                                        offset = view.top
                                        found = true
                                        break
                                    }
                                }
                            }
                            // A matching row with top 0 is already in place, so nothing happens.
                            // The retry branch runs only when no matching row was visible and an
                            // ad exists after index 0.
                            lifecycleScope.launch {
                                if (offset != 0) {
                                    delay(200L)
                                    listContent.smoothScrollBy(0, offset)
                                } else if (adIndex > 0 && !found) {
                                    listContent.scrollToPosition(adIndex)
                                    delay(200L)
                                    actionAfterClickReadSource()
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewsLoaded() {}

    override fun createAdapter() {
        adapter = NewsDetailAdapter(
            null,
            null,
            requireActivity(),
            clickHandler,
            imageLoadHandler,
            this@NewsContentWebFragment,
        )
    }

    /**
     * Handled on Main.immediate, so the handler runs at once when the event arrives on the main
     * thread. If the list had been built, it is rebuilt via setLikeShareVisible(true), which also
     * detaches the page views again. The stored font gear, 2 when missing or unreadable, is then
     * applied to the WebView.
     */
    override fun registerEvents() {
        val scheduler = Dispatchers.Main.immediate
        EventBusHolder.busProvider.get().observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            scheduler,
            false
        ) { _: NewsFontChangeEvent ->
            if (reloaded) {
                reloaded = false
                adapter?.refreshFontGear()
                setLikeShareVisible(true)
                adapter?.notifyDataSetChanged()
            }
            var settings = 2
            try {
                settings = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
            } catch (e: java.lang.Exception) {
                e.toString()
            }
            (binding as? FragmentNewsWebContentBinding)?.run {
                NewsWebView.applyFontGear(settings, webView)
            }
        }
    }

    /**
     * Appends rather than replaces, so the base class's list gains paragraphsCopy in its current
     * order after any items already present.
     */
    override fun updateParagraphs(paragraphs: ArrayList<ParagraphModel>) {
        paragraphs.addAll(paragraphsCopy)
    }

    /**
     * Does nothing without news. The BooleanRef is a mutable flag passed to the progress callback,
     * which it can change. The read-source action depends on the lock state: unlock is true when
     * the keyguard is locked, and then an UnlockDetailAction is bound; otherwise a ScrollRestorer
     * is bound.
     */
    override fun refreshContent() {
        val tempNews = news ?: return
        (binding as? FragmentNewsWebContentBinding)?.run {
            this@NewsContentWebFragment.webView = this.webView
            val defaultDialog = Ref.BooleanRef()
            this@NewsContentWebFragment.webView?.fastBottomDetectionListener =
                FastBottomDetectionHandler(this@NewsContentWebFragment)
            this.webView.progressListener = NewsDetailProgressCallback(defaultDialog, this, this@NewsContentWebFragment)
            this.webView.loadListener = NewsDetailWebViewCallback(this, this@NewsContentWebFragment)
            ViewUtils.initWebView(requireActivity(), this.webView)
            this.webView.toString()
            if (!urlLoaded) {
                // A null linkUrl is passed to loadUrl as an empty string, and urlLoaded is still
                // set.
                this.webView.loadUrl(tempNews.linkUrl ?: "")
                urlLoaded = true
            }
            val keyguardManager =
                requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val unlock = keyguardManager.isKeyguardLocked
            if (unlock) {
                this.readSourceView.bindReadAction(
                    tempNews,
                    null,
                    UnlockDetailAction(this@NewsContentWebFragment, tempNews)
                )
            } else {
                this.readSourceView.bindReadAction(
                    tempNews,
                    ScrollRestorer(this),
                    null
                )
            }
        }
    }

    companion object {
        const val NO_SCROLL_OFFSET = 0
    }
}
