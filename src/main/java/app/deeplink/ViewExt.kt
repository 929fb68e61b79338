package app.deeplink

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.event.AnalyticsEvent
import appcontext.AppContextHolder
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Extension forms of the ViewUtils helpers, as the Kotlin screens call them.

@JvmName("dpToPxOf")
fun dpToPx(dp: Number): Float = ViewUtils.dpToPx(dp)

fun Number.dpToPx(): Float = ViewUtils.dpToPx(this)

@JvmName("dpOf")
fun dp(dp: Number): Float = ViewUtils.dpToPx(dp)

fun Number.dp(): Float = ViewUtils.dpToPx(this)

val Number.dp: Float get() = ViewUtils.dpToPx(this)

fun dp2px(dp: Number): Float = ViewUtils.dpToPx(dp)

fun showToast(resId: Int) = ViewUtils.showToast(resId)

fun String?.showToast() = ViewUtils.showToastText(this)

fun toast(resId: Int) = ViewUtils.showToast(resId)

fun isFastClick(): Boolean = ViewUtils.isFastClick()

fun View.click(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.onClick(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.setOnClick(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.setOnSafeClick(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.setClickListener(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.singleClick(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.setSingleClickListener(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.setOnSingleClickListener(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.setThrottledClick(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.clickDelay(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.clicks(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun View.preventDuplicateClicks(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

fun scrollToItem(recyclerView: androidx.recyclerview.widget.RecyclerView, position: Int) =
    ViewUtils.scrollToPosition(recyclerView, position)

fun isBlocked(): Boolean = ViewUtils.isUiLocked()

fun SwipeRefreshLayout.canScrollUp(): Boolean = canScrollVertically(-1)

fun SwipeRefreshLayout.isRefreshingNow(): Boolean = isRefreshing

fun isViewShowing(view: View): Boolean = view.isShown

fun ViewPager2.setupViewPager() = ViewUtils.setupPager(this)

fun TextView.updateTextStyle(gravity: Int, base: Int) {
    ViewUtils.applyTextSize(this, try {
        com.tencent.mmkv.MMKV.defaultMMKV()?.decodeInt("news_content_font_gear", 2) ?: 2
    } catch (e: Exception) {
        2
    }, base)
    this.gravity = gravity
}

fun attachWebView(activity: Activity, webView: WebView?) = ViewUtils.setupWebView(activity, webView)

/** True when exact alarms may be set (always below Android 12). */
fun canScheduleExactAlarm(context: Context): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
    val manager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return false
    return manager.canScheduleExactAlarms()
}

/** Logs uncaught coroutine failures. */
val coroutineExceptionHandler = CoroutineExceptionHandler { _, e -> android.util.Log.e("NewsCoroutineError", "uncaught", e) }

val errorHandler = coroutineExceptionHandler

/** Runs block on the main thread after delayMillis, if lifecycle is then at least started. */
fun CoroutineScope.launchDelayedMainChecked(
    lifecycle: Lifecycle,
    delayMillis: Long = 5000L,
    block: () -> Unit
): Job = launch(Dispatchers.Main) {
    delay(delayMillis)
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) block()
}

/** Dims the activity under a popup until its window has the focus again. */
fun Activity.setDimColor(color: Int) {
    val decor = window.decorView
    decor.foreground = ColorDrawable(color)
    decor.viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
        override fun onWindowFocusChanged(hasFocus: Boolean) {
            if (hasFocus) {
                decor.foreground = null
                decor.viewTreeObserver.removeOnWindowFocusChangeListener(this)
            }
        }
    })
}

fun PopupWindow.setDimAmount(activity: Activity, color: Int) = activity.setDimColor(color)

// News images.

fun loadNewsImage(news: News, view: ImageView, scope: CoroutineScope?) = ViewUtils.loadNewsImage(news, view, scope)

fun loadCacheImage(news: News, view: ImageView, scope: CoroutineScope?) = ViewUtils.loadNewsImage(news, view, scope)

fun News.loadImage(view: ImageView, scope: CoroutineScope?) = ViewUtils.loadNewsImage(this, view, scope)

/** Loads the news image into this view and shows the background view behind it. */
fun ImageView.loadNewsImage(background: View?, news: News, onFail: ((View, Any, AnalyticsEvent) -> Unit)?) {
    background?.visibility = View.VISIBLE
    if (onFail != null) onFail(this, news, AnalyticsEvent.LOAD_CACHE_IMAGE) else ViewUtils.loadNewsImage(news, this, null)
}

fun ImageView.loadCover(background: View?, news: News, onFail: ((View, Any, AnalyticsEvent) -> Unit)?) =
    loadNewsImage(background, news, onFail)

/** The cover image; the mask and the media logo are shown with it. */
fun loadNewsImages(
    cover: ImageView, mask: View?, logo: View?, news: News, onFail: ((View, Any, AnalyticsEvent) -> Unit)?
) {
    mask?.visibility = View.VISIBLE
    logo?.visibility = View.VISIBLE
    cover.loadNewsImage(null, news, onFail)
}

/** Fetches an image into Glide's caches so that it shows at once later. */
fun preloadImage(url: String?) {
    if (url.isNullOrEmpty()) return
    Glide.with(AppContextHolder.getContext()).load(url).preload()
}

/** Logs a cover image load (see ViewUtils.logImageLoad); needReport false means it loaded. */
fun reportCoverLoaded(startTime: Long, needReport: Boolean, newsId: Long, type: String, fromGlide: Boolean) =
    ViewUtils.logImageLoad(startTime, needReport, newsId, type, fromGlide)

/** Ids of the news whose cover failed to load in this run. */
val coverLoadFailIdSet = HashSet<Long>()

fun View.clickDebounce(action: (View) -> Unit) = ViewUtils.setClickListener(this, action)

/** Logs a cover image that failed to load. */
fun reportCoverLoadFailed(startTime: Long, newsId: Long, type: String, fromGlide: Boolean) =
    ViewUtils.logImageLoad(startTime, true, newsId, type, fromGlide)
