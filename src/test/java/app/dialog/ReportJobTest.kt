/*
 * Starts a NewsServer, points NewsApiClient at it through a system property, submits a report
 * through DataStoreUtils.submitReport on the IO dispatcher, and checks that the server stored the
 * typed text. The finally block clears the property and stops the server whether or not the checks
 * pass.
 */
package app.dialog

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import network.NewsApiClient
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A report typed into the report dialog reaches the news server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReportJobTest {
    @Test
    fun aTypedReportReachesTheServer() {
        val server = NewsServer()
        // Set before the submit so its request goes to this server.
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, server.start())
        try {
            // As the dialog does: submitted off the main thread, its toast posted to the main one.
            val sent = CoroutineScope(Dispatchers.IO).async {
                DataStoreUtils.submitReport("", "", ReportTyp.SUMMARY, "Wrong city", 1001L, "list", "", "")
            }
            // The main looper is pumped while the submit runs, since its main-thread post has to
            // run; await() is called only once the job has completed.
            while (!sent.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertTrue(runBlocking { sent.await() })
            // The submit's user is the first one the server knows; single() requires exactly one
            // stored report.
            val report = server.data.state(server.users.keys.first()).reports.single()
            assertEquals("Wrong city", report.get("content").asString)
        } finally {
            // Cleared so that later tests do not send requests to a server that has been stopped.
            System.clearProperty(NewsApiClient.BASE_URL_PROPERTY)
            server.shutdown()
        }
    }
}
