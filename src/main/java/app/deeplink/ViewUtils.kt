package app.deeplink

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.analytics.Analytics
import app.event.AnalyticsEvent
import appcontext.AppContextHolder
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import localnews.ui.PlaceholderDrawable

/**
 * View helpers shared by the screens: sizes, toasts, guarded clicks, news images, text style and
 * a few flags kept across screens.
 */
object ViewUtils {

    /** Ids of list items already highlighted once. */
    @JvmField
    val ids = HashSet<Long>()

    @JvmField
    val animatedIds = ids

    /** Ids of news read in this run. */
    @JvmField
    val readNewsIds = HashSet<Long>()

    /** News whose original image failed to load; their smaller image is used instead. */
    @JvmField
    val failedOrgImageIds = HashSet<Long>()

    /** A drawable cached for the current day/night mode; cleared when the mode changes. */
    @JvmField
    var cache: Drawable? = null

    @JvmField
    var lastScreenOnTime = 0L

    @JvmField
    var lastResidentRefreshTime = 0L

    /** Longest text of the lists' single-line titles, in characters. */
    @JvmField
    var maxLength = 0

    private const val CLICK_INTERVAL = 500L
    private var lastClickTime = 0L

    private val context: Context get() = AppContextHolder.getContext()

    // ---- sizes

    @JvmStatic
    fun dpToPx(dp: Number): Float = dp.toFloat() * context.resources.displayMetrics.density

