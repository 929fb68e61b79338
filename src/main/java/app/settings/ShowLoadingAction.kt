/*
 * Action that puts the view model into its loading state by posting true.
 */
package app.settings

class ShowLoadingAction(private val viewModel: LocalDalroVioViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loading.postValue(true)
    }
}
