package app.home.follow

import android.view.View
import com.telrenia.android.localnews.model.NewsLiveData

/**
 * Shows a page of followed news: a failed first page shows the no-network view, an empty first
 * page the empty state with recommended media, any other page the list. The answer's loadKey is
 * the page that load-more asks for next.
 */
class FollowNewsObserver(private val fragment: FollowNewsFragment) : (NewsLiveData) -> Unit {
    override fun invoke(data: NewsLiveData) {
        fragment.binding?.swipeRefresh?.isRefreshing = false
        val firstPage = fragment.pageIndex == 1
        if (data.noNetWork || data.notifyNoNetwork) {
            fragment.networkLost = true
            if (firstPage) fragment.loadingView?.visibility = View.VISIBLE
            return
        }
        fragment.pageIndex = data.loadKey
        val news = data.news ?: emptyList()
        if (firstPage && news.isEmpty()) {
            fragment.binding?.list?.visibility = View.GONE
            if (fragment.emptyBinding == null) fragment.binding?.emptyContent?.inflate()
            fragment.emptyBinding?.root?.visibility = View.VISIBLE
            fragment.viewModel.getRecommendMedia()
            return
        }
        fragment.load(ArrayList(news))
    }
}
