/*
 * Tests `relateNews` from the push code directly with an empty page, then `RelateNewsActivity`
 * opened for news 1001. The expected ids come from `NewsServer`'s own data: every news sharing
 * 1001's `category_id`, minus 1001 itself. Both sides are sorted, so only the set of ids is
 * checked, not its order. The pull is simulated by setting `isRefreshing` and calling the layout's
 * private listener through reflection, then waiting for the spinner to stop.
 */
package relate

import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.push2.ResultCallback
import app.push2.relateNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.ui.relate.RelateNewsActivity
import kotlinx.coroutines.runBlocking
import newsserver.LocalServerRule
import newsserver.NewsServer
import newsserver.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** A row's "Related news" link: the news of the same category, and a pull to refresh once the last page is in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RelateNewsTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    /** The retention push's related news: a page with no news to retain reports a failure. */
    @Test
    fun aRelatedPageWithNothingToRetainFails() {
        var failed = false
        // `runBlocking` waits for the suspending call, so `failed` is set before it is checked.
        runBlocking {
            relateNews(PageResponse(list = emptyList()), object : ResultCallback<News> {
                override fun onSuccess(result: News) {}
                override fun onFailure() { failed = true }
            })
        }
        assertTrue(failed)
    }

    @Test
    fun theRelatedNewsShowAndAPullAfterTheLastPageLoadsThemAgain() {
        // 1001 must exist in the server's data; `newsById(1001L)!!` below fails otherwise.
        val intent = Intent(RuntimeEnvironment.getApplication(), RelateNewsActivity::class.java).putExtra("intent_ext_news_id", 1001L)
        val activity = Robolectric.buildActivity(RelateNewsActivity::class.java, intent).setup().get()
        // The fragment is added after `setup()` returns, so it is awaited.
        val fragment = await { activity.supportFragmentManager.fragments.firstOrNull() as? RelateFragment }
        val layout = fragment.binding!!.refreshLayout
        val category = server.data.newsById(1001L)!!.get("category_id").asInt
        // Subtracting 1001 removes the opened news from its own related list.
        val related = server.data.news.filter { it.get("category_id").asInt == category }.map { it.get("news_id").asLong } - 1001L
        val shown = { fragment.newsAdapter!!.currentList.map { (it as NewsModel.CommonSmallItem).news.newsId } }
        // Waits for both conditions, since `isRefreshing` may be false before the first load
        // starts.
        await { (!layout.isRefreshing && shown().isNotEmpty()).takeIf { it } }
        assertEquals(related.sorted(), shown().sorted())
        // The related news fit in one page: the pull comes after the last page.
        layout.isRefreshing = true
        // Setting `isRefreshing` does not call the listener, so the private `mListener` is read
        // and invoked as a pull would.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
        await { (!layout.isRefreshing).takeIf { it } }
        // The same sorted ids after the reload mean the pull neither dropped news nor appended
        // them a second time.
        assertEquals(related.sorted(), shown().sorted())
    }
}
