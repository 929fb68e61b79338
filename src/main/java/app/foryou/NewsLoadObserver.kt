/*
 * Updates a news fragment's list, placeholder views and refresh state from each news load result.
 * The observer branches on three checks: whether the result had no network, whether the adapter
 * already shows rows, and whether the result carries any news. The first page either fills the
 * list or shows a no-network or location placeholder, each built lazily once and kept in fields on
 * the fragment. A later page is joined onto the rows already shown, with an optional hint row.
 * Every call, including a null result, ends by stopping the pull-to-refresh spinner and clearing
 * the fragment's paused flag.
 */
package app.foryou

import android.app.NotificationManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import databinding.ForyouBinding
import localnews.ui.LocalEmptyView
import localnews.ui.NoNetworkView
import android.content.Intent
import android.provider.Settings
import com.telrenia.android.localnews.ui.settings.LocationActivity

/**
 * Implements the function type directly, so an instance can be passed anywhere a `(NewsLiveData?)
 * -> Unit` callback is expected.
 */
class NewsLoadObserver(private val fragment: LatestNewsFragment) : ((NewsLiveData?) -> Unit) {
    override fun invoke(newsResult: NewsLiveData?) {
        if (newsResult != null) {
            // The page key is stored before any branching, so it is updated even when the result
            // has no rows.
            fragment.page = newsResult.loadKey
            if (newsResult.noNetWork) {
                // An empty adapter means nothing has been shown yet, so this branch handles a
                // first load without network.
                if (fragment.adapter.currentList.isEmpty()) {
                    if (newsResult.news.isEmpty()) {
                        if (fragment.emptyView == null) {
                            fragment.emptyView = NoNetworkView(fragment.requireContext()).apply {
                                attachTo((fragment.binding as? ForyouBinding)?.container)
                            }
                        }
                        // The retry listener is set again on every call, including when the view
                        // already existed.
                        fragment.emptyView?.setRetryListener { (fragment.requireActivity() as? AppCompatActivity)?.jumpToWirelessSettings() }
                        (fragment.binding as? ForyouBinding)?.list?.isVisible = false
                        fragment.loadingView?.isVisible = false
                        fragment.emptyView?.isVisible = true
                    } else {
                        fragment.showNews(newsResult.news)
                    }
                    // The end of a refresh is reported only on a first load; the branches for
                    // later pages do not call it.
                    LatestNewsFragment.reportRefreshEnd(fragment)
                } else {
                    fragment.emptyView?.isVisible = false
                    (fragment.binding as? ForyouBinding)?.list?.isVisible = true
                    fragment.loadingView?.isVisible = false
                    if (newsResult.news.isEmpty()) {
                        // Nothing new came back: rebind the last item
                        val lastIndex = fragment.adapter.currentList.size
                        // `lastIndex` holds the list size, so the rebound position is size minus
                        // one; with 5 rows that is position 4, and a list of one row is not
                        // rebound.
                        if (lastIndex > 1) {
                            fragment.adapter.notifyItemChanged(lastIndex - 1, "")
                        }
                    }
                }
            } else {
                if (fragment.adapter.currentList.isEmpty()) {
                    if (newsResult.news.isEmpty()) {
                        fragment.emptyView?.isVisible = false
                        // The loading view is built once; later empty results only show it again.
                        if (fragment.loadingView != null) {
                            fragment.loadingView?.isVisible = true
                        } else {
                            fragment.loadingView = LocalEmptyView(fragment.requireContext()).apply {
                                attachTo((fragment.binding as? ForyouBinding)?.container)
                                bindLocation { LocationActivity.start(fragment.activity, 1) }
                            }
                        }
                        (fragment.binding as? ForyouBinding)?.list?.isVisible = false
                    } else {
                        fragment.showNews(newsResult.news)
                    }
                    LatestNewsFragment.reportRefreshEnd(fragment)
                } else {
                    if (newsResult.news.isEmpty()) {
                        // Nothing new came back: rebind the last item
                        val lastIndex = fragment.adapter.currentList.size
                        if (lastIndex > 1) {
                            fragment.adapter.notifyItemChanged(lastIndex - 1, "")
                        }
                    } else {
                        fragment.emptyView?.isVisible = false
                        (fragment.binding as? ForyouBinding)?.list?.isVisible = true
                        fragment.loadingView?.isVisible = false
                        // The next page joins the rows already shown.
                        val newList = fragment.adapter.currentList.toMutableList()
                        val hasNotify = fragment.context?.run {
                            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            nm.areNotificationsEnabled()
                        } ?: true
                        val news = newsResult.news.toMutableList()
                        // The hint goes in at index 1 of a copy, after the first news item, and
                        // only while notifications are off.
                        if (!hasNotify && news.isNotEmpty()) {
                            // With news [A, B] the copy becomes [A, hint, B]; the non-empty check
                            // ensures index 1 is a valid insert position.
                            news.add(1, NewsModel.HintNoticeItem("notice"))
                        }
                        // Receives the copy of the shown rows and its current size as the starting
                        // offset.
                        fragment.insertAdItems(newList, news, newList.size)
                        fragment.adapter.submitList(newList)
                    }
                }
            }
        }
        (fragment.binding as? ForyouBinding)?.refreshLayout?.isRefreshing = false
        fragment.isPaused = false
    }
}

/** Opens the system's wireless settings, where there is a screen for them. */
private fun AppCompatActivity.jumpToWirelessSettings() {
    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
    // The intent is started only if some activity resolves it, which avoids a launch failure on
    // devices without that settings screen.
    if (intent.resolveActivity(packageManager) != null) startActivity(intent)
}
