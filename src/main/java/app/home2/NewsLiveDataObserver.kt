/*
 * Observer that turns each NewsLiveData emission into fragment UI state. While the fragment is
 * loading, an empty result shows a no-network or error view, a non-empty one goes to showNews, and
 * a refresh-end event is posted either way. Outside loading, the placeholder views are hidden and
 * a fresh list is built and submitted. Every call, a null emission included, ends by stopping the
 * swipe-refresh spinner and clearing isLoading.
 */
package app.home2

import android.app.NotificationManager
import android.content.Context
import android.view.View
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import localnews.ui.ErrorView
import localnews.ui.NoNetworkView

internal class NewsLiveDataObserver(private val fragment: LocalNewsFragment) :
    (NewsLiveData?) -> Unit {

    override fun invoke(newsLiveData: NewsLiveData?) {
        newsLiveData?.run {
            if (newsLiveData.noNetWork) {
                this@NewsLiveDataObserver.fragment.run {
                    if (isLoading) {
                        if (news.isEmpty()) {
                            // The no-network view is created and attached once, then reused on
                            // later emissions; its retry listener is set again on each.
                            if (emptyView == null) {
                                emptyView = NoNetworkView(requireContext()).apply {
                                    attachTo(binding?.root)
                                }
                            }
                            emptyView?.setRetryListener(WirelessSettingsClickListener(this))
                            binding?.loadingView?.visibility = View.GONE
                            errorView?.visibility = View.GONE
                            emptyView?.visibility = View.VISIBLE
                        } else {
                            showNews(news)
                        }
                        LocalNewsFragment.postRefreshEndEvent(this)
                    }
                }
            } else {
                this@NewsLiveDataObserver.fragment.run {
                    if (isLoading) {
                        if (news.isEmpty()) {
                            emptyView?.visibility = View.GONE
                            // An existing error view is made visible, while a newly created one is
                            // only attached and keeps its visibility as created.
                            if (errorView != null) {
                                errorView?.visibility = View.VISIBLE
                            } else {
                                errorView = ErrorView(requireContext()).apply {
                                    attachTo(binding?.root)
                                }
                            }
                            binding?.loadingView?.visibility = View.GONE
                        } else {
                            showNews(news)
                        }
                        LocalNewsFragment.postRefreshEndEvent(this)
                    } else {
                        emptyView?.visibility = View.GONE
                        binding?.loadingView?.visibility = View.GONE
                        errorView?.visibility = View.GONE
                        val listData = mutableListOf<NewsModel>()
                        // Defaults to true when the fragment has no context, so no notice hint is
                        // added in that case.
                        val isEnabled = context?.run {
                            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
                        } ?: true
                        // Example: with notifications off and news [a, b, c], news becomes [a,
                        // notice, b, c]; the hint goes into news itself before insertAds reads it.
                        if (!isEnabled && news.isNotEmpty()) {
                            (news as ArrayList<NewsModel>).add(1, NewsModel.HintNoticeItem("notice"))
                        }
                        // listData is still empty here, so the offset passed is 0.
                        insertAds(listData, news, listData.size)
                        // expandItem is appended after everything insertAds added, so it is always
                        // the last row.
                        listData.add(expandItem)
                        adapter?.submitList(listData)
                    }
                }
            }
        }
        this@NewsLiveDataObserver.fragment.binding?.swipeRefresh?.let { it.isRefreshing = false }
        this@NewsLiveDataObserver.fragment.isLoading = false
    }
}
