package com.telrenia.android.localnews.ui.election

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.event.NewsListFragment
import app.home.HomeFragment
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import databinding.ElectionFragmentBinding
import network.NewsApiClient
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** E1: the home's vote entry opens the election page: head-to-head, candidates' news, schedules. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ElectionPageTest {
    private val server = NewsServer()

    @Before
    fun start() {
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, server.start())
    }

    @After
    fun stop() {
        System.clearProperty(NewsApiClient.BASE_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun theVoteEntryOpensTheCandidatesTheirNewsAndTheSchedules() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settleUntil { main.supportFragmentManager.fragments.any { it is HomeFragment } }
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        // The server gives an election flag to users in the election's country, which shows the entry.
        assertEquals(View.VISIBLE, home.binding!!.voteContent.visibility)
        home.binding!!.voteContent.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ElectionActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(ElectionActivity::class.java, opened).setup().get()
        val tabs = page.supportFragmentManager.fragments.first() as ElectionHomeFragment

        val list = loaded(tabs.childFragmentManager.fragments.first { it is ElectionCandidatesFragment } as NewsListFragment)
        val h2h = list.first() as NewsModel.ElectionCandidateH2hModel
        assertEquals(listOf("Ana Ribeiro", "Bruno Costa"), h2h.candidates.map { it.name })
        // The news in the order the server sent them, with an ad slot after every third.
        assertEquals(listOf(3001L, 3002L, 3003L, 3004L, 3005L), list.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId })
        assertEquals(1, list.count { it is NewsModel.AdItem })
        assertEquals(listOf("DP", "RP", "NP"), ElectionViewModel.loadCandidates().map { it.party })

        (tabs.binding as ElectionFragmentBinding).pager.setCurrentItem(1, false)
        val schedules = loaded(tabs.childFragmentManager.fragments.first { it is ElectionScheduleFragment } as NewsListFragment)
        assertEquals(listOf("Televised debate", "Election day"),
            schedules.filterIsInstance<NewsModel.ElectionScheduleItem>().map { it.scheduleInfo.title })
    }
}

internal fun settleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    do {
        Thread.sleep(100)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    } while (!done() && System.currentTimeMillis() < end)
}

/** The list a page shows once its rows are laid out. */
internal fun loaded(page: NewsListFragment): List<NewsModel> {
    val rows: RecyclerView = page.binding!!.newsList
    settleUntil { rows.childCount > 0 }
    return page.newsAdapter!!.currentList
}
