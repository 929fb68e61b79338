/*
 * Waits for the web view of a NewsLinkActivity to stop scrolling, then shows the more-news button
 * with a fade, scale and lift animation. The caller shares scrollTimer and scrollPosition through
 * Ref holders. The activity's isDetecting, lastScrollY and waitingForIdle flags steer the wait and
 * report its state.
 */
package app.newsdetail2

import android.view.View
import app.deeplink.dpToPx
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class IdleScrollDetector(
    private val activity: NewsLinkActivity,
    private val scrollTimer: Ref.LongRef,
    private val scrollPosition: Ref.IntRef
) : suspend (CoroutineScope) -> Unit {
    /**
     * Lets an instance be used wherever a suspend (CoroutineScope) -> Unit block is expected. The
     * scope itself is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = detectIdle()

    suspend fun detectIdle() {
        activity.waitingForIdle = true
        // This loop spins without suspending and samples scrollY every 500 ms. It ends when a
        // sample equals lastScrollY or when isDetecting is cleared on the activity.
        while (activity.isDetecting) {
            if ((System.currentTimeMillis() - scrollTimer.element) > 500) {
                scrollPosition.element = activity.webView?.scrollY ?: 0
                scrollTimer.element = System.currentTimeMillis()
                if (scrollPosition.element == activity.lastScrollY) {
                    activity.isDetecting = false
                }
            }
        }
        val waitTime = System.currentTimeMillis()
        // A second check after 300 ms confirms the page is still at lastScrollY before any view is
        // touched.
        delay(300)
        System.currentTimeMillis() - waitTime
        scrollPosition.element = activity.webView?.scrollY ?: 0
        if (scrollPosition.element == activity.lastScrollY) {
            // Views change on the main thread. The position is compared again there, and the
            // button is shown only if it is still hidden.
            withContext(Dispatchers.Main) {
                if (activity.binding.actionMoreNews.visibility == View.GONE
                    && scrollPosition.element == activity.lastScrollY) {
                    with(activity.binding.actionMoreNews) {
                        this.visibility = View.VISIBLE
                        alpha = 0f
                        scaleX = 0.7f
                        scaleY = 0.7f
                        activity.binding.actionMoreNews.animate().setDuration(300)
                            .translationY(dpToPx(-16))
                            .scaleX(1f)
                            .scaleY(1f)
                            .alpha(1f)
                            .start()
                    }
                    activity.waitingForIdle = false
                }
            }
        } else {
            // Scrolling moved on during the pause, so the wait ends without showing the button.
            activity.waitingForIdle = false
        }
    }
}
