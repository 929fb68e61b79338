package a6

import request.CancellationFilter
import kotlin.coroutines.cancellation.CancellationException

/** The cancellation filter of the daily config request: a cancelled coroutine is no failure. */
class SequenceBase : CancellationFilter {
    override fun isCancellation(e: Throwable): Boolean = e is CancellationException
}
