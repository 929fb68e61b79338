package viewmodel

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import adapter.CommentAdapter
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.network.rsp.comment.Comment
import comment.CommentMainHolder
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiServiceHolder
import app.dialog.CommonTitleButtonDialog
import app.dialog.DelCommentDialog
import app.dialog.ReportCommentDialog
import app.news.repository.NewsRepository
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import databinding.CommonTitleButtonBinding
import databinding.ReportCommentBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import newsserver.LocalServerRule
import newsserver.NewsServer
import newsserver.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** Comments against the server stand-in: list, post, reply, like; delete one's own comment, report another's. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CommentJobsTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    private fun <T> LiveData<T>.await(): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no value")
    }

    private fun params(vararg pairs: Pair<String, Any>) = HashMap(pairs.associate { it.first to it.second.toString() })

    @Test
    fun postReplyAndLikeShowInTheList() = runBlocking {
        val added = ApiServiceHolder.request { addComment(params("obj_type" to 1, "news_id" to 1001, "content" to "Hello")) }
        val comment = added.data!!.data.commentInfo
        assertEquals(1, comment.isSelf)
        val reply = ApiServiceHolder.request {
            addReply(params("news_id" to 1001, "comment_id" to comment.id, "content" to "Hi back"))
        }.data!!.data.replyInfo
        ApiServiceHolder.request { commentLike(params("news_id" to 1001, "comment_id" to comment.id, "like" to 1)) }
        // The news's count the server reports takes the comment and its reply, as the app counts them: 3, then these two.
        val news = ApiServiceHolder.request { getNewsInfoFlow(FullNewsReq(1001)).first() }.data!!.data.news!!
        assertEquals(5, news.commentCount)

        val model = CommentViewModel()
        model.loadComments(true, 1, 1001)
        val (more, rows, page) = model.pageModelData.await()
        assertEquals(1, page)
        assertEquals(false, more)
        // The list's total takes the replies too: comment 1, its reply and comment 2 of the server's data, then these two.
        assertEquals(5, model.countData.value)
        val first = (rows.first() as CommentModel.CommentMain).comment
        assertEquals(comment.id, first.id)
        assertEquals(1, first.like)
        assertEquals(1, first.replyCount)

        val replies = ApiServiceHolder.request { getReplyList(params("news_id" to 1001, "comment_id" to comment.id, "page_no" to 1)) }
        assertEquals(listOf(reply.id), replies.data!!.data.list.map { it.id })
    }

    @Test
    fun onlyTheAuthorDeletesAComment() = runBlocking {
        // Comment 1 of the server's data is someone else's: the delete is refused and it stays.
        val refused = ApiServiceHolder.request { deleteComment(params("news_id" to 1001, "comment_id" to 1, "reply_id" to 0)) }
        assertNotEquals(0, refused.data!!.code)
        val own = ApiServiceHolder.request { addComment(params("news_id" to 1001, "content" to "Oops")) }.data!!.data.commentInfo
        val done = ApiServiceHolder.request { deleteComment(params("news_id" to 1001, "comment_id" to own.id, "reply_id" to 0)) }
        assertEquals(0, done.data!!.code)

        val model = CommentViewModel()
        model.loadComments(true, 1, 1001)
        val ids = model.pageModelData.await().second.map { (it as CommentModel.CommentMain).comment.id }
        assertTrue(1L in ids)
        assertTrue(own.id !in ids)
    }

    private val opened = mutableListOf<ActivityController<CommentListActivity>>()

    // An open list would go on taking the bus's events in the next test, and the database (kept
    // from test to test) would go on hiding what this one hid.
    @After
    fun closeLists() {
        opened.forEach { it.pause().stop().destroy() }
        runBlocking { NewsRepository(NewsDb.getInstance(RuntimeEnvironment.getApplication())).clearUserData() }
    }

    /** News 1001's comment list, as a row's Comment opens it, once its first page shows. */
    private fun openList(): CommentListActivity {
        val intent = CommentListActivity.createIntent(RuntimeEnvironment.getApplication(), 1, 1001, false, false)
        val list = Robolectric.buildActivity(CommentListActivity::class.java, intent).setup().also { opened += it }.get()
        await { list.adapter.comments.takeIf { it.isNotEmpty() } }
        return list
    }

    /** Writes text in the writer that the list just opened and taps Send. */
    private fun send(list: CommentListActivity, text: String) {
        val writer = Robolectric.buildActivity(NewsCommentActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        writer.binding.etComment.setText(text)
        writer.binding.tvSend.performClick()
    }

    private fun row(list: CommentListActivity, id: Long): View {
        val at = list.adapter.comments.indexOfFirst { (it as? CommentModel.CommentMain)?.comment?.id == id }
        list.binding.list.scrollToPosition(at)
        return await { list.binding.list.findViewHolderForAdapterPosition(at) }.itemView
    }

    private inline fun <reified T : Any> CommentListActivity.dialog(): T =
        await { supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull() }

    @Test
    fun aSentCommentAndItsReplyReachTheServerAndShowInTheList() {
        val list = openList()
        list.binding.actionWrite.performClick()
        send(list, "Hello")
        val comment = await { (list.adapter.comments.first() as CommentModel.CommentMain).comment.takeIf { it.content == "Hello" } }
        // A tap on the comment's row replies to it.
        row(list, comment.id).performClick()
        send(list, "Hi back")
        // The reply shows under its comment, whose reply count goes up.
        val reply = await { (list.adapter.comments[1] as? CommentModel.CommentSecondary)?.comment }
        assertEquals(comment.id to 1, reply.commentId to comment.replyCount)
        val replies = runBlocking {
            ApiServiceHolder.request { getReplyList(params("news_id" to 1001, "comment_id" to comment.id, "page_no" to 1)) }
        }.data!!.data.list
        assertEquals(listOf(reply.id to "Hi back"), replies.map { it.id to it.content })
        // Opened again, the title still counts the reply: the server's three (a reply among them), then these two.
        assertEquals("5", openList().toolbarBinding.title.text.split(" ")[0])
    }

    @Test
    fun anothersCommentIsReportedAndHiddenOnesOwnDeletedFromItsMenu() {
        runBlocking { NewsDb.getInstance(RuntimeEnvironment.getApplication()).newsDao().insert(News(newsId = 1001)) }
        val own = runBlocking { ApiServiceHolder.request { addComment(params("obj_type" to 1, "news_id" to 1001, "content" to "Oops")) } }
            .data!!.data.commentInfo
        val list = openList()
        fun shown(id: Long) = list.adapter.comments.any { (it as? CommentModel.CommentMain)?.comment?.id == id }

        // Comment 1 is someone else's: its menu reports it, and the reported comment is hidden.
        row(list, 1).findViewById<View>(R.id.comment_menu).performClick()
        val report = list.dialog<ReportCommentDialog>()
        (report.binding as ReportCommentBinding).tvViolence.performClick()
        val sent = await { server.data.state(server.users.keys.first()).reports.firstOrNull() }
        assertEquals(listOf("1001", "1", "1"), listOf("news_id", "comment_id", "reason").map { sent.get(it).asString })
        await { (!shown(1)).takeIf { it } }

        // The title reads "<count> Comments".
        fun count() = list.toolbarBinding.title.text.split(" ")[0].toInt()
        val before = count()
        row(list, own.id).findViewById<View>(R.id.comment_menu).performClick()
        list.dialog<DelCommentDialog>().binding!!.llDel.performClick()
        val confirm = list.dialog<CommonTitleButtonDialog>()
        (confirm.binding as CommonTitleButtonBinding).btnOk.performClick()
        // The row leaves once the server took the delete, and the title's count goes down by one.
        await { (!shown(own.id)).takeIf { it } }
        assertEquals(before - 1, count())

        // Opened again, the list still leaves out the hidden comment.
        assertTrue(openList().adapter.comments.none { (it as? CommentModel.CommentMain)?.comment?.id == 1L })
    }

    @Test
    fun pullToRefreshReloadsTheListFromItsFirstPage() {
        // Forty comments more than the server's two make pages that the list does not load at once.
        repeat(40) { runBlocking { ApiServiceHolder.request { addComment(params("obj_type" to 1, "news_id" to 1001, "content" to "Older $it")) } } }
        val list = openList()
        // The server orders comments by the second they were written in.
        Thread.sleep(1100)
        val fresh = runBlocking { ApiServiceHolder.request { addComment(params("obj_type" to 1, "news_id" to 1001, "content" to "Fresh")) } }
            .data!!.data.commentInfo
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(list.binding.swipeRefresh, "mListener").onRefresh()
        // The first page comes again, with the new comment on top.
        await { list.adapter.comments.takeIf { (it.first() as? CommentModel.CommentMain)?.comment?.id == fresh.id } }
    }

    /** A reused row bound to a signed-in writer with neither avatar nor name keeps no earlier row's logo or initial. */
    @Test
    fun aReusedRowShowsNoEarlierAvatarForASignedInWriterWithoutOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = CommentAdapter(1) { _, _, _ -> }
        val row = adapter.onCreateViewHolder(FrameLayout(activity), R.layout.item_comment_main) as CommentMainHolder
        adapter.comments += CommentModel.CommentMain(Comment(id = 1, userName = "Ana", accountType = 2))
        adapter.onBindViewHolder(row, 0)
        assertEquals("A", row.binding.nameAsAvatar.text.toString())
        adapter.comments[0] = CommentModel.CommentMain(Comment(id = 2))
        adapter.onBindViewHolder(row, 0)
        adapter.comments[0] = CommentModel.CommentMain(Comment(id = 3, accountType = 2))
        adapter.onBindViewHolder(row, 0)
        assertEquals(null, row.binding.avatar.drawable)
        assertEquals("", row.binding.nameAsAvatar.text.toString())
    }
}
