/*
 * Increments headLinesPage, waits refreshInterval, then reloads city recommendations for the same
 * city name, code and page.
 */
package app.home

import kotlinx.coroutines.delay

// Job to retry loading follow-city news.
class RetryDalroVioNewsJob(private val viewModel: NewsViewModel, private val cityName: String, private val cityCode: String, private val page: Int) {
    suspend fun run() {
        viewModel.headLinesPage++
        delay(viewModel.refreshInterval)
        viewModel.loadCityRecommend(cityName, cityCode, page)
    }
}
