package ui.news.hot

import android.os.Looper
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

/** F5: the hot news list loads the server's hot news and keeps them as the top news. */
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

    @Test
    fun firstPageShowsTheHotNewsAsTopNews() {
        val model = HotNewsViewModel()
        model.loadTopNews(0)
        val end = System.currentTimeMillis() + 10_000
        while (model.newsLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val news = model.newsLiveData.value!!
        assertTrue(news.isNotEmpty())
        assertTrue(news.all { it.type == "top" })
    }
}
