package app.deeplink

import app.tasks.Task
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object CoroutineScopes {

    val errorHandler = CoroutineErrorHandler()

    /**
     * Uncaught exceptions in ioScope and mainScope are passed to ErrorLogger under
     * "NewsCoroutineError".
     */
    class CoroutineErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logError("NewsCoroutineError",exception)
        }
    }

    fun runAfterDelay(delay: Long, task: () -> Unit) {
        try {
            // A zero or negative delay runs task at once on the caller's thread. Otherwise task
            // continues on Task.UI_EXECUTOR after Task.delay.
            if (delay <= 0L) {
                task.invoke()
            } else {
                Task.delay(delay).continueWith(
                    InvokeOnEndAction(task),
                    Task.UI_EXECUTOR
                )
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope or its siblings.
     */
    val ioScope = CoroutineScope(
        errorHandler + SupervisorJob() + Dispatchers.IO
    )

    val mainScope = CoroutineScope(
        errorHandler + SupervisorJob() + Dispatchers.Main
    )
}
