/*
 * Reflects a newly added comment in the search results by updating matching rows in place. Each
 * row whose news id equals the event's comment target gets commentCountAdd(1) and a partial
 * rebind.
 */
package news.search.events

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

internal class AddCommentUpdate(private val fragment: SearchContentFragment, private val event: AddCommentEvent) : suspend (CoroutineScope) -> Unit {

    /**
     * Nothing happens if the adapter or its current list is null. Only the four row types below
     * are checked, and every match is updated, so duplicate rows of one news item each get the
     * change.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter?.apply {
            currentList?.forEachIndexed { i, m ->
                when (m) {
                    is NewsModel.CommonNewsItem -> {
                        if (event.commentInfo.newId == m.news.newsId) {
                            // The model object is changed in place and the list is not
                            // resubmitted, so notifyItemChanged with the "add_comment" payload is
                            // what makes the row redraw.
                            m.news.commentCountAdd(1)
                            fragment.adapter?.notifyItemChanged(i, "add_comment")
                        }
                    }

                    is NewsModel.HotCommentNewsItem -> {
                        if (event.commentInfo.newId == m.news.newsId) {
                            m.news.commentCountAdd(1)
                            fragment.adapter?.notifyItemChanged(i, "add_comment")
                        }
                    }

                    is NewsModel.ElectionDiscussItem -> {
                        if (event.commentInfo.newId == m.news.newsId) {
                            m.news.commentCountAdd(1)
                            fragment.adapter?.notifyItemChanged(i, "add_comment")
                        }
                    }

                    is NewsModel.NorPostItem -> {
                        if (event.commentInfo.newId == m.news.newsId) {
                            m.news.commentCountAdd(1)
                            fragment.adapter?.notifyItemChanged(i, "add_comment")
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
