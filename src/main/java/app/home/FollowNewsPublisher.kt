package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

// Publisher for follow news live data.
class FollowNewsPublisher(private val viewModel: NewsViewModel, private val data: NewsLiveData) {
    suspend fun run() {
        val items = viewModel.repository.fetchFollowNews()
            .map(NewsModel::CommonNewsItem)
        viewModel.followNewsLiveData.postValue(
            data.apply {
                loadKey = 2
                // An empty fetch sets noNetWork; no separate error signal is sent.
                noNetWork = items.isEmpty()
                news = items
                // headLinesFlag is set before the value is posted.
                viewModel.headLinesFlag = true
            }
        )
    }
}
