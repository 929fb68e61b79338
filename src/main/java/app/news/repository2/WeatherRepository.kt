package app.news.repository2

import app.api.ApiServiceHolder
import com.telrenia.android.localnews.weather.data.WeatherAlert
import com.telrenia.android.localnews.weather.data.WeatherBackgroundRsp
import com.telrenia.android.localnews.weather.data.WeatherDetailRsp
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.telrenia.android.localnews.weather.req.WeatherReq
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import location.CityLocator

/**
 * The weather of the user's place from /api/weather: the detail (now, hours, days) kept for
 * [DETAIL_MAX_AGE], the alerts kept for the age each caller allows, both only while the current
 * city is the one they were fetched for, and the background pictures per description. A failed
 * fetch keeps what was fetched before.
 */
object WeatherRepository {
    private const val DETAIL_MAX_AGE = 30 * 60 * 1000L

    private val mutex = Mutex()
    @Volatile private var detail: WeatherDetailRsp? = null
    @Volatile private var detailTime = 0L
    @Volatile private var detailCity: String? = null
    @Volatile private var alerts: List<WeatherAlert>? = null
    @Volatile private var alertTime = 0L
    @Volatile private var alertCity: String? = null
    @Volatile private var backgrounds: WeatherBackgroundRsp? = null

    /** When the alerts were last fetched from the server (epoch ms, 0 before the first). */
    fun lastRefreshTime(): Long = alertTime

    /** Fetches the detail now; gives the current weather, or the one kept if the fetch fails. */
    suspend fun fetchCurrentWeather(): WeatherInfo? = loadDetail(force = true)?.current

    /** The current weather, fetched when none is kept or it is older than half an hour. */
    suspend fun getCurrentWeather(): WeatherInfo? = loadDetail(force = false)?.current

    suspend fun getHourlyWeatherList(): List<WeatherInfo> = ArrayList(loadDetail(false)?.hourly.orEmpty())

    suspend fun getDailyWeatherList(): List<WeatherInfo> = ArrayList(loadDetail(false)?.daily.orEmpty())

    /** The weather of the user's place fetched now, and the text of its alert in force ("" if none). */
    suspend fun fetchWeatherByCity(city: String, metric: Boolean): String {
        loadDetail(force = true)
        return fetchWeatherAlert(0)?.desc ?: ""
    }

    private suspend fun loadDetail(force: Boolean): WeatherDetailRsp? = mutex.withLock {
        val kept = detail
        val city = CityLocator.getServiceCityId()
        if (!force && kept != null && detailCity == city && System.currentTimeMillis() - detailTime < DETAIL_MAX_AGE) return kept
        val rsp = ApiServiceHolder.safeApiCall { getWeatherDetail(WeatherReq()) }.data
        val fresh = rsp?.takeIf { it.isCodeOk() }?.data
        if (fresh?.current != null) {
            detail = fresh
            detailTime = System.currentTimeMillis()
            detailCity = city
        }
        detail?.takeIf { detailCity == city }
    }

    /**
     * The first alert in force, refetched when the kept ones are older than [maxAge] ms or of
     * another city; null when there is none.
     */
    suspend fun fetchWeatherAlert(maxAge: Long): WeatherAlert? {
        val city = CityLocator.getServiceCityId()
        if (alerts == null || alertCity != city || System.currentTimeMillis() - alertTime >= maxAge) {
            val rsp = ApiServiceHolder.safeApiCall { getWeatherAlert(WeatherReq()) }.data
            rsp?.takeIf { it.isCodeOk() }?.data?.let {
                alerts = it.list
                alertTime = System.currentTimeMillis()
                alertCity = city
            }
        }
        val now = System.currentTimeMillis() / 1000
        return alerts?.takeIf { alertCity == city }?.firstOrNull { it.end == 0L || it.end > now }
    }

    /** The picture URL for a weather description by day or night, or null when none is named. */
    suspend fun getWeatherBackground(description: String, night: Boolean): String? {
        val bg = backgrounds ?: ApiServiceHolder.safeApiCall { getBgImgList() }.data
            ?.takeIf { it.isCodeOk() }?.data?.also { backgrounds = it }
        return (if (night) bg?.night else bg?.day)?.get(description)
    }
}
