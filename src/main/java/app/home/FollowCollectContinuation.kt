package app.home

/**
 * Continuation that resumes collectFollow.
 */
class FollowCollectContinuation(private val viewModel: FollowViewModel) {
    private var result: Any? = null
    private var label = 0
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // marks the continuation as resumed
        label = label or Int.MIN_VALUE
        // The stored result is not forwarded; collectFollow is re-entered with null and zeros.
        return viewModel.collectFollow(null, 0, 0, 0)
    }
}
