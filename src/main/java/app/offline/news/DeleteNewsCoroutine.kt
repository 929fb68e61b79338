/*
 * Deletes one saved offline news entry by its id through the view model's repository.
 */
package app.offline.news

internal suspend fun DeleteNewsCoroutine(viewModel: OfflineViewModel, newsId: Long) {
    viewModel.repository.deleteOfflineNews(newsId)
}
