package coroutinehttp

/** Decides whether a failed request of the service T is worth another try. */
interface RetryPolicy<T> {
    fun onError(error: Throwable): Boolean

    fun onException(exception: Exception)
}
