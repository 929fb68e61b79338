/*
 * Raises the comment count of each loaded news row that an added-comment event points at, then
 * refreshes just those rows with a partial update.
 */
package app.foryou

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class LocalNewsAddCommentUpdater(
    private val holder: LocalNewsFragment,
    private val event: AddCommentEvent
) {

    fun update() {
        // Does nothing when the fragment has no adapter or the adapter has no list.
        holder.adapter?.apply {
            // Only CommonNewsItem and NorPostItem rows gain one comment. Other item types with the
            // same newsId are left unchanged.
            currentList?.mapIndexed { index, bean ->
                if (bean is NewsModel.CommonNewsItem && event.commentInfo.newId == bean.news.newsId) {
                    bean.news.commentCountAdd(1)
                    holder.adapter?.apply {
                        // The payload lets the row rebind only its comment count; the list itself
                        // is never resubmitted.
                        notifyItemChanged(index, "add_comment")
                    }
                } else if (bean is NewsModel.NorPostItem && event.commentInfo.newId == bean.news.newsId) {
                    bean.news.commentCountAdd(1)
                    holder.adapter?.apply {
                        notifyItemChanged(index, "add_comment")
                    }
                }
            }
        }
    }

}
