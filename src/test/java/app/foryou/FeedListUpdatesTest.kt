package app.foryou

import adapter.NewsAdapter2
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** F3 and F4: the For You list follows comments made elsewhere and drops "not interested" news. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FeedListUpdatesTest {

    private fun forYou(vararg ids: Long) = ForYouFragment().apply {
        adapter = NewsAdapter2(RuntimeEnvironment.getApplication(), { _, _, _ -> }, { _, _, _ -> }, this, "ForYou")
        adapter!!.submitList(ids.map { NewsModel.CommonNewsItem(News(newsId = it)) } + NewsModel.BottomItem("end"))
    }

    @Test
    fun commentAddedElsewhereCountsOnItsRowOnly() {
        val fragment = forYou(1, 2)
        runBlocking { AddCommentUpdater(fragment, AddCommentEvent(Comment(newId = 2))).update() }
        val counts = fragment.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.commentCount }
        assertEquals(listOf(0, 1), counts)
    }

    @Test
    fun notInterestedNewsLeavesTheListOthersStay() {
        val fragment = forYou(1, 2, 3)
        NoInterestedNewsFilter(fragment, NoInterestedEvent(2)).filter()
        // The new list is diffed off the main thread and applied on it.
        var tries = 0
        while (fragment.adapter!!.currentList.size != 3 && tries++ < 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val left = fragment.adapter!!.currentList.map { (it as? NewsModel.CommonNewsItem)?.news?.newsId }
        assertEquals(listOf(1L, 3L, null), left)
    }
}
