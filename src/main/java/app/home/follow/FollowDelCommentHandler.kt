/*
 * Subtracts one from the comment count of each follow-feed news card whose news id matches the
 * deleted comment's, then redraws that row.
 */
package app.home.follow

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class FollowDelCommentHandler(
    private val fragment: FollowNewsFragment,
    private val event: DelCommentEvent,
) {

    fun invokeSuspend() {
        run {
            fragment.adapter.currentList.forEachIndexed { index, any ->
                if (any is NewsModel.CommonNewsItem) {
                    if (event.newsId == any.news.newsId) {
                        // Only CommonNewsItem rows are touched; other row types with the same news
                        // id keep their counts.
                        any.news.commentCountAdd(-1)
                        fragment.adapter.notifyItemChanged(
                            index,
                            "del_comment"
                        )
                    }
                }
            }
        }
    }
}
