package app.base

import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

/** Shows the main screen's first queued dialog a moment after the queue is filled. */
class QueueCheckCoroutine(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = addDialogsCoroutine(activity)
}
