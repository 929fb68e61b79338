/*
 * Robolectric tests that drive the hot news, search and topic screens and their view models
 * against a NewsServer that LocalServerRule puts in place for each test. The view model tests call
 * a load method, then read the LiveData through await, whose blocks give null until the wanted
 * value is there. The screen tests build an activity, wait for the hot list's first row or items,
 * then click and check which activity the click started, calling forgetStarted before each click.
 * The ordering test adds to server.data.news, the list the server answers from, before its screen
 * opens.
 */
package ui.news.hot

import app.home.NewsViewModel
import adapter.TopNewsAdapter
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.TopNewsModel
import newsserver.LocalServerRule
import newsserver.NewsServer
import newsserver.await
import newsserver.forgetStarted
import newsserver.opened
import app.home.HomeFragment
import com.telrenia.android.localnews.ui.MainActivity
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hot news list loads the server's hot news and keeps them as the top news, and a row (there and on the search page) opens its news, its media icon the media's page; a topic's news list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HotNewsTest {
    /**
     * JUnit 4 builds a new instance of the class for each test, so each test gets its own
     * NewsServer object.
     */
    private val server = NewsServer()

    /**
     * The annotation goes on the getter because JUnit 4 reads rules from a public field or method,
     * not from a Kotlin property.
     */
    @get:Rule
    val api = LocalServerRule(server)

    @Test
    fun firstPageShowsTheHotNewsAsTopNews() {
        val model = HotNewsViewModel()
        model.loadTopNews(0)
        val news = await { model.newsLiveData.value }
        assertTrue(news.isNotEmpty())
        // all is true on an empty list, which is why emptiness is ruled out first; here one item
        // of another type fails the test.
        assertTrue(news.all { it.type == "top" })
    }

    /** The hot list shows the server's order (by reads), also where reads and publish time disagree. */
    @Test
    fun theHotListShowsTheServersOrder() {
        // Made-up news: the newer, the fewer reads.
        server.data.news.addAll((1..3).map { n -> server.data.news[0].deepCopy().apply {
            // For n = 1, 2, 3 this gives ids 8001 to 8003, reads 31 to 33 and times one, two and
            // three hours before the base, so 8003 has the most reads but is the oldest: reads and
            // time give opposite orders.
            addProperty("news_id", 8000L + n); addProperty("read_count", 30 + n); addProperty("publish_time", 1765900000000L - n * 3600_000L)
        } })
        val activity = Robolectric.buildActivity(HotNewsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_hot_news)
        fun shown() = (list.adapter as TopNewsAdapter).currentList.filterIsInstance<TopNewsModel.TopNews>().map { it.news.newsId }
        // sortedByDescending is stable, so news with equal reads keep the server list's order;
        // only the first ten ids are compared.
        val order = server.data.news.sortedByDescending { it.get("read_count").asInt }.map { it.get("news_id").asLong }
        // takeIf turns an empty list into null, so await keeps waiting until the adapter has rows.
        assertEquals(order.take(10), await { shown().takeIf { it.isNotEmpty() } })
    }

    /** Home > search icon > the Top news block's More opens the hot news list. */
    @Test
    fun theSearchPagesMoreOpensTheHotNewsList() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric does not launch the activity that the search tap starts; it records the
        // intent, which the next line builds into a SearchActivity.
        await { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }.binding!!.actionSearch.performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Waiting for the first hot row means the search page has loaded before More is tapped.
        await { search.findViewById<RecyclerView>(R.id.rv_hot_news)?.getChildAt(0) }
        forgetStarted()
        search.findViewById<View>(R.id.hot_more).performClick()
        // A null here, when More started nothing, fails the assertion through the safe calls
        // instead of throwing.
        val toHot = shadowOf(search).nextStartedActivity
        assertEquals(HotNewsActivity::class.java.name, toHot?.component?.className)
        val hot = Robolectric.buildActivity(HotNewsActivity::class.java, toHot).setup().get()
        val list = hot.findViewById<RecyclerView>(R.id.rv_hot_news)
        // ifEmpty { null } keeps await waiting until the hot page built from that intent shows at
        // least one TopNews item.
        await { (list.adapter as TopNewsAdapter).currentList.filterIsInstance<TopNewsModel.TopNews>().ifEmpty { null } }
    }

    @Test
    fun topicListShowsTheCurrentTopicsNews() {
        // The topic tab names no topic: the server's current one (t1, data/news.json) answers.
        val vm = NewsViewModel()
        vm.getTopicNewsList()
        // Only CommonNewsItem entries are kept, so the check needs at least one such item, not
        // just other kinds of entries.
        val news = await { vm.topicLiveData.value }.news.filterIsInstance<NewsModel.CommonNewsItem>()
        assertTrue(news.isNotEmpty())
    }

    @Test
    fun aHotNewsRowOpensItsNewsAndItsMediaIconTheMediaPage() {
        // Both screens hold a list with the id rv_hot_news, so the same row tap runs on each.
        for (screen in listOf(HotNewsActivity::class.java, SearchActivity::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            val row = await { activity.findViewById<RecyclerView>(R.id.rv_hot_news)?.getChildAt(0) }
            forgetStarted()
            Thread.sleep(500)
            row.performClick()
            assertEquals(NewsDetailActivity::class.java.name, opened()?.first)
            // The search page's row is only checked for the news tap; the media icon is tapped on
            // the hot page alone.
            if (screen != HotNewsActivity::class.java) continue
            Thread.sleep(500)
            // A tap on the row's source_icon must open the media page, not the news detail that a
            // tap on the row opens.
            row.findViewById<View>(R.id.source_icon).performClick()
            assertEquals(MediaDetailActivity::class.java.name, opened()?.first)
        }
    }
}
