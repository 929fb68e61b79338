/*
 * On the IO dispatcher, fetches the followed cities from the network first, then reads the cached
 * ones, and posts both together in one LiveData update.
 */
package app.settings

import app.dalrovio.DalroVioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestLocalDalroVioCoroutine(private val viewModel: LocalDalroVioViewModel) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            val netCities = DalroVioRepository.fetchFollowCities()
            val localCities = DalroVioRepository.getCachedFollowCities()
            viewModel.followCities.postValue(Pair(netCities, localCities))
        }
    }
}
