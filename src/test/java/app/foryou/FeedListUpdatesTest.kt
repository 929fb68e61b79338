/*
 * Checks For You list updates on a fragment that is never attached: forYou fills a FeedNewsAdapter
 * with one news row per id plus a trailing bottom item. AddCommentUpdater and
 * NoInterestedNewsFilter are then run against that fragment, and the adapter's current list is
 * read back. A third test inflates the home header and a hot comment bar under the day and night
 * qualifiers and compares their colours.
 */
package app.foryou

import adapter.FeedNewsAdapter
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.widget.NewsHotCommentView
import databinding.HomeBinding
import org.junit.Assert.assertNotEquals
import org.robolectric.Robolectric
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

/** The For You list follows comments made elsewhere and drops "not interested" news; its rows and the home header in night mode. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FeedListUpdatesTest {

    private fun forYou(vararg ids: Long) = ForYouFragment().apply {
        // The adapter gets the application context and no-op click callbacks, since no screen is
        // shown.
        adapter = FeedNewsAdapter(RuntimeEnvironment.getApplication(), { _, _, _ -> }, { _, _, _ -> }, this, "ForYou")
        // The trailing BottomItem lets the tests check that updates keep the non-news row in
        // place.
        adapter!!.submitList(ids.map { NewsModel.CommonNewsItem(News(newsId = it)) } + NewsModel.BottomItem("end"))
    }

    @Test
    fun commentAddedElsewhereCountsOnItsRowOnly() {
        val fragment = forYou(1, 2)
        // update() is a suspend call, hence runBlocking; newId 2 matches the second row only.
        runBlocking { AddCommentUpdater(fragment, AddCommentEvent(Comment(newId = 2))).update() }
        val counts = fragment.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.commentCount }
        // Row 1 keeps its default count of 0 while row 2 goes from 0 to 1.
        assertEquals(listOf(0, 1), counts)
    }

    @Test
    fun notInterestedNewsLeavesTheListOthersStay() {
        val fragment = forYou(1, 2, 3)
        NoInterestedNewsFilter(fragment, NoInterestedEvent(2)).filter()
        // The new list is diffed off the main thread and applied on it.
        var tries = 0
        // Waits for three items, the two kept news plus the bottom row, for up to 100 rounds of 20
        // ms.
        while (fragment.adapter!!.currentList.size != 3 && tries++ < 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val left = fragment.adapter!!.currentList.map { (it as? NewsModel.CommonNewsItem)?.news?.newsId }
        // null stands for the BottomItem, which stays last after news 2 is removed.
        assertEquals(listOf(1L, 3L, null), left)
    }

    @Test
    fun homeHeaderAndARowsActionBarTakeTheNightColours() {
        // A fresh activity is built on each call so its views inflate with the qualifiers in force
        // at that moment.
        fun colours(): List<Int> {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val header = HomeBinding.inflate(activity.layoutInflater).root.background as ColorDrawable
            val bar = NewsHotCommentView(activity, null)
            return listOf(header.color, bar.findViewById<TextView>(R.id.tv_like_count).currentTextColor)
        }
        val day = colours()
        // +night adds the night qualifier to the current configuration, so the second call
        // resolves night resources.
        RuntimeEnvironment.setQualifiers("+night")
        val night = colours()
        // Both the header background and the like-count text colour must change between day and
        // night.
        day.zip(night).forEach { (inDay, atNight) -> assertNotEquals(inDay, atNight) }
    }
}
