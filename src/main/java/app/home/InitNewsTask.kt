package app.home

import kotlinx.coroutines.CoroutineScope

/**
 * Run by the main screen at its start: fills the consume-category cache that the Local page
 * (LocalHomeFragment.loadConsumeCategories) reads without fetching.
 */
class InitNewsTask(private val viewModel: NewsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestConsumeCategory()
    }
}
