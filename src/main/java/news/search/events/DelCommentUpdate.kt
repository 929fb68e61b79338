/*
 * Mirrors a deleted comment in the search results: rows whose news id equals the event's newsId
 * get commentCountAdd(-1) and are rebound with the "del_comment" payload.
 */
package news.search.events

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

internal class DelCommentUpdate(private val fragment: SearchContentFragment, private val event: DelCommentEvent) : suspend (CoroutineScope) -> Unit {

    /**
     * A null adapter or current list leaves everything as is. Rows of other types are skipped, and
     * every matching row of the four checked types is adjusted, not just the first.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter?.apply {
            currentList?.forEachIndexed { i, m ->
                when (m) {
                    is NewsModel.CommonNewsItem -> {
                        if (event.newsId == m.news.newsId) {
                            // The shared model is mutated directly, so this notify call is the
                            // only thing that makes the row redraw; without it the shown count
                            // would stay stale until the row is bound again.
                            m.news.commentCountAdd(-1)
                            fragment.adapter?.notifyItemChanged(i, "del_comment")
                        }
                    }

                    is NewsModel.HotCommentNewsItem -> {
                        if (event.newsId == m.news.newsId) {
                            m.news.commentCountAdd(-1)
                            fragment.adapter?.notifyItemChanged(i, "del_comment")
                        }
                    }

                    is NewsModel.ElectionDiscussItem -> {
                        if (event.newsId == m.news.newsId) {
                            m.news.commentCountAdd(-1)
                            fragment.adapter?.notifyItemChanged(i, "del_comment")
                        }
                    }

                    is NewsModel.NorPostItem -> {
                        if (event.newsId == m.news.newsId) {
                            m.news.commentCountAdd(-1)
                            fragment.adapter?.notifyItemChanged(i, "del_comment")
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
