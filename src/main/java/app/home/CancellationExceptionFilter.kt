/*
 * Classifies a thrown error as a cancellation only when it is a java.util.concurrent
 * CancellationException.
 */
package app.home

import request.CancellationFilter
import java.util.concurrent.CancellationException

class CancellationExceptionFilter : CancellationFilter {
    override fun isCancellation(exception: Throwable): Boolean = exception is CancellationException
}
