/*
 * Applies each NewsLiveData result to LocalNewsFragment's list screen. When reachedEnd is set, the
 * result replaces the screen: an empty result shows the no-network view or the empty view, a
 * non-empty one goes to showData, and sendRefreshEnd follows. Otherwise, with network, the page is
 * appended to the adapter's current rows between optional hint items and the footer, with the top
 * header kept first. Every call, even with null data, stops the swipe refresh and clears
 * reachedEnd.
 */
package app.foryou

import android.app.NotificationManager
import android.content.Context
import android.view.View
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import localnews.ui.NoNetworkView
import localnews.ui.LocalEmptyView

class NewsLiveDataObserver(private val fragment: LocalNewsFragment) : (NewsLiveData?) -> Unit {
    override fun invoke(data: NewsLiveData?) {
        data?.let {
            if (it.noNetWork) {
                // Without network, a call with reachedEnd false changes nothing but the refresh
                // state at the end.
                if (fragment.reachedEnd) {
                    if (it.news.isEmpty()) {
                        // The no-network view is created once and reused. Its retry listener is
                        // set on every call and reloads the list.
                        if (null == fragment.emptyView) {
                            fragment.emptyView = NoNetworkView(fragment.requireContext()).also { view ->
                                view.attachTo(fragment.binding?.root)
                            }
                        }
                        fragment.emptyView?.setRetryListener {
                            fragment.requestData(0)
                        }
                        fragment.binding?.list?.visibility = View.GONE
                        fragment.errorView?.visibility = View.GONE
                        fragment.emptyView?.visibility = View.VISIBLE
                    } else {
                        fragment.showData(it.news)
                    }
                    LocalNewsFragment.sendRefreshEnd(fragment)
                }
            } else {
                if (fragment.reachedEnd) {
                    if (it.news.isEmpty()) {
                        // The no-network view is hidden so that only the empty view shows.
                        fragment.emptyView?.visibility = View.GONE
                        // The empty view and its retry listener are created on first need. After
                        // that the view is only made visible again.
                        if (null == fragment.errorView) {
                            fragment.errorView = LocalEmptyView(fragment.requireContext()).also { view ->
                                view.attachTo(fragment.binding?.root)
                            }
                            fragment.errorView?.setOnRetryListener { fragment.requestData(0) }
                        } else {
                            fragment.errorView?.visibility = View.VISIBLE
                        }
                        fragment.binding?.list?.visibility = View.GONE
                    } else {
                        fragment.showData(it.news)
                    }
                    LocalNewsFragment.sendRefreshEnd(fragment)
                } else {
                    fragment.emptyView?.visibility = View.GONE
                    fragment.binding?.list?.visibility = View.VISIBLE
                    fragment.errorView?.visibility = View.GONE
                    // The next page joins the rows already shown, less the footer that ends
                    // them.
                    val result = (fragment.adapter?.currentList.orEmpty() - fragment.footerItem).toMutableList()
                    // On an empty list the more-city hint takes index 0 before the ads and news
                    // are added.
                    if (result.isEmpty() && fragment.viewModel.shouldShowMoreCity()) {
                        result.add(0, NewsModel.LocalHintMoreCityItem("more city"))
                    }
                    // With no context, notifications count as enabled, so no notice hint is added.
                    val notificationsEnabled = fragment.context?.let {
                        (it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
                    } ?: true
                    // Without notification permission a hint item goes right after the first news
                    if (!notificationsEnabled && it.news.isNotEmpty()) {
                        (it.news as ArrayList<NewsModel>).add(1, NewsModel.HintNoticeItem("notice"))
                    }
                    // The ads and news start after the rows already there (the hint, if added).
                    fragment.insertAds(result, it.news, result.size)
                    // The footer goes back at the end. For example, rows [A, B, footer] become [A,
                    // B], insertAds adds the page starting at index 2, and then the footer is
                    // appended.
                    result.add(fragment.footerItem)
                    // result holds at least the footer here, so index 0 exists. The stored header
                    // is inserted only if it is not already first.
                    if (fragment.localTopHeader != null && result[0] !is NewsModel.LocalTopHeaderItem) {
                        result.add(0, fragment.localTopHeader!!)
                    }
                    fragment.adapter?.submitList(result)
                }
            }
        }
        fragment.binding?.swipeRefresh?.isRefreshing = false
        fragment.reachedEnd = false
    }
}
