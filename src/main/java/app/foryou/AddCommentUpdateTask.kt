/*
 * Raises by one the comment count of each common news item whose id matches the new comment's news
 * id, and redraws that row with the "add_comment" payload.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class AddCommentUpdateTask(
    private val fragment: PreferenceNewsFragment,
    private val event: AddCommentEvent,
) {
    fun execute() {
        fragment.adapter?.currentList?.forEachIndexed { index, news ->
            if (news is NewsModel.CommonNewsItem && event.commentInfo.newId == news.news.newsId) {
                news.news.commentCountAdd(1)
                fragment.adapter?.run { notifyItemChanged(index, "add_comment") }
            }
        }
    }
}
