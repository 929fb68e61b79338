package app.deeplink

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The coroutine context element that passes uncaught coroutine failures to ErrorLogger under
 * "NewsCoroutineError"; its companion is the shared instance that callers add to a context.
 */
class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ErrorLogger.logError("NewsCoroutineError", exception)
    }

    companion object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        val handler: CoroutineExceptionHandler get() = this

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ErrorLogger.logError("NewsCoroutineError", exception)
        }
    }
}
