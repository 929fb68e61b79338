/*
 * Drops a news item the user marked as not interested from the search results by submitting a copy
 * of the list without its rows.
 */
package news.search.events

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

internal class NoInterestedUpdate(private val fragment: SearchContentFragment, private val event: NoInterestedEvent) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Rows are copied into newList unless they are common, election or user post rows matching
        // the event's newsId; return@map skips the add. A null adapter submits nothing, while a
        // null current list submits an empty list.
        val newList = ArrayList<NewsModel>()
        fragment.adapter?.apply {
            currentList?.map { model ->
                when (model) {
                    is NewsModel.CommonNewsItem -> {
                        if (event.newsId == model.news.newsId) {
                            return@map
                        }
                    }

                    is NewsModel.ElectionDiscussItem -> {
                        if (event.newsId == model.news.newsId) {
                            return@map
                        }
                    }

                    is NewsModel.NorPostItem -> {
                        if (event.newsId == model.news.newsId) {
                            return@map
                        }
                    }
                    else -> {}
                }
                newList.add(model)
            }
        }
        fragment.adapter?.submitList(newList)
    }
}
