package ui.news.hot

import android.os.Looper
import app.home.NewsViewModel
import com.telrenia.android.localnews.model.NewsModel
import network.NewsApiClient
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** F5: the hot news list loads the server's hot news and keeps them as the top news; a topic's news list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HotNewsTest {
    private val server = NewsServer()

    @Before
    fun start() {
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, server.start())
    }

    @After
    fun stop() {
        System.clearProperty(NewsApiClient.BASE_URL_PROPERTY)
        server.shutdown()
    }

    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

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
