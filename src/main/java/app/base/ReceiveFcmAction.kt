/*
 * On an incoming FCM message, refreshes notice reminders on the IO scope, then refreshes one
 * notice tab chosen by the message type.
 */
package app.base

import com.telrenia.android.localnews.core.eventbus.ReceiveFcmEvent
import com.telrenia.android.localnews.ui.MainActivity
import app.home.getNoticeRemind
import app.deeplink.CoroutineScopes
import kotlinx.coroutines.launch

class ReceiveFcmAction(private val activity: MainActivity) : (ReceiveFcmEvent) -> Unit {
    override fun invoke(event: ReceiveFcmEvent) {
        val mainViewModel = activity.viewModel
        CoroutineScopes.ioScope.launch { mainViewModel.getNoticeRemind() }

        // Types 1 to 3 refresh tab 2 and types 4 and 5 refresh tab 1. Any other type, or a missing
        // one, refreshes no tab.
        when (event.data["type"]) {
            "1", "2", "3" -> {
                activity.noticeFragment.refreshTab(2)
            }
            "4", "5" -> {
                activity.noticeFragment.refreshTab(1)
            }
        }
    }
}
