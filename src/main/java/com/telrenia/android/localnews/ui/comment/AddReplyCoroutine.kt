package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CommentListActivity.AddReplyCoroutine(
    event: AddReplyEvent
) {
    updateCommentCount(false, true, 0)
    val replyInfo = event.replyInfo
    // Int.MIN_VALUE means no parent comment matched, and then nothing is inserted.
    var index = Int.MIN_VALUE
    // The scan runs on the main thread, where the adapter list is changed. The insert below runs back in the caller's context.
    withContext(Dispatchers.Main) {
        var position = 0
        for (model in adapter.comments) {
            // counted before the check, so the reply is inserted right below its parent comment
            position++
            if (model !is CommentModel.CommentMain) {
                continue
            }
            if (model.comment.id == replyInfo.commentId) {
                // Only the first matching parent's replyCount is raised.
                model.comment.replyCount += 1
                index = position
                break
            }
        }
    }
    if (index != Int.MIN_VALUE) {
        // If the parent is at index 2, position ends at 3 and the reply goes at 3.
        adapter.comments.add(index, CommentModel.CommentSecondary(replyInfo))
        adapter.notifyDataSetChanged()
    }
    showGradeDialogIfNeeded()
}
