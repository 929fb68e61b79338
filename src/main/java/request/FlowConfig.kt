package request

/** Says which request failures are expected (a cancelled request) and so go unreported. */
fun interface CancellationFilter {
    fun isCancellation(e: Throwable): Boolean
}

/**
 * How a request flow treats its failures: logEnable logs them, and those the filter accepts are
 * dropped instead of reaching the caller's error handler.
 */
class FlowConfig(
    val logEnable: Boolean,
    val cancellationFilter: CancellationFilter
) {
    /** True when e is to be reported. */
    fun shouldReport(e: Throwable): Boolean = !cancellationFilter.isCancellation(e)
}
