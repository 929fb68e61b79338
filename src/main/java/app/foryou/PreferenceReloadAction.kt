/*
 * Callback that reloads headline news for the fragment's current page.
 */
package app.foryou

class PreferenceReloadAction(private val fragment: LatestNewsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.headLinesNews(fragment.page)
    }
}
