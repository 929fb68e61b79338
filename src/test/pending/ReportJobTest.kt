package app.dialog

import kotlinx.coroutines.runBlocking
import network.NewsApiClient
import newsserver.NewsServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** D5: a report typed into the report dialog reaches the news server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReportJobTest {
    @Test
    fun aTypedReportReachesTheServer() = runBlocking {
        val server = NewsServer()
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, server.start())
        try {
            assertTrue(DataStoreUtils.submitReport("", "", ReportTyp.SUMMARY, "Wrong city", 1001L, "list", "", ""))
        } finally {
            System.clearProperty(NewsApiClient.BASE_URL_PROPERTY)
            server.shutdown()
        }
    }
}
