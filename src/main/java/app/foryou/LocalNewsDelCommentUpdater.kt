/*
 * Lowers by one the comment count of each loaded news row that a deleted-comment event names,
 * refreshing only those rows.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class LocalNewsDelCommentUpdater(
    private val holder: LocalNewsFragment,
    private val event: DelCommentEvent
) {

    fun update() {
        holder.adapter?.apply {
            // Every matching row is handled, not only the first, and nothing happens when the
            // adapter or its list is null.
            currentList?.mapIndexed { index, bean ->
                if (bean is NewsModel.CommonNewsItem && event.newsId == bean.news.newsId) {
                    // Only CommonNewsItem rows lose one comment, and the row is rebound with the
                    // "del_comment" payload.
                    bean.news.commentCountAdd(-1)
                    holder.adapter?.apply {
                        notifyItemChanged(index, "del_comment")
                    }
                }
            }
        }
    }

}
