package news.search.events

import adapter.LoadMoreScrollListener

internal class SearchHelperProvider(private val fragment: SearchContentFragment) : Function0<LoadMoreScrollListener> {

    /**
     * Builds the load-more listener for the fragment's list and back-to-top view: nearing the end
     * loads the keyword's next page. It is reset before it is used.
     */
    override fun invoke() = LoadMoreScrollListener("Search", { fragment.viewModel().load(false) }, fragment.backTopView).apply {
        resetState()
    }
}
