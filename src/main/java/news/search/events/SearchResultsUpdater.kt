/*
 * Shows search results or a placeholder once loading ends. Any pull-to-refresh spinner is stopped;
 * a null or empty result shows an offline view when there is no network and an empty view
 * otherwise, while a non-empty result hides both, shows the list and submits the items.
 */
package news.search.events

import android.view.View
import com.telrenia.android.localnews.model.NewsModel
import localnews.ui.EmptyView
import localnews.ui.NoNetworkView
import app.deeplink.NetworkUtils

internal class SearchResultsUpdater(private val fragment: SearchContentFragment) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        // The input is cast unchecked to List<NewsModel>; a null input stays null, and a value
        // that is not a List throws ClassCastException.
        val result = it?.let { list ->
            list as List<NewsModel>
        }
        // This must be read before the next line clears the flag, or it would always be false.
        val popUp = fragment.binding?.refreshLayout?.isRefreshing ?: false
        fragment.binding?.refreshLayout?.isRefreshing = false
        if (result.isNullOrEmpty()) {
            if (!NetworkUtils.hasNetwork(fragment.requireContext())) {
                // The offline view is created once and reused. The list is hidden on every offline
                // empty result, as results shown since may have made it visible.
                if (fragment.noNetworkView == null) {
                    fragment.noNetworkView = NoNetworkView(fragment.requireContext())
                    fragment.noNetworkView?.attachTo(fragment.binding?.container)
                }
                fragment.binding?.newsList?.visibility = View.GONE
                fragment.noNetworkView?.setRetryListener {
                    fragment.refresh()
                }
                fragment.emptyView?.visibility = View.GONE
                fragment.noNetworkView?.visibility = View.VISIBLE
            } else {
                fragment.noNetworkView?.visibility = View.GONE
                // An existing empty view is made visible; a new one is only attached, so its
                // visibility is whatever EmptyView sets by default.
                if (fragment.emptyView != null) {
                    fragment.emptyView?.visibility = View.VISIBLE
                } else {
                    fragment.emptyView = EmptyView(fragment.requireActivity())
                    fragment.emptyView?.attachTo(fragment.binding?.container)
                }
                fragment.binding?.newsList?.visibility = View.GONE
            }
        } else {
            fragment.noNetworkView?.visibility = View.GONE
            fragment.emptyView?.visibility = View.GONE
            fragment.binding?.newsList?.visibility = View.VISIBLE
            // The commit callback gets whether a pull-to-refresh was running before this update.
            fragment.adapter?.submitList(result, SearchListCommitAction(popUp, fragment))
        }
    }
}
