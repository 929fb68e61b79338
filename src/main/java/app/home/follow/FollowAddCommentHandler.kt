/*
 * Adds one to the comment count of each follow-feed news card whose news id matches the new
 * comment's, and redraws that row.
 */
package app.home.follow

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class FollowAddCommentHandler(
    private val fragment: FollowNewsFragment,
    private val event: AddCommentEvent,
) {

    fun invokeSuspend() {
        run {
            fragment.adapter.currentList.forEachIndexed { index, any ->
                if (any is NewsModel.CommonNewsItem) {
                    if (event.commentInfo.newId == any.news.newsId) {
                        any.news.commentCountAdd(1)
                        // Items change in place and no new list is submitted, so the adapter is
                        // told which row to rebind.
                        fragment.adapter.notifyItemChanged(
                            index,
                            "add_comment"
                        )
                    }
                }
            }
        }
    }
}
