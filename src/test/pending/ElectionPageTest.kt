package com.telrenia.android.localnews.ui.election

import android.os.Looper
import androidx.lifecycle.LiveData
import com.telrenia.android.localnews.model.NewsModel
import network.NewsApiClient
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** E1: the election page lists the head-to-head, the candidates and their news from the server. */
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
    fun candidatesHeadToHeadAndNewsFillThePage() {
        val viewModel = ElectionViewModel()
        viewModel.loadCandidateAndNews()
        val page = awaitValue(viewModel.candidateNewsList)

        val h2h = page.first() as NewsModel.ElectionCandidateH2hModel
        assertEquals(listOf("Ana Ribeiro", "Bruno Costa"), h2h.candidates.map { it.name })
        // News come from the election news store, in the order the server sent them, with an ad
        // slot after every third.
        assertEquals(listOf(3001L, 3002L, 3003L, 3004L, 3005L),
            page.filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId })
        assertEquals(1, page.count { it is NewsModel.AdItem })
        assertEquals(listOf("DP", "RP", "NP"), ElectionViewModel.loadCandidates().map { it.party })
    }

    private fun <T> awaitValue(data: LiveData<T>): T {
        val end = System.currentTimeMillis() + 20_000
        while (data.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return data.value ?: throw AssertionError("no value")
    }
}
