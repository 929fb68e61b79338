package a6

import request.CancellationFilter
import kotlin.coroutines.cancellation.CancellationException

/** Cancellation filter of the daily config and push news requests: a cancelled coroutine is no failure. */
class RequestCancellationFilter : CancellationFilter {
    override fun isCancellation(e: Throwable): Boolean = e is CancellationException
}
