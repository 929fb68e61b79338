/*
 * Loads current and hourly weather into the view model. Local services and service items load
 * alongside only when their lists are empty, and true is posted once everything has finished.
 */
package app.home

import app.news.repository2.WeatherRepository
import com.telrenia.android.localnews.weather.data.WeatherInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadWeatherAndLocalService(viewModel: NewsViewModel) {
    // Missing lists are loaded in parallel with the weather requests
    val localServicesJob = if (viewModel.localServices.isEmpty()) {
        async { viewModel.loadLocalServices() }
    } else {
        null
    }
    val serviceItemsJob = if (viewModel.getServiceItems().isEmpty()) {
        async { viewModel.loadServiceItems() }
    } else {
        null
    }
    // The two weather requests run one after the other in this coroutine.
    viewModel.weatherInfo = WeatherRepository.getCurrentWeather()
    viewModel.weatherList = WeatherRepository.getHourlyWeatherList() as ArrayList<WeatherInfo>
    // await rethrows a failure of its job, so the flag is then never posted.
    localServicesJob?.await()
    serviceItemsJob?.await()
    viewModel.weatherAndServiceLoaded.postValue(true)
}
