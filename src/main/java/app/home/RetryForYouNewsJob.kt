package app.home

import kotlinx.coroutines.delay

// Job to retry loading For You news.
class RetryForYouNewsJob(private val viewModel: NewsViewModel, private val page: Int) {
    suspend fun run() {
        // Counted before the delay, so a cancelled wait still counts.
        viewModel.popupRetryCount++
        delay(viewModel.refreshInterval)
        viewModel.refreshForyou(page)
    }
}
