/*
 * Reports a throwable as a cancellation only when it is a java.util.concurrent
 * CancellationException.
 */
package app.home

import request.CancellationFilter
import java.util.concurrent.CancellationException

class CancellationExceptionPredicate : CancellationFilter {
    override fun isCancellation(e: Throwable): Boolean = e is CancellationException
}
