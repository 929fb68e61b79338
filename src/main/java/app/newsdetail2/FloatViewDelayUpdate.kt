/*
 * Waits half a second, then switches to the main dispatcher to start an update of the floating
 * view.
 */
package app.newsdetail2

import app.tts.updateFloatView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// delayUpdateFloatView
class FloatViewDelayUpdate : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the caller during this wait means the update is never started.
        delay(500)
        withContext(Dispatchers.Main, FloatViewUpdater())
    }

    /**
     * Runs on the main dispatcher and launches updateFloatView(true, false)
     * on a main scope.
     */
    class FloatViewUpdater : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // The launch goes into a fresh MainScope and returns at once, so withContext does not
            // wait for updateFloatView and the caller's scope does not own it.
            MainScope().launch { updateFloatView(true, false) }
        }
    }
}
