package ui.news.hot

import app.home.NewsViewModel
import com.telrenia.android.localnews.model.NewsModel
import newsserver.LocalServerRule
import newsserver.NewsServer
import newsserver.await
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** F5: the hot news list loads the server's hot news and keeps them as the top news; a topic's news list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HotNewsTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    @Test
    fun firstPageShowsTheHotNewsAsTopNews() {
        val model = HotNewsViewModel()
        model.loadTopNews(0)
        val news = await { model.newsLiveData.value }
        assertTrue(news.isNotEmpty())
        assertTrue(news.all { it.type == "top" })
    }

    @Test
    fun topicListShowsTheCurrentTopicsNews() {
        // The topic tab names no topic: the server's current one (t1, data/news.json) answers.
        val vm = NewsViewModel()
        vm.getTopicNewsList()
        val news = await { vm.topicLiveData.value }.news.filterIsInstance<NewsModel.CommonNewsItem>()
        assertTrue(news.isNotEmpty())
    }
}
