/*
 * Robolectric tests of the Me section's lists: the read history, the favourites and the posts,
 * comments and likes pages of My Content. Each test first seeds state. It writes rows into NewsDb
 * through NewsRepository, or sends requests through ApiServiceHolder.client to the NewsServer held
 * by the LocalServerRule. It then builds the activity and polls with await until the adapter holds
 * the expected count. Lists are measured and laid out by hand before a row is taken, and
 * forgetStarted is called before each click whose started activity opened() then reports.
 */
package com.telrenia.android.localnews.ui.me

import adapter.NewsListAdapter
import adapter.UserContentAdapter
import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import app.api.ApiServiceHolder
import app.news.repository.NewsRepository
import app.newsdetail2.recordRead
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.UgcPostContentReq
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.me.favor.FavorNewsActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentActivity
import content.MyContentOtherFragment
import eventbus.EventBusHolder
import kotlinx.coroutines.runBlocking
import localnews.ui.EmptyView
import mycontent.MyContentCommentFragment
import mycontent.MyContentFragment
import newsserver.LocalServerRule
import newsserver.NewsServer
import newsserver.firstRow
import newsserver.forgetStarted
import newsserver.opened
import newslist.NewsItemHolder
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import app.adapter.NewsDetailViewHolder
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartRunner

/**
 * The read history lists the news the detail recorded as read, a row opens its news and its source the media, and its bin clears it;
 * favourites and my posts, comments and likes come from the server; from the Me tab, a post's row opens its detail and its
 * subject chip the subject's page.
 */
@RunWith(StartRunner::class)
@Config(sdk = [35])
class MeListsTest {
    /**
     * One server per test instance; its server.data and server.users are what the assertions
     * compare the lists against.
     */
    private val server = NewsServer()
    /**
     * Works on the application's NewsDb singleton, so it can seed the read history and check it
     * after the bin empties it.
     */
    private val repository = NewsRepository(NewsDb.getInstance(RuntimeEnvironment.getApplication()))

    /**
     * In Kotlin the annotation must target the getter, because JUnit only finds a rule through a
     * public field or method.
     */
    @get:Rule
    val api = LocalServerRule(server)

