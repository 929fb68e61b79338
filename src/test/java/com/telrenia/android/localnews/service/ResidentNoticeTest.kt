package com.telrenia.android.localnews.service

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.news.repository.NewsRepository
import app.push2.PushDataSource
import app.push2.ResultCallback
import app.tts.ResidentRefreshReceiver
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.runBlocking
import ej.ScreenEventReceiver
import newsserver.LocalServerRule
import newsserver.AreaHandler
import newsserver.NewsServer
import newsserver.Reply
import newsserver.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Screen on brings up the live service with the resident notice, its refresh fills the notice with resident news from the server, and a second refresh with the next news. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ResidentNoticeTest {
    private val server = NewsServer()
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @get:Rule
    val api = LocalServerRule(server)

    private fun residentTitle(): String? = shadowOf(manager).getNotification(10001)?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    @Test
    fun screenOnStartsTheResidentNoticeAndItsRefreshShowsResidentNews() {
        ScreenEventReceiver().onReceive(app, Intent(Intent.ACTION_SCREEN_ON))
        val jobs = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs
        assertEquals(listOf(1688), jobs.map { it.id })

        // The system runs the job's service, which goes foreground with the refreshing notice.
        Robolectric.buildService(JobSchedulerLiveService::class.java).create()
        val refreshing = residentTitle()
        assertEquals(app.getString(com.telrenia.android.localnews.br.R.string.App_Notification_Refreshing), refreshing)

        // The service's refresh after 3 s (or the notice's button).
        app.sendBroadcast(ResidentRefreshReceiver.createIntent(1))
        val titles = server.data.news.map { it.get("title").asString }
        repeat(200) {
            if (residentTitle() in titles) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertEquals(true, residentTitle() in titles)

        // The notice's refresh button shows the next news.
        val first = residentTitle()
        app.sendBroadcast(ResidentRefreshReceiver.createIntent(1))
        assertEquals(true, await { residentTitle()?.takeIf { it != first } } in titles)
    }

    @Test
    fun aFailedFetchDoesNotKeepTheNextFetchFromLoading() = runBlocking {
        // The push list fails once, while one resident news is still queued.
        var failing = true
        server.register("news", AreaHandler { call ->
            if (failing && call.action.endsWith("forPush")) Reply.fail(500, "down") else Reply.fail(NewsServer.CODE_NOT_FOUND, "")
        })
        NewsRepository(NewsDb.getInstance(app)).insertNews(1, listOf(News(newsId = 9001L, title = "Queued resident news")))
        PushDataSource.residentNewsIds.clear()
        PushDataSource.residentNewsIds.add(9001L)
        val delivered = mutableListOf<Long?>()
        val callback = object : ResultCallback<News> {
            override fun onSuccess(result: News) { delivered += result.newsId }
            override fun onFailure() { delivered += null }
        }
        val source = PushDataSource()
        source.getResidentNews(callback)
        assertEquals(listOf<Long?>(9001L), delivered)

        // The queue is empty now, so the next refresh has to fetch, and it delivers a news.
        failing = false
        source.getResidentNews(callback)
        assertEquals(2, delivered.size)
        assertNotEquals(null, delivered[1])
    }
}
