package app.newsdetail2

import com.telrenia.android.localnews.model.ContinueNewsParameter

/**
 * Clears the stored continue-read record for the given parameter.
 */
suspend fun continueReadClearer(vm: NewsDetailViewModel, parameter: ContinueNewsParameter) {
    // Clearing goes through the view model's repository, so callers must be in a coroutine.
    vm.repository.clearContinueRecord(parameter)
}
