package app.home

import kotlinx.coroutines.delay

// Job to retry loading head lines news.
class RetryHeadLinesNewsJob(private val viewModel: NewsViewModel, private val page: Int) {
    suspend fun run() {
        // Advanced before the wait, while the passed page is reloaded.
        viewModel.localPageIndex++
        delay(viewModel.refreshInterval)
        viewModel.loadHeadLines(page)
    }
}
