/*
 * Each test starts its own NewsServer, points NewsApiClient at it through a system property, and
 * marks the app as in the background. deliver builds an FCMService and hands it a RemoteMessage
 * made of shared push fields plus the test's extras. It then polls the notification manager for
 * what was posted. A news push (type 3) must post one notification whose tap opens
 * NotifySplashActivity with news id 101. The weather push (type 31) must carry a temperature range
 * in its text.
 */
package com.telrenia.android.localnews.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.telrenia.android.localnews.ActivityLifecycleTracker
import com.telrenia.android.localnews.ui.NotifySplashActivity
import network.NewsApiClient
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A news push from the messaging stand-in becomes a notification that opens its news; the weather push's text. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushMessageTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh server.
     */
    private val server = NewsServer()

    @Before
    fun start() {
        // start() returns the server's base URL; it is set before any service is built.
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, server.start())
        ActivityLifecycleTracker.sessionActive = false // the app is in the background
    }

    @After
    fun stop() {
        // Clearing the property stops later tests in the same JVM from calling this stopped
        // server.
        System.clearProperty(NewsApiClient.BASE_URL_PROPERTY)
        server.shutdown()
    }

    /** Delivers a push of the messaging stand-in with these extras and waits for its notifications. */
    private fun deliver(vararg extras: Pair<String, String>): List<Notification> {
        // create() runs the service's onCreate before the message is handed in, as the system
        // would.
        val service = Robolectric.buildService(FCMService::class.java).create().get()
        val data = Bundle().apply {
            putString("push_id", "p1")
            putString("server_push_timestamp", System.currentTimeMillis().toString())
            putString("push_conf", """{"start_time":0,"end_time":86400,"screen_status":0,"first_day_effect":1,"show_expire":0}""")
            putString("google.delivered_priority", "high")
            // Extras are written last, so a key shared with the fields above takes the test's
            // value.
            extras.forEach { (key, value) -> putString(key, value) }
        }
        service.onMessageReceived(RemoteMessage(data))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Up to 200 rounds of 25 ms, about 5 s. return@repeat leaves only the current round, so
        // once something is posted the remaining rounds return at once without sleeping. If
        // nothing is posted, the empty list is returned.
        var posted = shadowOf(manager).allNotifications
        repeat(200) {
            if (posted.isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
            posted = shadowOf(manager).allNotifications
        }
        return posted
    }

    @Test
    fun newsPushIsPostedAndItsTapCarriesTheNews() {
        val posted = deliver(
            "notice_type" to "3", "push_group" to "1", "jump_param1" to "101", "obj_type" to "0",
            "title" to "Bridge reopens", "content" to "The river bridge is open again."
        )
        assertEquals(1, posted.size)
        // savedIntent is the Intent wrapped in the notification's PendingIntent.
        val tap = shadowOf(posted[0].contentIntent).savedIntent
        assertEquals(NotifySplashActivity::class.java.name, tap.component?.className)
        assertEquals(101L, tap.getLongExtra("intent_param_news_id", 0))
    }

    /** The tomorrow weather push (type 31) reads the day's range from the server's weather, as "20° ~ 30° few clouds". */
    @Test
    fun futureWeatherPushReadsTheDaysRange() {
        // single() throws unless exactly one notification was posted.
        val text = deliver("notice_type" to "31", "title" to "Tomorrow").single().extras.getString(Notification.EXTRA_TEXT)
        // The pattern takes two whole numbers, each optionally negative and followed by °, joined
        // by " ~ ", then a space and a word. "20° ~ 30° few clouds" matches. The actual text is
        // the failure message.
        assertTrue(text, text!!.matches(Regex("-?\\d+° ~ -?\\d+° \\S.*")))
    }
}
