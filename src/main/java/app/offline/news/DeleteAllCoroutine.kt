/*
 * Removes all offline news and its cache, then posts an empty list so observers show the empty
 * state.
 */
package app.offline.news

import com.telrenia.android.localnews.model.NewsLiveData

internal suspend fun DeleteAllCoroutine(viewModel: OfflineViewModel) {
    viewModel.repository.deleteOfflineNews()
    viewModel.repository.clearOfflineCache()
    viewModel.newsLiveData.postValue(NewsLiveData(ArrayList(), 0))
}
