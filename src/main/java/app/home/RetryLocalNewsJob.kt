package app.home

import kotlinx.coroutines.delay

// Job to retry loading local news.
class RetryLocalNewsJob(private val viewModel: NewsViewModel, private val page: Int) {
    suspend fun run() {
        // Incremented before waiting, so every scheduled retry is counted.
        viewModel.localRetryCount++
        delay(viewModel.refreshInterval)
        viewModel.loadLocalNews(page)
    }
}
