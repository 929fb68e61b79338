package news.search.events

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Clears the search history; launched from the history delete button. The continuation argument
 * is the caller's form and goes unused.
 */
class ClearSearchHistoryCoroutine(private val viewModel: SearchViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.clearSearchHistory()
    }
}
