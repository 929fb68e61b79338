/*
 * Reports a throwable as a cancellation only when it is a java.util.concurrent
 * CancellationException.
 */
package app.home

import java.util.concurrent.CancellationException

internal class PopRecommendCancelFilter : request.CancellationFilter {
    override fun isCancellation(e: Throwable) = e is CancellationException
}
