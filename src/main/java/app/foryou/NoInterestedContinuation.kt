/*
 * Rebuilds the latest-news list without the news the user marked as not interesting and submits
 * the filtered copy to the adapter.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

class NoInterestedContinuation(
    private val headlinesFragment: LatestNewsFragment,
    private val noInterestedEvent: NoInterestedEvent
) {
    fun update() {
        // Keep every item except the news marked as not interested
        val newsList = ArrayList<NewsModel>()
        // Only common, election discussion and post items are checked against the id. Every other
        // item type is kept whatever its content.
        headlinesFragment.adapter.currentList.forEachIndexed { _, model ->
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    if (noInterestedEvent.newsId != model.news.newsId) newsList.add(model)
                }

                is NewsModel.ElectionDiscussItem -> {
                    if (noInterestedEvent.newsId != model.news.newsId) newsList.add(model)
                }

                is NewsModel.NorPostItem -> {
                    if (noInterestedEvent.newsId != model.news.newsId) newsList.add(model)
                }

                else -> newsList.add(model)
            }
        }
        // A new list is built because currentList is only read here, and submitting the copy
        // replaces it as a whole.
        headlinesFragment.adapter.submitList(newsList)
    }
}
