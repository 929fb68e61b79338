/*
 * Shows the notice tab's badge in the bottom bar with the count from the event. The badge is
 * created if needed and given the c7_2 background colour.
 */
package app.base

import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.MainActivity
import databinding.MainActivityBinding

class NoticeBadgeAction(private val activity: MainActivity) : (NoticeBadgeEvent) -> Unit {
    override fun invoke(event: NoticeBadgeEvent) {
        val bottomNav = activity.binding.bottomBar
        val noticeBadge = bottomNav.getOrCreateBadge(R.id.navigation_notice)
        noticeBadge.backgroundColor = ContextCompat.getColor(activity, R.color.c7_2)
        val count = event.num
        // Negative counts are clamped to zero, e.g. -3 becomes 0.
        val roundedCount = Math.max(0, count)
        // store the new count and redraw the badge only when it changed
        if (noticeBadge.number != roundedCount) {
            noticeBadge.number = roundedCount
        }
        // The badge is made visible on every event, even when the count is zero.
        noticeBadge.isVisible = true
    }
}
