/*
 * Shows a news body's HTML in a web view and drives the ads placed in it. The first ad request
 * goes out through tryLoadAds only after the page has finished (initWebAds) and the view has been
 * on screen (checkAdVisibility); later requests come from resetHeightAndLoad and image-load
 * events. HtmlAdView children get native ads as they scroll into view, and clearTask tears it all
 * down.
 */
package app.newsdetail

import android.app.KeyguardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.view.get
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.UserCenter
import app.deeplink.ViewUtils
import app.event.AnalyticsEvent
import ads.AdHelper
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import localnews.ui.HtmlAdView
import localnews.ui.NewsDetailAdCallback
import databinding.ItemNewsHtmlParagraphContentBinding as NewsDetailWebBinding
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean

class NewsDetailAdHolder(
    val activity: FragmentActivity,
    val binding: NewsDetailWebBinding,
    val onClickListener: (View, Any, AnalyticsEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    // Ad height handed to the page, derived from the screen width in dp
    var adHeight: Float = 100 + ((ViewUtils.getScreenSize(activity).x / ViewUtils.dpToPx(1)).toInt() - 36f) / 1.91f
    /**
     * Cleared each time the web view height goes back to WRAP_CONTENT, here and in
     * WebProgressListener.
     */
    var heightReset = false

    /**
     * Once set, initWebAds returns early and HtmlImageLoadHandler may request ads again.
     */
    val adRequestStarted = AtomicBoolean(false)
    val pageLoaded = AtomicBoolean(false)
    /**
     * Set the first time the web view has any visible area on screen.
     */
    val viewVisible = AtomicBoolean(false)
    val contentLoaded = AtomicBoolean(false)
    val scrollReported = AtomicBoolean(false)
    var newsId = 0L
    var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Falls back to gear 1 when the key is absent or MMKV throws.
     */
    fun applyFontSize() {
        var gear = 1
        try {
            gear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 1)
        } catch (e: Exception) {
            e.toString()
        }
        NewsWebView.setFontGear(gear, binding.webView)
    }

    /**
     * Reassigning layoutParams with WRAP_CONTENT makes the web view re-measure its page after the
     * font change; ads are then requested again as a non-update.
     */
    fun resetHeightAndLoad() {
        applyFontSize()
        val lp = binding.webView.layoutParams
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        heightReset = false
        binding.webView.layoutParams = lp
        requestAds(false)
    }

    /**
     * Skipped once ads were requested; otherwise runs the page's init script, marks the page
     * loaded and lets tryLoadAds decide.
     */
    fun initWebAds() {
        if (adRequestStarted.get()) {
            return
        }
        binding.webView.evaluateJavascript("javascript:_LN.init()") { }
        pageLoaded.set(true)
        pageLoaded.get()
        tryLoadAds()
    }

    /**
     * Skips VIP users; otherwise asks the page for ads sized to adHeight, with isUpdateAd passed
     * on to AdsResultCallback.
     */
    fun requestAds(isUpdateAd: Boolean) {
        if (UserCenter.isVip) {
            return
        }
        // No ads while the screen is locked
        if (((NewsApplication.INSTANCE.getSystemService("keyguard") as KeyguardManager)).isKeyguardLocked) {
            return
        }
        // adHeight example: 1080 px at 3 px per dp gives 360 dp, truncated first, so 100 + (360 −
        // 36) / 1.91 ≈ 269.6.
        binding.webView.evaluateJavascript("javascript:_LN.getAds('$adHeight')", AdsResultCallback(this, isUpdateAd))
    }

    companion object {
        var cachedPlaceholderBase64 = ""

        /**
         * Renders the placeholder drawable to a PNG once and caches its Base64 in the companion,
         * shared by every holder. A missing drawable or a zero intrinsic size leaves the cache
         * empty, so the next call tries again.
         */
        fun getPlaceholderDataUri(context: Context): String {
            if (cachedPlaceholderBase64.isEmpty()) {
                val rawDrawable = ViewUtils.getPlaceholderDrawable(context)
                if (rawDrawable != null) {
                    val w = rawDrawable.intrinsicWidth
                    val h = rawDrawable.intrinsicHeight
                    val bmp = if (w != 0 && h != 0) {
                        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
                            val canvas = Canvas(it)
                            rawDrawable.setBounds(0, 0, canvas.width, canvas.height)
                            rawDrawable.draw(canvas)
                        }
                    } else {
                        null
                    }
                    bmp?.let {
                        val baos = ByteArrayOutputStream()
                        it.compress(Bitmap.CompressFormat.PNG, 100, baos)
                        val b1 = baos.toByteArray()
                        cachedPlaceholderBase64 = Base64.encodeToString(b1, Base64.DEFAULT)
                    }
                }
            }
            // Base64.DEFAULT wraps lines, so newlines are stripped for the data URI.
            return "data:image/png;base64," + cachedPlaceholderBase64.replace("\n", "")
        }

        /**
         * Lives in the companion, so one holder becoming visible turns on slot checks for every
         * holder.
         */
        var visibilityCheckEnabled = AtomicBoolean(false)

        /** Whether the page of the current html detail has been reported as shown. */
        val pageReported = AtomicBoolean(false)
    }

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Destroys every slot's ad, then pending main-thread tasks, then the web view itself, which
     * must not be used afterwards.
     */
    val clearTask: () -> Unit = {
        for (i in 0 until binding.webView.childCount) {
            if (binding.webView[i] is HtmlAdView) {
                val refreshPositionHolder = binding.webView[i] as HtmlAdView
                refreshPositionHolder.loadedAd?.destroy()
                refreshPositionHolder.loadedAd = null
            }
        }
        mainHandler.removeCallbacksAndMessages(null)
        binding.webView.destroy()
    }
    val visibilityCheckTask = Runnable { checkAdVisibility() }

    var adLoadStateListener: AdLoadStateListener? = null

    /**
     * Synchronized so two callers can't both pass the check before adRequestStarted is set; the
     * first request goes out once.
     */
    @Synchronized
    fun tryLoadAds() {
        if (pageLoaded.get() && viewVisible.get() && !adRequestStarted.get()) {
            adRequestStarted.set(true)
            requestAds(true)
        }
    }
    var lastLoadTime: Long = 0
    fun checkAdVisibility() {
        val rect = Rect()
        if (!viewVisible.get() && binding.webView.getGlobalVisibleRect(rect)) {
            viewVisible.set(true)
            visibilityCheckEnabled.set(true)
            viewVisible.get()
            tryLoadAds()
        }
        // Ad slots inside the page load a native ad the first time they become visible
        if (visibilityCheckEnabled.get()) {
            val rect = Rect()
            for (i in 0 until binding.webView.childCount) {
                if (binding.webView[i] is HtmlAdView) {
                    if (binding.webView[i].getGlobalVisibleRect(rect)) {
                        val refreshPositionHolder = binding.webView[i] as HtmlAdView
                        // Loads only on the hidden-to-visible change; the else branch clears
                        // adVisible off screen, so scrolling back destroys the old ad and loads a
                        // new one.
                        if (!refreshPositionHolder.adVisible) {
                            refreshPositionHolder.adVisible = true
                            // Drops the 7-character app_ad_ prefix: slot names app_ad_top and top
                            // both give NewsDetails_Html_Slot_top.
                            val slotId = "NewsDetails_Html_Slot_" +
                                    if (refreshPositionHolder.slotName.startsWith("app_ad_")) {
                                        refreshPositionHolder.slotName.subSequence(7, refreshPositionHolder.slotName.length)
                                    } else {
                                        refreshPositionHolder.slotName
                                    }
                            refreshPositionHolder.loadedAd?.destroy()
                            refreshPositionHolder.loadedAd =
                                AdHelper.loadNativeAd(
                                    refreshPositionHolder.binding.layoutAd,
                                    slotId, NewsDetailAdCallback(refreshPositionHolder)
                                )
                        }
                    } else {
                        val refreshPositionHolder = binding.webView[i] as HtmlAdView
                        if (refreshPositionHolder.adVisible) {
                            refreshPositionHolder.adVisible = false
                        }
                    }
                }
            }
        }
    }
}
