package app.home

import android.os.Looper
import com.telrenia.android.localnews.model.NoticeModel
import kotlinx.coroutines.runBlocking
import network.NewsApiClient
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** P1: the notice tab's comment notices, newest first, from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NoticeListTest {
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
    fun firstPageListsTheCommentNoticesNewestFirstAndEndsPaging() = runBlocking {
        val viewModel = NoticeViewModel()
        NoticeFetchCoroutine(viewModel, 0).fetch()
        shadowOf(Looper.getMainLooper()).idle()

        // data/notices.json holds four comment notices (ids 1-4) and one post notice.
        val ids = viewModel.noticeList.value!!.filterIsInstance<NoticeModel.NoticeItem>().map { it.notice.id }
        assertEquals(listOf(4L, 3L, 2L, 1L), ids)
        assertEquals(false, viewModel.hasMore)
    }
}
