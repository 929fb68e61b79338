package weatherdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiServiceHolder
import app.news.repository2.WeatherRepository
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The weather detail screen's data: the current weather, the days and hours ahead, and the top
 * hot news offered once in a popup (null when there is none).
 */
class WeatherViewModel : ViewModel() {
    val weatherInfo = MutableLiveData<WeatherInfo>()
    val dailyList = MutableLiveData<List<WeatherInfo>?>()
    val hourlyList = MutableLiveData<List<WeatherInfo>?>()
    val topNews = MutableLiveData<News?>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val rsp = ApiServiceHolder.safeApiCall { getHotNews(HashMap()) }.data
            topNews.postValue(rsp?.takeIf { it.isCodeOk() }?.data?.list?.firstOrNull())
        }
    }

    /** Fetches the weather now; the screen keeps what it shows when the fetch fails. */
    fun refreshWeatherInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            WeatherRepository.fetchCurrentWeather()?.let { weatherInfo.postValue(it) }
            refreshDailyAndHourlyNow()
        }
    }

    fun refreshDailyAndHourly() {
        viewModelScope.launch(Dispatchers.IO) { refreshDailyAndHourlyNow() }
    }

    private suspend fun refreshDailyAndHourlyNow() {
        dailyList.postValue(WeatherRepository.getDailyWeatherList())
        hourlyList.postValue(WeatherRepository.getHourlyWeatherList())
    }
}
