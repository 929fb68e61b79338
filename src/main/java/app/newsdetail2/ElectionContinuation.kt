/*
 * Calls the view model's getElection with news id 0 from a suspending run.
 */
package app.newsdetail2

class ElectionContinuation(
    private val viewModel: NewsDetailViewModel,
) {
    suspend fun run() {
        viewModel.getElection(0L)
    }
}
