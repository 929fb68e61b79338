package app.home

/**
 * Continuation that resumes getForyouTopMediaList.
 */
class NewsForyouTopMediaContinuation(private val viewModel: NewsViewModel){
    private var result: Any? = null
    private var label = 0
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // marks the continuation as resumed
        label = label or Int.MIN_VALUE
        // The stored result is not forwarded; getForyouTopMediaList is called again without
        // arguments.
        return viewModel.getForyouTopMediaList()
    }
}
