package app.base

import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.MainActivity
import databinding.MainActivityBinding

class NoticeBadgeAction(private val activity: MainActivity) : (NoticeBadgeEvent) -> Unit {
    override fun invoke(event: NoticeBadgeEvent) {
        val bottomNav = (activity.getBinding() as MainActivityBinding).bottomBar
        val noticeBadge = bottomNav.a(R.id.navigation_notice)
        noticeBadge.h(ContextCompat.getColor(activity, R.color.c7_2))
        val count = event.num
        // Negative counts clamp to 0, e.g. -3 becomes 0; positive values pass through.
        val roundedCount = Math.max(0, count)
        val badgeDrawable = noticeBadge
        val badgeState = badgeDrawable.w
        // store the new count and redraw the badge only when it changed
        if (badgeState.b_4.w != roundedCount) {
            badgeState.a.w = roundedCount
            badgeState.b_4.w = roundedCount
            badgeDrawable.u.d = true
            badgeDrawable.k()
            badgeDrawable.invalidateSelf()
        }
        val hasContent = noticeBadge
        // Called on every event, even when the stored count was unchanged.
        hasContent.i(true)
    }
}
