package com.telrenia.android.localnews.service

import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.tts.ResidentRefreshReceiver
import ej.ScreenEventReceiver
import newsserver.LocalServerRule
import newsserver.NewsServer
import newsserver.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** P6: screen on brings up the live service with the resident notice, its refresh fills the notice with resident news from the server, and a second refresh with the next news. */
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
}
