package viewmodel

import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Drops a deleted or hidden comment from the list: replyId 0 takes the comment with its replies,
 * any other id that one reply. The count goes down as AddReplyCoroutine raises it, and a reply's
 * parent shows one reply fewer.
 */
fun RemoveCommentCoroutine(
    activity: CommentListActivity,
    replyId: Long,
    commentId: Long
): suspend CoroutineScope.() -> Unit = {
    activity.updateCommentCount(false, false, 0)
    val parent = if (replyId == 0L) null else (activity.adapter.comments
        .firstOrNull { it is CommentModel.CommentMain && it.comment.id == commentId } as CommentModel.CommentMain?)?.comment
    parent?.let { it.replyCount -= 1 }
    val removed = activity.adapter.comments.removeAll { model ->
        if (replyId == 0L) {
            (model is CommentModel.CommentMain && model.comment.id == commentId) ||
                (model is CommentModel.CommentSecondary && model.comment.commentId == commentId)
        } else {
            model is CommentModel.CommentSecondary && model.comment.id == replyId
        }
    }
    if (removed || parent != null) {
        activity.adapter.notifyDataSetChanged()
        activity.refreshEmptyState()
    }
}
