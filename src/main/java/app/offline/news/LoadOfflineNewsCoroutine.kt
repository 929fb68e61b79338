/*
 * Reads the saved offline news, wraps each entry as a common list item and posts the list to the
 * view model's live data; postValue allows this to run off the main thread.
 */
package app.offline.news

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

internal suspend fun LoadOfflineNewsCoroutine(viewModel: OfflineViewModel) {
    val newsModels = viewModel.repository.getOfflineNews().map {
        it.newsId; it.content
        NewsModel.CommonNewsItem(it)
    }
    viewModel.newsLiveData.postValue(NewsLiveData(ArrayList(), 0).apply {
        news = ArrayList<NewsModel>().apply {
            addAll(newsModels)
            if (isNotEmpty()) {
                // The footer is added only when there is at least one entry, so an empty result
                // stays empty and shows the empty state.
                add(NewsModel.BottomMoreItem(""))
            }
        }
    })
}
