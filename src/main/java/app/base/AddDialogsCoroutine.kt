/*
 * Waits 300 ms, then shows the activity's next queued dialog on the main thread.
 */
package app.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun addDialogsCoroutine(activity: com.telrenia.android.localnews.ui.MainActivity) {
    Thread.currentThread().name
    delay(300)
    withContext(Dispatchers.Main) {
        // Skipped once the activity is finishing or destroyed.
        if (!activity.isFinishing && !activity.isDestroyed)
            activity.dialogQueueManager.showNext()
    }
}
