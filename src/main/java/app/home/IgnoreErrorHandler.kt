/*
 * Error callback that does nothing with the throwable it receives.
 */
package app.home

internal object IgnoreErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // 忽略请求失败
    }
}
