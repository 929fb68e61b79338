/*
 * Loads headlines from the view model's repository, wraps each as a common news item, and
 * publishes the filled live data object through the for-you live data.
 */
package app.home

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class HeadLinesNewsLoader(private val viewModel: NewsViewModel, private val liveData: NewsLiveData) {
    suspend fun load() {
        val newsList: List<News> = viewModel.repository.getHeadLines()
        val result = newsList.map {
            NewsModel.CommonNewsItem(it)
        }
        liveData.apply {
            // 2 marks data loaded from the headlines source
            loadKey = 2
            // An empty headline list is treated as having no network.
            noNetWork = result.isEmpty()
            news = result
            viewModel.headLinesFlag = true
        }.also {
            // postValue lets this suspend function publish from a background thread.
            viewModel.foryouLiveData.postValue(it)
        }
    }
}
