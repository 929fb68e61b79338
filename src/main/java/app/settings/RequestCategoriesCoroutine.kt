package app.settings

import app.deeplink.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestCategoriesCoroutine(private val viewModel: PreferenceViewModel) {

    suspend fun run() {
        withContext(Dispatchers.IO + CoroutineScopes.errorHandler) {
            val cacheCategories =
                viewModel.preferenceRepository.getNewsMediaCategoryList(fromNet = false)
            // If the cached categories are empty, fetch them from the server and post that result,
            // even if empty.
            if (cacheCategories.isNotEmpty()) {
                viewModel.categoriesLiveData.postValue(cacheCategories)
            } else {
                viewModel.categoriesLiveData.postValue(
                    viewModel.preferenceRepository.getNewsMediaCategoryList(
                        fromNet = true
                    )
                )
            }
        }
    }
}
