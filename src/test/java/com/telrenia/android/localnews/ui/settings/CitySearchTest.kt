/*
 * Both tests go through one helper. It builds CitySearchActivity with an origin code, types a
 * name, sends Enter, taps the first city row and lets the local server answer between steps. With
 * code 1 the choice becomes the service city and the screen closes. With code 6 it is added to the
 * followed cities, both locally and in the server's state.
 */
package com.telrenia.android.localnews.ui.settings

import adapter.CitySearchAdapter
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import app.dalrovio.DalroVioRepository
import com.telrenia.android.localnews.br.R
import java.util.concurrent.TimeUnit
import location.CityLocator
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A city found by name in the city search becomes the current city, or, from managing cities, a followed one. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CitySearchTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    /**
     * Waits a fixed time, not for a condition. Ten rounds of 150 ms real sleep plus 500 ms of
     * main-looper time give requests and posted UI work the chance to finish.
     */
    private fun settle() = repeat(10) {
        Thread.sleep(150)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    /** Opens the city search from the given place, searches the name and taps the first city found. */
    private fun searchAndChoose(from: Int, name: String): CitySearchActivity {
        // The origin code travels in the intent that createIntent builds.
        val activity = Robolectric.buildActivity(CitySearchActivity::class.java,
            CitySearchActivity.createIntent(Robolectric.buildActivity(android.app.Activity::class.java).get(), from)).setup().get()
        settle()
        val input = activity.findViewById<android.widget.EditText>(R.id.input_city_key)!!
        input.setText(name)
        // Only an ACTION_UP Enter event is sent, and the search is expected to start on it.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        settle()
        // Rows whose holder is not a CityViewHolder are skipped, and first throws if no city row
        // has been bound.
        val list = activity.findViewById<RecyclerView>(R.id.rv_city_list)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { list.getChildViewHolder(it) is CitySearchAdapter.CityViewHolder }.performClick()
        settle()
        return activity
    }

    @Test
    fun aSearchedCityIsChosen() {
        val activity = searchAndChoose(1, "Porto")
        assertEquals("c200", CityLocator.getServiceCityId())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aCityChosenFromManagingCitiesIsFollowed() {
        searchAndChoose(6, "Lagoa")
        assertEquals(listOf("c400"), DalroVioRepository.getMyCityList().map { it.id })
        // Reads the followed cities the server stored for its first user, so the follow must have
        // reached the server and not only local storage.
        assertEquals(listOf("c400"), server.data.state(server.users.keys.first()).followedCities.keys.toList())
    }
}
