package app.home

import app.deeplink.CoroutineScopes
import app.dalrovio.DalroVioRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the followed cities off the main thread and publishes them to the view model.
 */
class NewsFollowedCityListFetch(private val viewModel: NewsViewModel) {
    suspend fun run(scope: CoroutineScope) {
        // Fetching runs on the IO dispatcher, and failures go to the shared error handler instead
        // of the caller.
        withContext(Dispatchers.IO + CoroutineScopes.errorHandler) {
            NewsFollowedCityListPost(viewModel).run()
        }
    }

    class NewsFollowedCityListPost(private val viewModel: NewsViewModel) {
        suspend fun run() {
            // This uses postValue because it runs off the main thread.
            viewModel.followCitiesLiveData.postValue(
                DalroVioRepository.fetchFollowedCities()
            )
        }
    }
}
