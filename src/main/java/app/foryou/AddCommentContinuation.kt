/*
 * Finds each common news item in the latest-news adapter whose id matches the commented news,
 * raises its comment count by one and redraws that row.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class AddCommentContinuation(
    private val headlinesFragment: LatestNewsFragment,
    private val addCommentEvent: AddCommentEvent
) {
    fun update() {
        headlinesFragment.adapter.currentList.forEachIndexed { index, model ->
            if (model is NewsModel.CommonNewsItem) {
                if (addCommentEvent.commentInfo.newId == model.news.newsId) {
                    model.news.commentCountAdd(1)
                    // The payload reaches onBindViewHolder so the row can be partially rebound.
                    headlinesFragment.adapter.notifyItemChanged(index, "add_comment")
                }
            }
        }
    }
}
