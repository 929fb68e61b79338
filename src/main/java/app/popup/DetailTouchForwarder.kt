/*
 * Splits each touch on a popup between the popup's own views and whatever lies beneath it. Touches
 * inside the news content area go to the popup root and are consumed; the rest are passed on and
 * reported unhandled.
 */
package app.popup

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class DetailTouchForwarder(
    private val host: HotNewsPop,
    private val targetView: View
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        try {
            host.binding?.let { binding ->
                val rect = Rect()
                binding.newsContent.getHitRect(rect)
                val isMain = host.getActivity() is MainActivity
                var isTop = false
                if (isMain) {
                    // On the main screen, a list already at the top sends even content-area
                    // touches past the popup.
                    isTop = (host.getActivity() as MainActivity).isCurrentListAtTop()
                }
                val detail = host.getActivity() is NewsDetailActivity
                return if (rect.contains(
                        event.x.toInt(),
                        event.y.toInt()
                    ) && !isTop
                ) {
                    binding.root.dispatchTouchEvent(event)
                    true
                } else {
                    // The detail screen gets the event after the host's status-bar offset is
                    // applied; other hosts get it unchanged through the target view.
                    if (detail) {
                        (binding.root.context as NewsDetailActivity).dispatchTouchEvent(
                            host.offsetForStatusBar(
                                event
                            )
                        )
                    } else {
                        targetView.dispatchTouchEvent(event)
                    }
                    false
                }
            }
        } catch (t: Throwable) {
            return false
        }
        // Reached when there is no binding, so the touch counts as unhandled.
        return false
    }
}
