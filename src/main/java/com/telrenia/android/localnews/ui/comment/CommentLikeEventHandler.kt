/*
 * Applies a like or unlike event to the matching row of the comment list adapter. It finds the
 * row, changes its like count and flag in place, then redraws only that position. Top-level
 * comments and replies are told apart by replyId.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CommentLikeEventHandler(
    private val event: CommentLikeChangeEvent,
    private val activity: CommentListActivity
) {
    /**
     * The search, the count change and the adapter notification all run on Main.
     */
    suspend operator fun invoke() = withContext(Dispatchers.Main) {
        // A replyId of 0 means a top-level comment, matched by its id. Any other value targets a
        // reply, which must match both its parent commentId and its own id.
        if (event.replyId == 0L) {
            val commentModel = activity.adapter.comments.firstOrNull { model ->
                model is CommentModel.CommentMain && model.comment.id == event.commentId
            }
            if (commentModel != null) {
                if (commentModel is CommentModel.CommentMain) {
                    // A like adds one and sets the flag to 1, and an unlike subtracts one and sets
                    // it to 0. For example, a count of 5 becomes 6 or 4.
                    if (event.isLike) {
                        commentModel.comment.likeCount++;
                        commentModel.comment.like = 1;
                    } else {
                        commentModel.comment.likeCount--;
                        commentModel.comment.like = 0;
                    }
                }
                // firstOrNull gives no position, so the mutated model's index is looked up in the
                // same list for notifyItemChanged.
                val index = activity.adapter.comments.indexOf(commentModel)
                if (index >= 0) {
                    withContext(Dispatchers.Main) {
                        activity.adapter.notifyItemChanged(index)
                    }
                }
            }
        } else {
            val commentModel = activity.adapter.comments.firstOrNull { model ->
                model is CommentModel.CommentSecondary && model.comment.commentId == event.commentId && model.comment.id == event.replyId
            }
            if (commentModel != null) {
                if (commentModel is CommentModel.CommentSecondary) {
                    if (event.isLike) {
                        commentModel.comment.likeCount++;
                        commentModel.comment.like = 1;
                    } else {
                        commentModel.comment.likeCount--;
                        commentModel.comment.like = 0;
                    }
                }
                val index = activity.adapter.comments.indexOf(commentModel)
                if (index >= 0) {
                    withContext(Dispatchers.Main) {
                        activity.adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
