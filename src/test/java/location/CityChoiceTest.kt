package location

import app.dalrovio.DalroVioRepository
import com.telrenia.android.localnews.model.City
import kotlinx.coroutines.runBlocking
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A chosen city becomes the current city, and the user's city on the server follows it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CityChoiceTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    @Test
    fun aChosenCityIsSavedAndSentToTheServer() {
        // The app's sign-in (a first request) stores the user's city from the server; the choice comes after it.
        runBlocking { DalroVioRepository.fetchFollowCities() }
        val city = City(country = "Brazil", iso = "BR", lat = -23.55, lng = -46.63, cityName = "Porto Claro",
            stateName = "Estado Sul", cityNameAscii = "Porto Claro", stateNameAscii = "Estado Sul", serviceCityId = "c200")
        CityLocator.updateLocation(city, true, false)

        assertEquals("c200", CityLocator.getServiceCityId())
        assertEquals("Porto Claro, Estado Sul", CityLocator.getCityStateText())
        // The upload runs in the background; the server's user record takes the new city.
        val end = System.currentTimeMillis() + 20_000
        while (server.users.values.none { it.get("service_city_id")?.asString == "c200" } && System.currentTimeMillis() < end) {
            Thread.sleep(50)
        }
        assertEquals(listOf("c200"), server.users.values.map { it.get("service_city_id").asString })
    }
}
