package app.push2

/*
 * Receives the outcome of a news request.
 */
interface ResultCallback<T> {
    fun onSuccess(result: T)
    /**
     * Carries no reason, so receivers get no error details.
     */
    fun onFailure()
}
