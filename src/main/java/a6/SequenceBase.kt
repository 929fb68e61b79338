package a6

import kotlinx.coroutines.CancellationException
import request.CancellationFilter

/** The request filter that counts only a cancelled coroutine as an expected failure. */
class SequenceBase : CancellationFilter {
    override fun isCancellation(e: Throwable): Boolean = e is CancellationException
}
