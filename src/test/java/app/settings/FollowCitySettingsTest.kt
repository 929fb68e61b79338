/*
 * Tests the followed-cities flow against a local NewsServer. The first test drives
 * LocalDalroVioViewModel directly: syncCities takes the cities to follow and then the cities to
 * unfollow, and loading turns true once each send is done. loadFollowCities then gives a pair of
 * lists that should both hold only the city left followed. The second test puts cities straight
 * into the server's state for the user, removes one on the settings page, and reads the server's
 * map back. await polls a LiveData while turning the main looper.
 */
package app.settings

import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.dalrovio.DalroVioRepository
import com.google.gson.JsonObject
import com.telrenia.android.localnews.br.R
import com.telrenia.android.localnews.network.rsp.DalroVioListItem
import com.telrenia.android.localnews.ui.settings.LocalDalroVioSettingsActivity
import kotlinx.coroutines.runBlocking
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The followed cities settings send what was followed and unfollowed, then read the list back; the page removes a city. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FollowCitySettingsTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    /**
     * Up to 200 rounds of 25 ms, about 5 s, returning the first non-null value; a value that is
     * already set returns at once, so a caller must clear it before waiting for a new one.
     */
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
        // Both cities are followed on the first call; the second call unfollows Rio, leaving São
        // Paulo.
        val saoPaulo = DalroVioListItem("1076532519", "São Paulo", HashMap(), 1L)
        val rio = DalroVioListItem("1076887657", "Rio de Janeiro", HashMap(), 2L)
        val model = LocalDalroVioViewModel()
        model.syncCities(listOf(saoPaulo, rio), emptyList())
        assertEquals(true, model.loading.await())

        // Clearing the flag makes the next await wait for the second sync, not return the true
        // left by the first.
        model.loading.value = null
        model.syncCities(emptyList(), listOf(rio))
        assertEquals(true, model.loading.await())

        model.loadFollowCities()
        val (fetched, cached) = model.followCities.await()
        assertEquals(listOf("São Paulo"), fetched.map { it.name })
        assertEquals(listOf("São Paulo"), cached.map { it.name })
    }

    @Test
    fun aCityRemovedOnTheSettingsPageIsUnfollowed() {
        // The fetch runs first so the server holds a user; server.users.keys.first() would throw
        // on an empty map.
        runBlocking { DalroVioRepository.fetchFollowCities() }
        val followed = server.data.state(server.users.keys.first()).followedCities
        // The index serves as each city's time: São Brisa gets 0 and Lagoa Serena gets 1, the
        // order the page lists them in below.
        listOf("c300" to "São Brisa", "c400" to "Lagoa Serena").forEachIndexed { time, (id, name) ->
            followed[id] = JsonObject().apply { addProperty("id", id); addProperty("name", name); addProperty("time", time) }
        }
        val controller = Robolectric.buildActivity(LocalDalroVioSettingsActivity::class.java).setup()
        val page = controller.get()
        val list = page.findViewById<RecyclerView>(R.id.dalro_vio)!!
        // Up to 20 rounds of 50 ms wait for both rows to be laid out; the loop stops sleeping once
        // two children exist.
        repeat(20) { if (list.childCount < 2) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(listOf("São Brisa", "Lagoa Serena"), page.followedAdapter!!.cities.map { it.name })

        // Row 0 is São Brisa, whose id is c300.
        list.getChildAt(0).findViewById<View>(R.id.action_remove)!!.performClick()
        // The removal is sent once the page pauses; the loading flag then reports that the send is
        // done.
        controller.pause()
        assertEquals(true, page.viewModel.loading.await())
        assertEquals(listOf("c400"), followed.keys.toList())
    }
}
