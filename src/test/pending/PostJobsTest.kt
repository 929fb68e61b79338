package post

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.api.ApiServiceHolder
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.rsp.SubjectResp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import network.NewsApiClient
import newsserver.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import textcheck.NewsStats

/** U1 against the server stand-in: the subjects on offer, a text post sent and listed under its subject. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PostJobsTest {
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

    private fun <T> LiveData<T>.await(): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no value")
    }

    @Test
    fun aTextPostGoesOutAndIsListedUnderItsSubject() = runBlocking {
        val model = PostViewModel()
        model.loadSubjects()
        val subject: SubjectResp = model.subjectListResult.await().second.first()

        val city = City(cityName = "Vila Aurora", stateName = "Aurora", serviceCityId = "c100")
        val text = "A new crossing light went up on the main street this morning."
        coroutineScope { startPost(emptyList(), model, ProcessLifecycleOwner.get(), text, city, listOf(subject), false) }
        assertTrue(model.publishResult.await())

        val listed = ApiServiceHolder.request { ugcQueryBySubject(hashMapOf("subject_id" to subject.subjectId, "token" to "")) }
        assertEquals(listOf(text), listed.data!!.data.list!!.map { it.realPostContent!!.content })
    }

    @Test
    fun aPostThatSaysNothingIsRefused() {
        assertFalse(NewsStats.isValidText("      !!! ...  "))
        assertTrue(NewsStats.isValidText("ok 1"))
    }
}
