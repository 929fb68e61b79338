package app.foryou

import androidx.lifecycle.Observer
import com.telrenia.android.localnews.model.NewsLiveData

/**
 * Applies each For You load result: the first page shows the news or, when empty, the no-network
 * or error view and reports the refresh end; later pages replace the list when they bring news.
 * The spinner stops and the fragment accepts the next refresh on every result.
 */
class ForyouObserver(private val fragment: ForYouFragment) : Observer<NewsLiveData> {
    override fun onChanged(value: NewsLiveData) {
        if (fragment.adapter?.currentList.isNullOrEmpty()) {
            if (value.noNetWork) fragment.showNewsOrEmptyView(value) else fragment.showNewsOrErrorView(value)
            fragment.notifyRefreshEnd()
        } else if (value.news.isNotEmpty()) {
            fragment.submitNewsList(value)
        }
        fragment.binding?.refreshLayout?.isRefreshing = false
        fragment.isActive = false
    }
}
