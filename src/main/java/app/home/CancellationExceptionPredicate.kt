/*
 * Treats a throwable as matching only when it is a CancellationException.
 */
package app.home

import flow.ErrorPredicate
import java.util.concurrent.CancellationException

object CancellationExceptionPredicate : ErrorPredicate {
    override fun test(e: Throwable): Boolean {
        return e is CancellationException
    }
}
