/*
 * Finds each common news item in the latest-news adapter whose id matches the deleted comment's
 * news, lowers its comment count by one and redraws that row.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class DelCommentContinuation(
    private val headlinesFragment: LatestNewsFragment,
    private val delCommentEvent: DelCommentEvent
) {
    fun update() {
        headlinesFragment.adapter.currentList.forEachIndexed { index, model ->
            if (model is NewsModel.CommonNewsItem) {
                if (delCommentEvent.newsId == model.news.newsId) {
                    model.news.commentCountAdd(-1)
                    // The payload reaches onBindViewHolder so the row can be partially rebound.
                    headlinesFragment.adapter.notifyItemChanged(index, "del_comment")
                }
            }
        }
    }
}
