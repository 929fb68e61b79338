package flow

/** Tells whether a request failure is of the kind a caller singles out (a cancellation, say). */
fun interface ErrorPredicate {
    fun test(e: Throwable): Boolean
}
