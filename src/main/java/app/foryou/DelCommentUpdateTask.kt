/*
 * Lowers by one the comment count of each common news item whose id matches the deleted comment's
 * news id, and redraws that row with the same "add_comment" payload the add task sends.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class DelCommentUpdateTask(
    private val fragment: PreferenceNewsFragment,
    private val event: DelCommentEvent,
) {
    fun execute() {
        fragment.adapter?.currentList?.forEachIndexed { index, news ->
            if (news is NewsModel.CommonNewsItem && event.newsId == news.news.newsId) {
                news.news.commentCountAdd(-1)
                fragment.adapter?.run { notifyItemChanged(index, "add_comment") }
            }
        }
    }
}
