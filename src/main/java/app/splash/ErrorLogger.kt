/*
 * Accepts a Throwable, reads SplashViewModel.logLevel and converts the error to a string.
 */
package app.splash

private object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val i = SplashViewModel.logLevel
        it.toString()
    }
}