    @JvmStatic
    fun dp(dp: Number): Float = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Number): Float = dpToPx(dp)

    @JvmStatic
    fun getScreenSize(activity: Activity): Point {
        val metrics = activity.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun setMarginBottom(view: View, marginBottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = marginBottom
        view.layoutParams = params
    }

    @JvmStatic
    fun setMaxLength(length: Int) {
        maxLength = length
    }

    // ---- toasts

    @JvmStatic
    fun showToast(resId: Int) = showToastText(context.getString(resId))

    @JvmStatic
    fun showToast(text: CharSequence?) = showToastText(text)

    @JvmStatic
    fun showToastText(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        // Callers toast from any thread; a toast needs the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { showToastText(text) }
            return
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    // ---- clicks

    /** True when a click comes within the guard interval of the last one; records this one. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        val fast = now - lastClickTime in 0 until CLICK_INTERVAL
        if (!fast) lastClickTime = now
        return fast
    }

    @JvmStatic
    fun shouldIgnoreClick(): Boolean = isFastClick()

    /** Sets a click listener that drops taps repeated within the guard interval. */
    @JvmStatic
    fun setClickListener(view: View?, action: (View) -> Unit) {
        view?.setOnClickListener(DebouncedClickListener(kotlin.jvm.internal.Ref.LongRef(), CLICK_INTERVAL, action))
    }

    @JvmStatic
    @JvmName("setClickListenerExt")
    fun View.setClickListener(action: (View) -> Unit) = setClickListener(this, action)

    @JvmStatic
    fun setOnClickListener(view: View?, action: (View) -> Unit) = setClickListener(view, action)

    @JvmStatic
    fun setSafeClickListener(view: View?, action: (View) -> Unit) = setClickListener(view, action)

    @JvmStatic
    fun setOnClick(view: View?, action: (View) -> Unit) = setClickListener(view, action)

    @JvmStatic
    fun onClick(view: View?, action: (View) -> Unit) = setClickListener(view, action)

    @JvmStatic
    fun bindClick(view: View?, action: (View) -> Unit) = setClickListener(view, action)

    @JvmStatic
    fun click(view: View?, action: (View) -> Unit) = setClickListener(view, action)

    @JvmStatic
    @JvmName("clickExt")
    fun View.click(action: (View) -> Unit) = setClickListener(this, action)

    @JvmStatic
    fun click2(view: View?, action: (View) -> Unit) = setClickListener(view, action)

    @JvmStatic
    fun setDebounceClickListener(view: View?, action: (View) -> Unit) = setClickListener(view, action)

    @JvmStatic
    fun setOnSingleClick(view: View?, action: (View) -> Unit) = setClickListener(view, action)

    @JvmStatic
    @JvmName("setOnSingleClickListenerExt")
    fun View.setOnSingleClickListener(action: (View) -> Unit) = setClickListener(this, action)

    @JvmStatic
    fun setThrottledClick(view: View?, action: (View) -> Unit) = setClickListener(view, action)

    @JvmStatic
    @JvmName("safeClickExt")
    fun View.safeClick(action: (View) -> Unit) = setClickListener(this, action)

    // ---- gates the screens consult before loading

    @JvmStatic
    fun isUiLocked(): Boolean = false

    @JvmStatic
    fun isLoadBlocked(): Boolean = false

    @JvmStatic
    fun isRefreshBlocked(): Boolean = false

    @JvmStatic
    fun shouldSkipLoadMore(): Boolean = false

    @JvmStatic
    fun shouldDelayLoad(): Boolean = false

    @JvmStatic
    fun shouldSkipInstall(): Boolean = false

    @JvmStatic
    fun isRefreshing(layout: SwipeRefreshLayout): Boolean = layout.isRefreshing

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Signed in with a third-party account. */
    @JvmStatic
    fun isLoggedIn(): Boolean = try {
        !MMKV.defaultMMKV()?.decodeString("third_auth_key").isNullOrEmpty()
    } catch (e: Exception) {
        false
    }

    // ---- lists

    @JvmStatic
    fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        val manager = recyclerView.layoutManager
        if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0)
        else recyclerView.scrollToPosition(position)
    }

    @JvmStatic
    fun scrollToItem(recyclerView: RecyclerView, position: Int) = scrollToPosition(recyclerView, position)

    /** A short fade-out and back of the item's view, to point at it. */
    @JvmStatic
    fun createItemAnimator(view: View?): Animator =
        ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f, 1f))
            .setDuration(300)

    /** Keeps the holder from being recycled while it animates, and restores its view after. */
    class ItemAnimatorListener(private val holder: RecyclerView.ViewHolder?) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            holder?.setIsRecyclable(false)
        }

        override fun onAnimationEnd(animation: Animator) {
            holder?.itemView?.alpha = 1f
            holder?.setIsRecyclable(true)
        }
    }

    @JvmStatic
    fun setupPager(pager: ViewPager2) {
        pager.offscreenPageLimit = 1
    }

    @JvmStatic
    fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) = data.observe(owner, observer)

    @JvmStatic
    fun <T> observeNonNull(data: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) =
        data.observe(owner) { if (it != null) observer.onChanged(it) }

    // ---- news images

    /** Loads the news image into the view (from Glide's caches when it has them). */
    @JvmStatic
    fun loadNewsImage(news: News, view: ImageView, scope: CoroutineScope?) {
        val url = news.imgUrl
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(PlaceholderDrawable(view.context))
            return
        }
        Glide.with(view).load(url).placeholder(PlaceholderDrawable(view.context)).into(view)
    }

    @JvmStatic
    fun loadCacheImage(news: News, view: ImageView, scope: CoroutineScope?) = loadNewsImage(news, view, scope)

    @JvmStatic
    fun loadCachedImage(news: News, view: ImageView, scope: CoroutineScope?) = loadNewsImage(news, view, scope)

    @JvmStatic
    fun loadCoverNews(news: News, view: ImageView, scope: CoroutineScope?) = loadNewsImage(news, view, scope)

    @JvmStatic
    fun loadImage(news: News, view: ImageView, scope: CoroutineScope?) = loadNewsImage(news, view, scope)

    @JvmStatic
    fun loadNewsCover(news: News, view: ImageView, scope: CoroutineScope?) = loadNewsImage(news, view, scope)

    /**
     * Hands each given image view to the list's image callback, which loads the news image into
     * it (the screens do so with their own scope).
     */
    @JvmStatic
    fun bindNewsImage(
        first: View?, second: View?, third: View?, news: News,
        onFailLoadImage: ((View, Any, AnalyticsEvent) -> Unit)?
    ) {
        listOfNotNull(first, second, third).forEach { onFailLoadImage?.invoke(it, news, AnalyticsEvent.LOAD_CACHE_IMAGE) }
    }

    @JvmStatic
    fun loadNewsImage(
        first: View?, second: View?, news: News, onFailLoadImage: ((View, Any, AnalyticsEvent) -> Unit)?
    ) = bindNewsImage(first, second, null, news, onFailLoadImage)

    @JvmStatic
    fun loadNewsCover(
        first: View?, second: View?, third: View?, news: News,
        onFailLoadImage: ((View, Any, AnalyticsEvent) -> Unit)?
    ) = bindNewsImage(first, second, third, news, onFailLoadImage)

    @JvmStatic
    fun loadCover(first: View?, second: View?, news: News, onFailLoadImage: ((View, Any, AnalyticsEvent) -> Unit)?) =
        bindNewsImage(first, second, null, news, onFailLoadImage)

    @JvmStatic
    fun showNewsCover(
        first: View?, second: View?, third: View?, data: News,
        onFailLoadImage: ((View, Any, AnalyticsEvent) -> Unit)?
    ) = bindNewsImage(first, second, third, data, onFailLoadImage)

    @JvmStatic
    fun bindTopNewsState(
        image: View?, type: View?, news: News, onFailLoadImage: ((View, Any, AnalyticsEvent) -> Unit)?
    ) = bindNewsImage(image, null, null, news, onFailLoadImage)

    /** The loading icon, at its own size: the HTML page's placeholder image is encoded from it. */
    @JvmStatic
    fun getPlaceholderDrawable(context: Context): Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)

    @JvmStatic
    fun createDefaultLoadingDrawable(context: Context): Drawable? = PlaceholderDrawable(context)

    /** The bitmap scaled to the view's width, keeping its aspect ratio. */
    @JvmStatic
    fun createFitDrawable(view: ImageView, bitmap: Bitmap): Drawable {
        val width = view.width.takeIf { it > 0 } ?: view.resources.displayMetrics.widthPixels
        val height = if (bitmap.width > 0) width * bitmap.height / bitmap.width else bitmap.height
        return BitmapDrawable(view.resources, bitmap).apply { setBounds(0, 0, width, height) }
    }

    /** Logs how long an image took to load and whether it failed. */
    @JvmStatic
    fun logImageLoad(startTime: Long, failed: Boolean, id: Long, from: String, isOrg: Boolean) {
        val cost = System.currentTimeMillis() - startTime
        android.util.Log.d("ViewUtils", "image $id from $from org=$isOrg failed=$failed in ${cost}ms")
    }

    @JvmStatic
    fun logImageShow(id: Long, failed: Boolean, cost: Long, from: String, isOrg: Boolean) =
        logImageLoad(System.currentTimeMillis() - cost, failed, id, from, isOrg)

    // ---- text

    /** Font gear g gives base + 2 × (g − 1) sp. */
    @JvmStatic
    fun applyTextSize(view: TextView, gear: Int, base: Int) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (base + 2 * (gear - 1)).toFloat())
    }

    private fun storedFontGear(): Int = try {
        MMKV.defaultMMKV()?.decodeInt("news_content_font_gear", 2) ?: 2
    } catch (e: Exception) {
        2
    }

    @JvmStatic
    fun applyNewsFont(view: TextView, news: News) = applyTextSize(view, storedFontGear(), 17)

    @JvmStatic
    fun applyNewsTextStyle(view: TextView, news: News) = applyTextSize(view, storedFontGear(), 17)

    /** Applies the stored font gear; theme 0 keeps the text at the start, any other uses gravity. */
    @JvmStatic
    fun applyDetailTheme(view: TextView, detailTheme: Int, gravity: Int) {
        applyTextSize(view, storedFontGear(), 17)
        view.gravity = if (detailTheme == 0) Gravity.START else gravity
    }

    /** Makes the URLs in the text view open in the browser. */
    @JvmStatic
    fun setTextLink(activity: Activity, view: TextView) {
        android.text.util.Linkify.addLinks(view, android.text.util.Linkify.WEB_URLS)
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Links the privacy policy and terms of service in the text view to their pages. */
    @JvmStatic
    fun setupPrivacyLinks(view: TextView, context: Context) {
        val privacy = context.getString(R.string.App_WelcomePrivatePolicy)
        val service = context.getString(R.string.App_WelcomeTermsOfService)
        var text = view.text?.toString() ?: ""
        if (!text.contains(privacy) || !text.contains(service)) text = "$privacy  $service"
        val spannable = SpannableString(text)
        val privacyStart = text.indexOf(privacy)
        val serviceStart = text.indexOf(service)
        spannable.setSpan(createClickSpan(context) {
            openPrivacyPage(context, "PRIVACY")
            Analytics.logCustomEvent("NewUserGuide_NewsPreference_Privacy_Click", null)
        }, privacyStart, privacyStart + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(createClickSpan(context) {
            openPrivacyPage(context, "TERMS")
            Analytics.logCustomEvent("NewUserGuide_NewsPreference_Service_Click", null)
        }, serviceStart, serviceStart + service.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannable
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    @JvmStatic
    fun setupPrivacyLink(view: TextView, context: Context) = setupPrivacyLinks(view, context)

    /** Opens the privacy or terms page ("PRIVACY", "TERMS"), named so this helper needs no screen class. */
    private fun openPrivacyPage(context: Context, page: String) {
        val intent = Intent().setClassName(context, "com.telrenia.android.localnews.ui.settings.privacy.PrivacyTermsActivity")
            .putExtra("intent_is_privacy", page)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun showKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    // ---- web views

    @JvmStatic
    fun setupWebView(activity: Activity, webView: WebView?) {
        val settings = webView?.settings ?: return
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    @JvmStatic
    fun initWebView(activity: Activity, webView: WebView?) = setupWebView(activity, webView)

    // ---- share

    /** Opens the share screen (ShareAppActivity: link, apps, image) of the stored news item. */
    @JvmStatic
    fun shareNews(context: Context, news: News) = ShareAppActivity.start(context, news.newsId)

    // ---- day and night

    /** Applies the stored day/night choice to the whole app. */
    @JvmStatic
    fun applyNightMode() {
        val night = try {
            MMKV.defaultMMKV()?.decodeBool("DAY_NIGHT_MODE", false) ?: false
        } catch (e: Exception) {
            false
        }
        AppCompatDelegate.setDefaultNightMode(if (night) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }

    @JvmStatic
    fun onBeforeCreate() = applyNightMode()

    /** The mode changed: drawables cached for the old one go. */
    @JvmStatic
    fun onUiModeChanged() {
        cache = null
    }
}

/** A link-coloured span that runs action on a tap. */
fun createClickSpan(context: Context, action: (View) -> Unit): ClickableSpan = object : ClickableSpan() {
    override fun onClick(widget: View) = action(widget)

    override fun updateDrawState(tp: TextPaint) {
        super.updateDrawState(tp)
        tp.color = ContextCompat.getColor(context, R.color.c5)
        tp.isUnderlineText = false
    }
}
