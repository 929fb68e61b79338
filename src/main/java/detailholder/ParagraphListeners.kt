package detailholder

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import app.deeplink.UpEventUtils
import app.newsdetail.NewsDetailAdHolder

/** Touches on a detail paragraph go on to the row's own views (links, images, expand). */
class ParagraphTouchListener(private val holder: Any) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}

/**
 * Scrolling the html detail checks again, delayMillis later, which of its ad slots are on screen;
 * the first scroll of a page is reported once.
 */
class WebScrollListener(private val holder: NewsDetailAdHolder, private val delayMillis: Long) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        holder.mainHandler.removeCallbacks(holder.visibilityCheckTask)
        holder.mainHandler.postDelayed(holder.visibilityCheckTask, delayMillis)
        if (!holder.scrollReported.getAndSet(true)) {
            UpEventUtils.logEvent("NewsDetail_Html_Scroll")
        }
    }
}
