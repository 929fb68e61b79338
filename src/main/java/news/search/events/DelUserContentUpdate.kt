/*
 * Removes a deleted user post from the search results by rebuilding the adapter's list without the
 * matching rows and submitting the new list.
 */
package news.search.events

import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

internal class DelUserContentUpdate(private val fragment: SearchContentFragment, private val event: DelUserContentEvent) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // map is used only to walk the list; return@map skips the add for a row whose news id
        // matches. Hot comment rows and other types are always kept. If the current list is null,
        // an empty list is submitted.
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
