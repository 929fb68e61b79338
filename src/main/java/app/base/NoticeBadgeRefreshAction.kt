/*
 * Handles a badge refresh event by running TabSwitchCoroutine for the main activity in its
 * lifecycle scope. None of the event's contents are read.
 */
package app.base

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeRefreshEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.TabSwitchCoroutine
import kotlinx.coroutines.launch

class NoticeBadgeRefreshAction(private val activity: MainActivity) : (NoticeBadgeRefreshEvent) -> Unit {
    override fun invoke(event: NoticeBadgeRefreshEvent) {
        activity.lifecycleScope.launch { TabSwitchCoroutine(activity).run() }
    }
}
