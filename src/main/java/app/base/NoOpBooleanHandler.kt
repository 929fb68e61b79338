/*
 * A shared boolean callback that ignores its argument, for callers that need one.
 */
package app.base

import kotlin.jvm.internal.Lambda

object NoOpBooleanHandler : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        // Do nothing
    }
}
