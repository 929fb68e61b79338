/*
 * Error callback that ignores the throwable and posts null as the version.
 */
package app.home

class ClearOnErrorHandler(val viewModel: NewsViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.versionLiveData.postValue(null)
    }
}
