/*
 * Advances topicPage, waits refreshInterval milliseconds, then reloads the category with 0.
 * Cancellation during the wait skips the reload but keeps the increment.
 */
package app.home

import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.delay

class RetryPreferenceNewsTask(private val viewModel: NewsViewModel, private val category: NewsCategory) {
    suspend fun invokeSuspend() {
        viewModel.topicPage += 1
        delay(viewModel.refreshInterval)
        viewModel.loadCategoryNews(category, 0)
    }
}
