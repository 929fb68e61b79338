/*
 * Drives `SearchViewModel` against the `NewsServer` that `LocalServerRule` starts for each test.
 * `loadSearchHistory` records a key and publishes the history in `searchResultLD`, and
 * `loadSearchSuggestions` fills `newsLD` from the server. `await` pumps the main looper until
 * `newsLD` is non-null. One test hosts `SearchContentFragment` in a resumed activity and feeds
 * `SearchResultsUpdater` lists in turn to check which view shows. The history test reads the
 * cleared history through a fresh view model, so the clearing must outlast the instance that did
 * it.
 */
package news.search.events

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A keyword search gives its results and goes into the history; a miss gives nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SearchViewModelTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    @Test
    fun searchShowsResultsAndKeepsTheKeyInTheHistory() {
        val vm = SearchViewModel()
        vm.loadSearchHistory("chuva")
        vm.loadSearchSuggestions("chuva")
        // `await` stops at the first non-null value. An empty list therefore also ends the wait,
        // which the miss test relies on.
        val news = await { vm.newsLD.value }
        assertTrue(news.isNotEmpty())
        // Only one key was searched, so the history holds exactly that key.
        assertEquals(listOf("chuva"), vm.searchResultLD.value)
        // A row's time: the server's milliseconds (data/news.json, December 2025) read as such.
        val first = (news.first() as NewsModel.SearchNewsItem).news
        assertTrue(first.getPublish(RuntimeEnvironment.getApplication()).contains("2025"))
    }

    @Test
    fun aKeyWithNoMatchGivesAnEmptyList() {
        val vm = SearchViewModel()
        vm.loadSearchHistory("zzzz")
        vm.loadSearchSuggestions("zzzz")
        assertEquals(emptyList<Any>(), await { vm.newsLD.value })
    }

    /** Offline, a miss after shown results hides the list behind the offline view. */
    @Test
    fun anOfflineMissAfterShownResultsHidesTheList() {
        // `setup()` takes the activity to resumed, so `commitNow` attaches the fragment and its
        // views exist before the updater touches them.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SearchContentFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val update = SearchResultsUpdater(fragment)
        // No network capability is set in this test, so the app counts as offline. The first empty
        // list comes before anything was shown; the last one, after a shown result, is the case
        // under test.
        update(emptyList<NewsModel>())
        update(listOf(NewsModel.SearchNewsItem(News(newsId = 1, title = "Chuva"))))
        update(emptyList<NewsModel>())
        assertEquals(View.VISIBLE, fragment.noNetworkView!!.visibility)
        assertEquals(View.GONE, fragment.binding!!.newsList.visibility)
    }

    @Test
    fun historyPutsARepeatedKeyFirstOnceAndClears() {
        val vm = SearchViewModel()
        // "a" is searched twice but appears once, at the front: `["a", "b"]`.
        listOf("a", "b", "a").forEach { vm.loadSearchHistory(it) }
        assertEquals(listOf("a", "b"), vm.searchResultLD.value)
        // An empty key only reads the history.
        vm.loadSearchHistory("")
        assertEquals(listOf("a", "b"), vm.searchResultLD.value)
        // `clearSearchHistory` suspends, so `runBlocking` waits for it; the looper idle then lets
        // any main-thread update run.
        kotlinx.coroutines.runBlocking { vm.clearSearchHistory() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), SearchViewModel().apply { loadSearchHistory("") }.searchResultLD.value)
    }
}
