package app.splash

import app.deeplink.CoroutineScopes
import app.news.repository2.WeatherRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
## SplashWeatherLoader 类（负责获取和发布天气信息）

- `private val viewModel: SplashViewModel`：私有属性，存储 SplashViewModel 实例的引用。

### loadCurrentWeather 函数

suspend fun loadCurrentWeather()：SplashWeatherLoader 类的 loadCurrentWeather 函数，用于获取并发布天气信息。

- `withContext(Dispatchers.IO + CoroutineScopes.errorHandler) {...}`：切换到 IO 协程调度器和错误处理器。
- `val currentWeather = WeatherRepository.fetchCurrentWeather()`：调用 WeatherRepository 的 fetchCurrentWeather 函数获取当前天气信息。
- `viewModel.weatherInfo.postValue(currentWeather)`：通过 ViewModel 的 weatherInfo LiveData 发布获取到的天气信息。
*/
internal class SplashWeatherLoader(private val viewModel: SplashViewModel) {

    /**
     * The fetch runs on the IO dispatcher, off the main thread, and the caller suspends until the
     * weather is posted.
     */
    suspend fun loadCurrentWeather() {
        withContext(Dispatchers.IO + CoroutineScopes.errorHandler) {
            // postValue is needed because this block runs on a background thread, where setValue
            // would throw.
            val currentWeather = WeatherRepository.fetchCurrentWeather()
            // Publish the current weather to the splash view model.
            viewModel.weatherInfo.postValue(currentWeather)
        }
    }
}
