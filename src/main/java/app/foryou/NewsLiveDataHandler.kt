/*
 * LiveData observer for ForYou news results. While the fragment is marked active, a no-network
 * result shows news or an empty view, any other result shows news or an error view, and refresh
 * then ends. While inactive, non-empty results are submitted straight to the list. After the try
 * block the refresh spinner is stopped and isActive is cleared, so later results take the inactive
 * path.
 */
package app.foryou

import com.telrenia.android.localnews.model.NewsLiveData
import databinding.ForyouBinding

class NewsLiveDataHandler(private val fragment: ForYouFragment) :
    Function1<NewsLiveData?, Unit> {
    override fun invoke(newsLiveData: NewsLiveData?) {
        try {
            newsLiveData.toString()
            if (newsLiveData != null) {
                if (newsLiveData.noNetWork) {
                    if (fragment.isActive) {
                        fragment.showNewsOrEmptyView(newsLiveData);
                        fragment.notifyRefreshEnd()
                    }
                } else {
                    if (fragment.isActive) {
                        fragment.showNewsOrErrorView(newsLiveData)
                        fragment.notifyRefreshEnd()
                    } else {
                        // An inactive fragment with an empty or no-network result keeps its
                        // current list.
                        if (!newsLiveData.news.isEmpty()) {
                            fragment.submitNewsList(newsLiveData)
                        }
                    }
                }
            }


        } catch (throwable: Throwable) {
            newsLiveData.toString()
        }
        // Runs even for a null result; a null binding skips the spinner reset.
        val forYouListBinding = fragment.binding as ForyouBinding?
        if (forYouListBinding != null) {
            forYouListBinding.refreshLayout.setRefreshing(false)
        }
        fragment.isActive = false

    }
}
