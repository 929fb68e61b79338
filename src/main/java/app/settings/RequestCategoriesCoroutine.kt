package app.settings

import app.deeplink.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestCategoriesCoroutine(private val viewModel: PreferenceViewModel) {

    suspend fun run() {
        withContext(Dispatchers.IO + CoroutineScopes.errorHandler) {
            val cacheCategories =
                viewModel.preferenceRepository.getNewsMediaCategoryList(useCacheWhenFailed = true)
            // If the cache-fallback fetch returns nothing, fetch again with fallback off and post
            // that result, even if empty.
            if (cacheCategories.isNotEmpty()) {
                viewModel.categoriesLiveData.postValue(cacheCategories)
            } else {
                viewModel.categoriesLiveData.postValue(
                    viewModel.preferenceRepository.getNewsMediaCategoryList(
                        useCacheWhenFailed = false
                    )
                )
            }
        }
    }
}
