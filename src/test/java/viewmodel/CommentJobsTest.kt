package viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.runBlocking
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** C1 and C2 against the server stand-in: list, post, reply, like; delete one's own comment. */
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

        val model = CommentViewModel()
        model.loadComments(true, 1, 1001)
        val (more, rows, page) = model.pageModelData.await()
        assertEquals(1, page)
        assertEquals(false, more)
        assertEquals(3, model.countData.value)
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
}
