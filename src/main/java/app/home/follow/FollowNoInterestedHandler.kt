/*
 * Rebuilds the follow list without rows whose news id matches the event's and submits the result
 * to the adapter.
 */
package app.home.follow

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

class FollowNoInterestedHandler(
    private val fragment: FollowNewsFragment,
    private val event: NoInterestedEvent,
) {

    fun invokeSuspend() {
        run {
            // A fresh list is built because the adapter's current list is read-only and submitList
            // needs a new instance to diff.
            val list = mutableListOf<NewsModel>()
            fragment.adapter.currentList.mapIndexed { index, any ->
                if (any is NewsModel.CommonNewsItem) {
                    if (event.newsId != any.news.newsId) {
                        list.add(any)
                    }
                } else if (any is NewsModel.ElectionDiscussItem) {
                    if (event.newsId != any.news.newsId) {
                        list.add(any)
                    }
                } else if (any is NewsModel.NorPostItem) {
                    if (event.newsId != any.news.newsId) {
                        list.add(any)
                    }
                } else {
                    // Rows of any other type, including hot-comment rows, are kept whatever their
                    // news id.
                    list.add(any)
                }
            }
            fragment.adapter.submitList(list)
        }
    }
}
