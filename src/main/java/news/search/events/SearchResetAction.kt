/*
 * Reloads the fragment's view model, handing it the fragment's refresh action.
 */
package news.search.events

internal class SearchResetAction(private val fragment: SearchContentFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel().load(fragment.refreshAction)
    }
}
