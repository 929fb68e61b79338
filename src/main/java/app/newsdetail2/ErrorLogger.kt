/*
 * Accepts a Throwable as a function value, reads its message and returns Unit.
 */
package app.newsdetail2

class ErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.message
    }
}
