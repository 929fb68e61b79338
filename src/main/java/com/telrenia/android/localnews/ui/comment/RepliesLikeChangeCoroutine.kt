/*
 * Applies a like or unlike event to the replies screen. Events for a different parent comment are
 * ignored. A replyId of 0 updates the activity's selected top-level comment and rebinds its like
 * info. Any other replyId updates the matching secondary item in the adapter and notifies only
 * that row.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleRepliesLikeChange(event: CommentLikeChangeEvent, activity: RepliesListActivity) {
    // Only events for the parent comment this screen shows are handled; all others are dropped
    // without any effect.
    if (event.commentId == activity.commentId) {
        if (event.replyId == 0L) {
            // 一级评论点赞
            activity.selectedComment?.run {
                if (event.isLike) {
                    likeCount++
                    like = 1
                } else {
                    likeCount--
                    like = 0
                }
                // Rebinding after the counters change makes the header show the new count and like
                // state.
                activity.bindLikeInfo(this)
            }
        } else {
            // 二级评论点赞
            withContext(Dispatchers.Main) {
                // The adapter is searched on the main thread. A match needs both the parent
                // commentId and the reply id. With no match, the block returns without notifying.
                val adapter = activity.adapter
                val model = adapter.comments.firstOrNull {
                    it is CommentModel.CommentSecondary && it.comment.commentId == event.commentId && it.comment.id == event.replyId
                } ?: return@withContext
                if (model is CommentModel.CommentSecondary) {
                    if (event.isLike) {
                        model.comment.likeCount++
                        model.comment.like = 1
                    } else {
                        model.comment.likeCount--
                        model.comment.like = 0
                    }
                }
                // indexOf relies on the list's equality check, so it finds the first element equal
                // to the matched model; a negative result skips the notify.
                val itemIndex = adapter.comments.indexOf(model)
                if (itemIndex >= 0) {
                    withContext(Dispatchers.Main) {
                        adapter.notifyItemChanged(itemIndex)
                    }
                }
            }
        }
    }
}
