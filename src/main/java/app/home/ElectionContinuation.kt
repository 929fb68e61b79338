/*
 * Returns the result of the view model's getElection called with 0.
 */
package app.home

class ElectionContinuation(private val viewModel: NewsViewModel) {
    suspend fun invokeSuspend(): Any? {
        return viewModel.getElection(0)
    }
}
