/*
 * An error handler that converts the throwable to a string and discards the result.
 */
package app.home

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.toString()
    }
}
