/*
 * Under the view model's searchRepo mutex, calls getRecommendWithCover(0) and posts the result to
 * hotWordNewsLiveData only when non-null.
 */
package app.home

import kotlinx.coroutines.sync.withLock

// Job to get back hot word recommendations.
class BackHotWordRecommendJob(private val viewModel: NewsViewModel) {
    suspend fun run() {
        viewModel.searchRepo.withLock {
            val hotWord = viewModel.getRecommendWithCover(0)
            hotWord?.let {
                viewModel.hotWordNewsLiveData.postValue(hotWord)
            }
        }
    }
}
