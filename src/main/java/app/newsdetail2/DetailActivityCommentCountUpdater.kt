/*
 * Applies a comment-count event to the open detail screen when the event's newsId matches the
 * activity's, updating the loaded news and the like/share bar.
 */
package app.newsdetail2

import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class DetailActivityCommentCountUpdater(val activity: NewsDetailActivity) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        // Any other event type makes this cast throw.
        val evt = event as CommentListActivityUpdateCommentCountEvent
        if (activity.newsId == evt.newsId) {
            val commentCount = evt.commentCount
            val news = activity.news
            if (news != null) {
                news.showCommentCount = commentCount
            }
            activity.binding.likeShareView.setCommentCount(commentCount)
        }
    }
}