    /**
     * Polls up to 200 rounds. Each round idles the main looper, then sleeps 25 ms, so background
     * work gets about 5 s of wall time to post its results to the main thread.
     */
    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        // Reached only if done() stayed false in all 200 rounds.
        throw AssertionError("nothing came")
    }

    @Test
    fun readNewsAreListedAndTheBinClearsThem() {
        runBlocking {
            // Two news are stored but only 1005 is recorded as read, so the history must show one
            // row, not two.
            repository.saveNews(News(newsId = 1005, title = "Nova ponte"))
            repository.saveNews(News(newsId = 1006, title = "Feira do livro"))
            repository.recordRead(1005)
        }
        val activity = Robolectric.buildActivity(ReadNewsActivity::class.java).setup().get()
        val list = activity.binding.rlRead
        await { list.adapter?.itemCount == 1 }
        // Nothing lays the RecyclerView out in this test, so it is measured and laid out at
        // 1080x1920 by hand; otherwise it has no child rows to click.
        val row = list.also { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }.firstRow<NewsItemHolder>()!!
        // Drops earlier starts so opened() reports only what this click started.
        forgetStarted()
        row.itemView.performClick()
        // opened() gives the started class name paired with the news id it was given.
        assertEquals(NewsDetailActivity::class.java.name to 1005L, opened())
        // The source label is its own click target, separate from the row's click.
        row.binding.tvSource.performClick()
        assertEquals(MediaDetailActivity::class.java.name, opened()?.first)

        // The toolbar's right menu button is the bin on this screen.
        activity.mToolbarBinding.actionRightMainMenu.performClick()
        // Once cleared, the list is hidden and an EmptyView child of the root is shown in its
        // place.
        await { activity.binding.root.children.any { it is EmptyView && it.isVisible } }
        assertFalse(list.isVisible)
        // Clearing also reaches the database, not just the adapter.
        assertTrue(runBlocking { repository.getReadNewsList() }.isEmpty())
    }

    @Test
    fun aNewsFavouredAtTheServerIsListed() {
        runBlocking {
            val client = ApiServiceHolder.client
            // The favourite is added at the server before the activity exists, so the row can only
            // come from the server's answer; the empty collector just runs the request.
            client.collectFlow(client.requestFlow { addCollection(CommonNewsIdReq(1005, 1)) }) {}
        }
        val activity = Robolectric.buildActivity(FavorNewsActivity::class.java).setup().get()
        await { activity.binding.list.adapter?.itemCount == 1 }
        // Each favourite row is a plain TextView, whose text is compared with the server's title
        // for 1005.
        val row = activity.binding.list.also { it.measure(1080, 1920); it.layout(0, 0, 1080, 1920) }.getChildAt(0) as TextView
        assertEquals(server.data.newsById(1005)!!.get("title").asString, row.text.toString())
    }

    @Test
    fun myPostsCommentsAndLikesAreListedInMyContent() {
        runBlocking {
            // One post, one comment on 1005 and one like on 1006, so each of the three pages must
            // list exactly one item.
            ApiServiceHolder.client.request { postUgc(UgcPostContentReq("Rua sem luz", "", "", "c100", "", "", "r1", emptyList(), emptyList())) }
            ApiServiceHolder.client.request { addComment(hashMapOf("news_id" to "1005", "content" to "Enfim!")) }
            ApiServiceHolder.client.request { newsLike(hashMapOf("news_id" to "1006", "cancel" to "0")) }
        }
        val activity = Robolectric.buildActivity(MyContentActivity::class.java).setup().get()
        // The lambda looks the fragment up again on every poll: while the fragment is missing,
        // singleOrNull gives null and await keeps waiting.
        val posts = { activity.supportFragmentManager.fragments.filterIsInstance<MyContentFragment>().singleOrNull()?.binding?.list }
        await { posts()?.adapter?.itemCount == 1 }
        // server.users holds a single user, whose name the listed post carries as its author.
        assertEquals(server.users.values.single().get("name").asString, (posts()!!.adapter as NewsListAdapter).newsList[0].author)

        // Moving the pager to page 1 brings up the comments fragment, which is looked up the same
        // way.
        activity.binding.pager.currentItem = 1
        val comments = { activity.supportFragmentManager.fragments.filterIsInstance<MyContentCommentFragment>().singleOrNull()?.binding?.list }
        await { comments()?.adapter?.itemCount == 1 }
        val mine = (comments()!!.adapter as UserContentAdapter).userContents[0]
        // A comment row carries both its own text and the title of the news it was left on.
        assertEquals("Enfim!" to server.data.newsById(1005)!!.get("title").asString, mine.content to mine.newsTitle)

        activity.binding.pager.currentItem = 2
        val likes = { activity.supportFragmentManager.fragments.filterIsInstance<MyContentOtherFragment>().singleOrNull()?.binding?.list }
        await { likes()?.adapter?.itemCount == 1 }
        assertEquals(server.data.newsById(1006)!!.get("title").asString, (likes()!!.adapter as UserContentAdapter).userContents[0].newsTitle)
    }

    @Test
    fun deletingAPostWithTwoPagesLoadedReloadsMyPostsFromTheFirstPage() {
        runBlocking {
            // Eleven posts is one more than a first page of 10, so the second page holds a single
            // post.
            repeat(11) { ApiServiceHolder.client.request { postUgc(UgcPostContentReq("Rua $it", "", "", "c100", "", "", "r$it", emptyList(), emptyList())) } }
        }
        val activity = Robolectric.buildActivity(MyContentActivity::class.java).setup().get()
        val fragment = { activity.supportFragmentManager.fragments.filterIsInstance<MyContentFragment>().singleOrNull() }
        val posts = { (fragment()?.binding?.list?.adapter as NewsListAdapter?)?.newsList.orEmpty().map { it.newsId } }
        // The first page is 10 posts; the list asks for the second as it nears its end.
        await { posts().size >= 10 }
        // A 300 px tall viewport scrolled by 100 px brings the end of the list near, which makes
        // the list ask for page two.
        fragment()!!.binding!!.list.apply { measure(1080, 300); layout(0, 0, 1080, 300); scrollBy(0, 100) }
        // 10 from the first page plus 1 from the second.
        await { posts().size == 11 }
        val loaded = posts()

        // The delete event is posted on the bus for the fourth loaded post (index 3), as a Post;
        // the server still holds that post.
        EventBusHolder.get().getBus(false).post(DelUserContentEvent::class.java.name, DelUserContentEvent(loaded[3], ObjTypeEnum.Post.type))
        await { posts().size != 11 }
        // The reload starts again from page one, which the server answers with the same first 10.
        // The list ends as those 10, and the eleventh is no longer loaded.
        assertEquals(loaded.take(10), posts())
    }

    @Test
    fun myPostsRowOpensItsDetailAndItsSubjectChipTheSubjectsPage() {
        runBlocking {
            // The post has one subject, so its row's subject list must show exactly one chip.
            ApiServiceHolder.client.request { postUgc(UgcPostContentReq("Rua sem luz", "", "", "c100", "", "", "r1", listOf(SubjectResp(1, "Trânsito")), emptyList())) }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomBar.selectedItemId = R.id.navigation_me
        forgetStarted()
        main.meFragment.binding!!.menuMyContent.performClick()
        // Built from the intent MainActivity started, so the activity gets the same extras as in
        // the app.
        val activity = Robolectric.buildActivity(MyContentActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val row = { activity.supportFragmentManager.fragments.filterIsInstance<MyContentFragment>().singleOrNull()?.binding?.list?.firstRow<NewsDetailViewHolder>() }
        await { row()?.binding?.rvSubject?.childCount == 1 }
        forgetStarted()
        row()!!.binding.rvSubject.getChildAt(0).performClick()
        assertEquals(SubjectNewsActivity::class.java.name, opened()?.first)

        row()!!.itemView.performClick()
        // The detail may start a moment after the click. peek leaves the start in place for
        // opened() to read.
        await { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // The expected id comes from the row's own bound news.
        assertEquals(NewsDetailActivity::class.java.name to row()!!.currentNews!!.newsId, opened())
    }
}
