/*
 * Exercises the notice feature at two levels against a NewsServer that LocalServerRule is given.
 * At the lower level, NoticeViewModel and its fetch, remind and delete jobs are called directly
 * under runBlocking; at the higher level, the notice screens are reached through MainActivity's
 * bottom bar. Results are read back from the view model's LiveData after idling the main looper,
 * from NewsDb's DAOs and from MMKV, so the checks cover both what is shown and what is stored. The
 * MMKV key last_notice_id splits unread from read notices, and the UI tests poll with await until
 * fragments, rows or badges exist.
 */
package app.home

import android.os.Looper
import android.view.LayoutInflater
import databinding.NoticeItemBinding
import org.robolectric.RuntimeEnvironment
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.home.NoticeFragment
import app.notice.NoticeHolder
import app.notice3.CommentNoticeFragment
import app.popup.ToolbarPopMenuType
import adapter.NoticeItem
import android.view.View
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import newsserver.LocalServerRule
import newsserver.NewsServer
import newsserver.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notice tab's comment notices, unread above the read ones, and the tab's badge, from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NoticeListTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    @Test
    fun firstPageSplitsTheCommentNoticesAtTheReadMarkerAndEndsPaging() = runBlocking {
        // With the marker at 2, the notices above it count as unread. So ids 3 and 4 go above the
        // divider and ids 1 and 2 below it.
        MMKV.defaultMMKV().encode("last_notice_id", 2L)
        val viewModel = NoticeViewModel()
        // Page 0 is the first page; the idle that follows delivers the values posted to the main
        // thread.
        NoticeFetchCoroutine(viewModel, 0).fetch()
        shadowOf(Looper.getMainLooper()).idle()

        // data/notices.json holds four comment notices (ids 1-4) and one post notice.
        val list = viewModel.noticeList.value!!
        val divider = list.indexOfFirst { it is NoticeModel.NoticeDividerItem }
        val ids = list.map { (it as? NoticeModel.NoticeItem)?.notice?.id }
        // Each side is compared as a set, because the order within a side is not checked.
        assertEquals(setOf(3L, 4L), ids.subList(0, divider).toSet())
        assertEquals(setOf(1L, 2L), ids.subList(divider + 1, ids.size).toSet())
        // Four comment notices fit on the first page, so there is no further page to load.
        assertEquals(false, viewModel.hasMore)
        // The fetch moves the marker up to the newest comment notice's id, 4.
        assertEquals(4L, MMKV.defaultMMKV().decodeLong("last_notice_id"))
    }

    /** Switching a comment's reminder off, which the server answers with no payload, is reported as done. */
    @Test
    fun switchingACommentsReminderOffIsReportedAsDone() = runBlocking {
        val viewModel = NoticeViewModel()
        viewModel.setCommentRemind(3L, 0L, 1, 1, 1001L, false)
        shadowOf(Looper.getMainLooper()).idle()
        // statusLiveData carries success together with the first two ids passed in, 3 and 0.
        assertEquals(Triple(true, 3L, 0L), viewModel.statusLiveData.value)
    }

    /** A tapped unread notice stays in the store, marked read. */
    @Test
    fun aNoticeMarkedReadStaysStoredAsRead() = runBlocking {
        // The store is filled from the server before the DAO is read.
        NoticeFetchCoroutine(NoticeViewModel(), 0).fetch()
        val dao = NewsDb.getInstance(NewsApplication.getContext()).getCacheDao()
        val notice = dao.getNotices(0).first { !it.alreadyRead() }
        val context = RuntimeEnvironment.getApplication()
        // The holder is inflated with a click callback that does nothing; it is built only to pass
        // to markRead.
        NoticeHolder.markRead(NoticeHolder(context, NoticeItemBinding.inflate(LayoutInflater.from(context))) { _, _, _ -> }, notice)
        // markRead's write is awaited by polling the DAO until the same id reads back as read.
        await { runBlocking { dao.getNotices(0) }.firstOrNull { it.id == notice.id && it.alreadyRead() } }
        // Unit makes runBlocking, and so the test method, return Unit instead of await's result.
        Unit
    }

    /** A notice that the server has deleted leaves the store, so the list does not show it again. */
    @Test
    fun aDeletedNoticeLeavesTheStore() = runBlocking {
        val viewModel = NoticeViewModel()
        NoticeFetchCoroutine(viewModel, 0).fetch()
        // The delete job for notice 3 is run by calling it as a function.
        DeleteRemindJob(viewModel, 3L)()
        shadowOf(Looper.getMainLooper()).idle()
        // likeResult reports the deleted id paired with true.
        assertEquals(3L to true, viewModel.likeResult.value)
        assertFalse(viewModel.db.getCacheDao().getNotices(0).any { it.id == 3L })
    }

    @Test
    fun switchingTabsShowsTheServersUnreadCountOnTheNoticeBadgeUntilTheNoticeTabOpens() {
        val bar = Robolectric.buildActivity(MainActivity::class.java).setup().get().binding.bottomBar
        // The Me tab is selected rather than the notice tab, so that the badge is shown instead of
        // cleared.
        bar.selectedItemId = R.id.navigation_me
        val badge = await { bar.getBadge(R.id.navigation_notice)?.takeIf { it.isVisible } }
        // The badge counts the four unread comment notices and the resident pushes kept for the tab.
        val resident = runBlocking { NewsDb.getInstance(NewsApplication.getContext()).newsDao().queryNewsListByType("resident_push").size }
        // For example, with two resident pushes stored, the badge must read 4 + 2 = 6.
        assertEquals(4 + resident, badge.number)
        bar.selectedItemId = R.id.navigation_notice
        // Selecting the notice tab hides the badge at once, without any wait.
        assertFalse(badge.isVisible)
    }

    @Test
    fun theCommentsTabsRowsNameEachNoticesSender() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomBar.selectedItemId = R.id.navigation_notice
        val notice = await { main.supportFragmentManager.fragments.filterIsInstance<NoticeFragment>().firstOrNull() }
        // Tab index 2 is taken as the comments tab.
        notice.binding!!.tabLayout.getTabAt(2)!!.select()
        // The page created without arguments is the one used; any page with arguments is skipped.
        val page = await { notice.childFragmentManager.fragments.filterIsInstance<CommentNoticeFragment>().firstOrNull { it.arguments == null } }
        val list = page.binding!!.list
        // ifEmpty { null } keeps await polling until at least one NoticeHolder is laid out.
        val rows = await { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<NoticeHolder>().ifEmpty { null } }
        for (row in rows) {
            // bindingAdapterPosition maps each row back to the notice it shows.
            val sender = (page.noticeAdapter!!.notices[row.bindingAdapterPosition] as NoticeModel.NoticeItem).notice.fromUserName
            val text = row.binding.tvFromUser.text.toString()
            // The text must start with the sender's name and be more than two characters longer,
            // so something follows the name.
            assertTrue(text, sender.isNotEmpty() && text.startsWith(sender) && text.length > sender.length + 2)
        }
        // Tapping a row opens the Reply page with the comment that the notice names.
        val named = (page.noticeAdapter!!.notices[rows[0].bindingAdapterPosition] as NoticeModel.NoticeItem).notice
        rows[0].itemView.performClick()
        val reply = Robolectric.buildActivity(RepliesListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val shown = await { reply.selectedComment }
        // The comment the Reply page selects must be the one the notice's commentId names, and its
        // content must be shown.
        assertEquals(named.commentId, shown.id)
        assertEquals(shown.content, reply.binding.commentItem.content.text.toString())
    }

    /** The push-news tab's clean menu empties the stored pushes, so the list shows none. */
    @Test
    fun theCleanMenuEmptiesThePushNewsList() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.binding.bottomBar
        bar.selectedItemId = R.id.navigation_me
        // Waiting for the badge means the unread count has arrived before the notice tab opens and
        // clears it.
        await { bar.getBadge(R.id.navigation_notice)?.takeIf { it.isVisible } }
        // Opening the tab clears the badge's count and the resident pushes kept for it.
        bar.selectedItemId = R.id.navigation_notice
        await { MMKV.defaultMMKV().decodeLong("unread_notice_count").takeIf { it == 0L } }
        val notice = await { main.supportFragmentManager.fragments.filterIsInstance<NoticeFragment>().firstOrNull() }
        val dao = NewsDb.getInstance(NewsApplication.getContext()).newsDao()
        // The push is inserted after the tab has cleared the resident pushes, so it stays;
        // refreshPushNews then reads the store again.
        runBlocking { dao.insert(News(newsId = 201L, title = "Road closed").apply { type = "resident_push" }) }
        notice.listFragment.refreshPushNews()
        val pushes = { notice.listFragment.adapter?.items.orEmpty().filterIsInstance<NoticeItem.PushNews>() }
        await { pushes().firstOrNull { it.news.newsId == 201L } }
        notice.binding!!.menu.performClick()
        // The clean entry is found by its tag in the popup window Robolectric recorded last.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewWithTag<View>(ToolbarPopMenuType.MENU_NEWS_NOTIFICATION_CLEAN).performClick()
        await { pushes().isEmpty().takeIf { it } }
        // Besides the shown list, the stored resident pushes must be gone too.
        assertEquals(0, runBlocking { dao.queryNewsListByType("resident_push").size })
    }
}
