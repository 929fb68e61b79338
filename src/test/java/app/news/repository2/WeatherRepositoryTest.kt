package app.news.repository2

import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.weather.data.AirComponents
import location.CityLocator
import kotlinx.coroutines.runBlocking
import newsserver.LocalServerRule
import newsserver.NewsServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The weather of the user's city from the server stand-in, and the repository's keeping rules. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WeatherRepositoryTest {
    private val server = NewsServer()

    @get:Rule
    val api = LocalServerRule(server)

    @Test
    fun weatherOfTheUsersCityIsFetchedKeptAndOutlivesAFailedFetch() = runBlocking {
        val current = WeatherRepository.fetchCurrentWeather()
        assertNotNull(current?.main)
        // Every row of the weather detail has its value under the name the app reads.
        current!!.main!!.let { listOf(it.humidity, it.dewPoint, it.pressure, it.aqi) }
            .plus(listOf(current.pop, current.uvi, current.visibility, current.wind, current.airComponents?.pm25))
            .forEach { assertNotNull(it) }
        assertEquals(24, WeatherRepository.getHourlyWeatherList().size)
        assertEquals(7, WeatherRepository.getDailyWeatherList().size)
        val url = WeatherRepository.getWeatherBackground(current.weather!!.description!!, current.isNightBackgroundFromNet)
        assertTrue(url!!.startsWith("/img/weather/"))

        // Within half an hour the kept reading is given without a request.
        assertSame(current, WeatherRepository.getCurrentWeather())
        // A failed fetch keeps what was fetched before.
        server.shutdown()
        assertSame(current, WeatherRepository.fetchCurrentWeather())
    }

    @Test
    fun aFailedFetchAfterACityChangeGivesNoWeatherOfTheFormerCity() = runBlocking {
        assertNotNull(WeatherRepository.fetchCurrentWeather())
        CityLocator.saveCurrentCity(false, City(iso = "BR", cityName = "Porto Claro", serviceCityId = "c200"), false)
        server.shutdown()
        assertNull(WeatherRepository.fetchCurrentWeather())
    }

    @Test
    fun alertsAreRefetchedOnlyWhenOlderThanTheAgeAllowed() = runBlocking {
        // The first request signs the guest in, which makes the user's city (Vila Aurora, no alert) current.
        WeatherRepository.fetchWeatherAlert(0)
        assertNull(WeatherRepository.fetchWeatherAlert(0))
        val fetched = WeatherRepository.lastRefreshTime()
        assertTrue(fetched > 0)
        WeatherRepository.fetchWeatherAlert(60 * 60 * 1000L)
        assertEquals(fetched, WeatherRepository.lastRefreshTime())
        Thread.sleep(5)
        WeatherRepository.fetchWeatherAlert(0)
        assertTrue(WeatherRepository.lastRefreshTime() > fetched)
    }

    @Test
    fun airQualityIndexFollowsThePm25Bands() {
        assertEquals(0, AirComponents(pm25 = 0.0).changePmToAqi().toInt())
        assertEquals(50, AirComponents(pm25 = 12.0).changePmToAqi().toInt())
        assertEquals(100, AirComponents(pm25 = 35.4).changePmToAqi().toInt())
        assertEquals(151, AirComponents(pm25 = 55.5).changePmToAqi().toInt())
        assertEquals(500, AirComponents(pm25 = 900.0).changePmToAqi().toInt())
    }
}
