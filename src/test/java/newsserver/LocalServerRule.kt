package newsserver

import android.os.Looper
import network.NewsApiClient
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Starts the news server stand-in for each test and points the app's API client at it. */
class LocalServerRule(private val server: NewsServer) : ExternalResource() {
    override fun before() {
        System.setProperty(NewsApiClient.BASE_URL_PROPERTY, server.start())
    }

    override fun after() {
        System.clearProperty(NewsApiClient.BASE_URL_PROPERTY)
        server.shutdown()
    }
}

/** Runs the main looper until read gives a value, for at most ten seconds. */
fun <T> await(read: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no answer")
}
