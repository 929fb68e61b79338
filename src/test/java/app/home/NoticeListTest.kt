package app.home

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NoticeModel
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** P1: the notice tab's comment notices, unread above the read ones, and the tab's badge, from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NoticeListTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    @Test
    fun firstPageSplitsTheCommentNoticesAtTheReadMarkerAndEndsPaging() = runBlocking {
        MMKV.defaultMMKV().encode("last_notice_id", 2L)
        val viewModel = NoticeViewModel()
        NoticeFetchCoroutine(viewModel, 0).fetch()
        shadowOf(Looper.getMainLooper()).idle()

        // data/notices.json holds four comment notices (ids 1-4) and one post notice.
        val list = viewModel.noticeList.value!!
        val divider = list.indexOfFirst { it is NoticeModel.NoticeDividerItem }
        val ids = list.map { (it as? NoticeModel.NoticeItem)?.notice?.id }
        assertEquals(setOf(3L, 4L), ids.subList(0, divider).toSet())
        assertEquals(setOf(1L, 2L), ids.subList(divider + 1, ids.size).toSet())
        assertEquals(false, viewModel.hasMore)
        assertEquals(4L, MMKV.defaultMMKV().decodeLong("last_notice_id"))
    }

    @Test
    fun unreadNoticesFromTheServerReachTheTabBadge() = runBlocking {
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val badges = mutableListOf<Int>()
        EventBusHolder.get().observeEvent(owner, NoticeBadgeEvent::class.java.name, Dispatchers.Main.immediate, false) { e: NoticeBadgeEvent ->
            badges += e.num
        }
        NewsViewModel().getNoticeRemind()
        shadowOf(Looper.getMainLooper()).idle()
        // The badge counts the four unread comment notices and the resident pushes kept for the tab.
        val resident = NewsDb.getInstance(NewsApplication.getContext()).newsDao().queryNewsListByType("resident_push").size
        assertEquals(listOf(4 + resident), badges)
    }
}
