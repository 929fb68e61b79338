/*
 * Broadcasts a RefreshUserEvent, waits one second, then dismisses the MeFragment's
 * clearCacheDialog.
 */
package app.home

import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import eventbus.EventBus
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Refresh user info, then dismiss the owner's dialog on the main thread.
class RefreshUserAndDismiss(private val owner: MeFragment) {
    suspend fun run() {
        val event = RefreshUserEvent()
        // Skipped when no bus exists; otherwise posted on channel(false), keyed by the event's
        // class name.
        EventBusHolder.get()?.let {
            it.channel(false).post(RefreshUserEvent::class.java.name, event)
        }
        delay(1000)
        // Dismissal runs on Main because it touches the dialog.
        withContext(Dispatchers.Main) {
            owner.clearCacheDialog?.dismiss()
        }
    }
}
