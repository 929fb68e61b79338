package app.home

import kotlinx.coroutines.CoroutineScope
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

/** FollowNewsPublisher as a coroutine block: the stored follow news when the network fails. */
class FollowNewsOfflineCoroutine(private val viewModel: NewsViewModel, private val data: NewsLiveData) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = FollowNewsPublisher(viewModel, data).run()
}
