/*
 * Asks the view model to load news for the fragment's page index.
 */
package app.home.follow

class FollowSelectTabHandler(
    private val fragment: FollowNewsFragment,
) {

    operator fun invoke() {
        fragment.viewModel.loadNews(fragment.pageIndex)
    }
}
