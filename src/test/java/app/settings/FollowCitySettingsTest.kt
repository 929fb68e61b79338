package app.settings

import android.os.Looper
import androidx.lifecycle.LiveData
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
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

/** T4: the followed cities settings send what was followed and unfollowed, then read the list back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FollowCitySettingsTest {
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
    fun followedAndUnfollowedCitiesReachTheServer() {
        val saoPaulo = DalroVioListItem("1076532519", "São Paulo", HashMap(), 1L)
        val rio = DalroVioListItem("1076887657", "Rio de Janeiro", HashMap(), 2L)
        val model = LocalDalroVioViewModel()
        model.syncCities(listOf(saoPaulo, rio), emptyList())
        assertEquals(true, model.loading.await())

        model.loading.value = null
        model.syncCities(emptyList(), listOf(rio))
        assertEquals(true, model.loading.await())

        model.loadFollowCities()
        val (fetched, cached) = model.followCities.await()
        assertEquals(listOf("São Paulo"), fetched.map { it.name })
        assertEquals(listOf("São Paulo"), cached.map { it.name })
    }
}
