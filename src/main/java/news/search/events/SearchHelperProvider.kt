/*
 * Creates a load-more helper over the fragment's list and back-to-top view, reset before it is
 * handed out.
 */
package news.search.events

import adapter.LoadMoreHelper

internal class SearchHelperProvider(private val fragment: SearchContentFragment) : Function0<LoadMoreHelper> {

    override fun invoke() = LoadMoreHelper(fragment.recyclerView, fragment.backTopView, null).apply {
        resetState()
    }
}
