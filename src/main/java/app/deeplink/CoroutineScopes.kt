package app.deeplink

import bolts.Task
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The app's coroutine scopes. The object is itself an exception handler too, for the callers that
 * add it to a context directly; like errorHandler it passes failures to ErrorLogger.
 */
object CoroutineScopes : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorLogger.logError("NewsCoroutineError", exception)
    }


    @JvmField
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
            // continues on Task.UI_THREAD_EXECUTOR after Task.delay.
            if (delay <= 0L) {
                task.invoke()
            } else {
                Task.delay(delay).continueWith(
                    InvokeOnEndAction(task),
                    Task.UI_THREAD_EXECUTOR
                )
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope or its siblings.
     */
    @JvmField
    val ioScope = CoroutineScope(
        errorHandler + SupervisorJob() + Dispatchers.IO
    )

    @JvmField
    val mainScope = CoroutineScope(
        errorHandler + SupervisorJob() + Dispatchers.Main
    )

    /** The app-wide scope, on the main thread. */
    @JvmField
    val appScope = mainScope

    @JvmField
    val exceptionHandler = errorHandler

    @JvmField
    val vmCE = errorHandler

    fun getCoroutineExceptionHandler(): CoroutineExceptionHandler = errorHandler

    /** Runs block in ioScope. */
    fun launch(block: suspend CoroutineScope.() -> Unit) = ioScope.launch(block = block)
}
